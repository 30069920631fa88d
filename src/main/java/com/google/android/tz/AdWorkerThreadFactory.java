/*
 * Makes plain threads named after a pool name plus a running number, so threads from one factory
 * can be told apart in thread dumps.
 */
package com.google.android.tz;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AdWorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger counter;
    /**
     * Package-visible and final; it is fixed when the factory is built and is copied into every
     * thread name.
     */
    final String name;

    AdWorkerThreadFactory(String name) {
        this.name = name;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Counter starts at 1 and increments atomically, so concurrent threads get distinct
        // numbers #1, #2, and so on.
        return new Thread(runnable, "AdWorker(" + this.name + ") #" + this.counter.getAndIncrement());
    }
}
