package com.google.android.tz;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTypesTest {

    @Test
    public void w23NamesThreadsInOrder() {
        w23 factory = new w23("banner");
        assertEquals("AdWorker(banner) #1", factory.newThread(() -> { }).getName());
        assertEquals("AdWorker(banner) #2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void w25PutsQueryInfoOnlyWhenNotEmpty() {
        Bundle bundle = new Bundle();
        new w25("").b(bundle);
        assertFalse(bundle.containsKey("query_info"));
        new w25("q1").b(bundle);
        assertEquals("q1", bundle.getString("query_info"));
    }

    @Test
    public void w24ReturnsTheSourcesValue() {
        a54 value = new a54();
        w24 provider = new w24(() -> value);
        assertSame(value, provider.a());
        assertSame(value, provider.b());
    }
}
