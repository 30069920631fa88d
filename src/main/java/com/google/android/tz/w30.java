package com.google.android.tz;

public interface w30 {
    /**
     * The returned instantiator's type parameter matches the requested class.
     */
    public <T> dg0<T> newInstantiatorOf(Class<T> type);
}
