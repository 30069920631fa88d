/*
 * Picks, per class, an Objenesis instantiator, which can create objects without running their
 * constructors.
 */
package com.google.android.tz;

import org.objenesis.instantiator.ObjectInstantiator;

public interface InstantiatorStrategy {
    /**
     * The returned instantiator's type parameter matches the requested class.
     */
    public <T> ObjectInstantiator<T> newInstantiatorOf(Class<T> type);
}
