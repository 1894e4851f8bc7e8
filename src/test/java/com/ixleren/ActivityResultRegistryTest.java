package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import d.a.e.c_2;

/** d.a.e.c_2, the registry of activity results: request codes, dispatch, pending results. */
public class ActivityResultRegistryTest extends AppTest {

    /** Parses a result into "code:extra". */
    static final d.a.e.e.a<Void, String> CONTRACT = new d.a.e.e.a<Void, String>() {
        @Override
        public String a(int resultCode, Intent intent) {
            return resultCode + ":" + (intent == null ? null : intent.getStringExtra("photo"));
        }
    };

    @Test
    public void registeredKeyKeepsItsCodeAndGetsItsResultThroughTheContract() {
        c_2 registry = new c_2() {};
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        registry.b("pick", CONTRACT, first::add);
        int code = registry.c.get("pick");
        assertTrue(code >= 0x10000);
        registry.b("pick", CONTRACT, second::add);
        assertEquals(code, (int) registry.c.get("pick"));

        assertTrue(registry.a(code, Activity.RESULT_OK, new Intent().putExtra("photo", "a.png")));
        assertEquals(Collections.emptyList(), first);
        assertEquals(Collections.singletonList("-1:a.png"), second);
        assertFalse(registry.a(42, Activity.RESULT_OK, null));
    }

    @Test
    public void resultWithoutCallbackWaitsForOneAndUnregisteringDropsCodeAndPendingResult() {
        c_2 registry = new c_2() {};
        List<String> got = new ArrayList<>();

        registry.b("scan", CONTRACT, null);
        int code = registry.c.get("scan");
        assertTrue(registry.a(code, Activity.RESULT_OK, new Intent().putExtra("photo", "b.png")));
        assertTrue(registry.a(code, Activity.RESULT_CANCELED, null)); // the latest result is kept
        registry.b("scan", CONTRACT, got::add);
        registry.b("scan", CONTRACT, got::add);
        assertEquals(Collections.singletonList("0:null"), got); // delivered, parsed, once

        d.a.e.b<Void> launcher = registry.b("crop", CONTRACT, null);
        int crop = registry.c.get("crop");
        registry.a(crop, Activity.RESULT_OK, new Intent().putExtra("photo", "c.png"));
        launcher.a();
        assertFalse(registry.a(crop, Activity.RESULT_OK, null));
        registry.b("crop", CONTRACT, got::add);
        assertEquals(Collections.singletonList("0:null"), got); // nothing pending for it any more
    }
}
