/*
 * Adapts an AdValueSource to ValueProvider, reading the source afresh on each call and throwing
 * NullPointerException at once when it yields null.
 */
package com.google.android.tz;

import java.util.Objects;

public final class AdValueProvider
implements ValueProvider {
    private final AdValueSource source;

    public AdValueProvider(AdValueSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // Reads the source on every call, so nothing is cached here.
        return Objects.requireNonNull(this.source.get());
    }

    /**
     * Typed twin of get(): it does the same lookup and null check but returns AdValue, so no cast
     * is needed.
     */
    public final AdValue getAdValue() {
        return Objects.requireNonNull(this.source.get());
    }
}
