package com.google.android.tz;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class w23 implements ThreadFactory {
    private final AtomicInteger a;
    final String b;

    w23(String name) {
        this.b = name;
        this.a = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Counter starts at 1 and increments atomically, so concurrent threads get distinct
        // numbers #1, #2, and so on.
        return new Thread(runnable, "AdWorker(" + this.b + ") #" + this.a.getAndIncrement());
    }
}
