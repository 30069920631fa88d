/*
 * Robolectric tests for three small ad-worker helpers. They check the thread factory's name format
 * and that its counter starts at 1 for each factory. They check that QueryInfoAppender leaves
 * query_info out of a Bundle for an empty string. They check that AdValueProvider returns the very
 * instance its supplier gives, from both get() and getAdValue().
 */
package com.google.android.tz;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTypesTest {

    @Test
    public void threadFactoryNamesThreadsInOrder() {
        AdWorkerThreadFactory factory = new AdWorkerThreadFactory("banner");
        assertEquals("AdWorker(banner) #1", factory.newThread(() -> { }).getName());
        assertEquals("AdWorker(banner) #2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void queryInfoAppenderPutsQueryInfoOnlyWhenNotEmpty() {
        Bundle bundle = new Bundle();
        // An empty query string must add no key at all, not a key with an empty value.
        new QueryInfoAppender("").appendTo(bundle);
        assertFalse(bundle.containsKey("query_info"));
        new QueryInfoAppender("q1").appendTo(bundle);
        assertEquals("q1", bundle.getString("query_info"));
    }

    @Test
    public void adValueProviderReturnsTheSourcesValue() {
        AdValue value = new AdValue();
        AdValueProvider provider = new AdValueProvider(() -> value);
        assertSame(value, provider.get());
        assertSame(value, provider.getAdValue());
    }
}
