package com.google.android.tz;

public final class w24
implements n16 {
    private final t24 a;

    public w24(t24 source) {
        this.a = source;
    }

    @Override
    public final Object a() {
        // Reads the source on every call, so nothing is cached here.
        a54 value = this.a.b();
        v16.b(value);
        return value;
    }

    public final a54 b() {
        a54 value = this.a.b();
        v16.b(value);
        return value;
    }
}
