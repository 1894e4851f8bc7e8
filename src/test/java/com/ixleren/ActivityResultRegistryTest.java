/*
 * Checks ActivityResultRegistry through an empty anonymous subclass. A re-registered key keeps its
 * code, and results reach the newest callback through the contract. A result with no callback
 * waits and is delivered once. Unregistering a key that was never launched drops both its code and
 * its pending result.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.ixleren.utility.ActivityResultRegistry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's registry of activity results: request codes, dispatch, pending results. */
public class ActivityResultRegistryTest extends AppTest {

    /** Parses a result into "code:extra". */
    static final ActivityResultContract<Void, String> CONTRACT =
            new ActivityResultContract<Void, String>() {
        @Override
        public Intent createIntent(Context context, Void input) {
            return new Intent();
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            // RESULT_OK is -1 and RESULT_CANCELED is 0, so an OK result with a.png parses to
            // "-1:a.png", and a cancelled one with no intent parses to "0:null".
            return resultCode + ":" + (intent == null ? null : intent.getStringExtra("photo"));
        }
    };

    @Test
    public void registeredKeyKeepsItsCodeAndGetsItsResultThroughTheContract() {
        ActivityResultRegistry registry = new ActivityResultRegistry() {};
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        registry.register("pick", CONTRACT, first::add);
        int code = registry.keyToRequestCode.get("pick");
        // A code is a random value below 2147418112 plus 65536, so it never falls under 0x10000.
        assertTrue(code >= 0x10000);
        registry.register("pick", CONTRACT, second::add);
        assertEquals(code, (int) registry.keyToRequestCode.get("pick"));

        assertTrue(registry.dispatchResult(code, Activity.RESULT_OK,
                new Intent().putExtra("photo", "a.png")));
        assertEquals(Collections.emptyList(), first);
        assertEquals(Collections.singletonList("-1:a.png"), second);
        assertFalse(registry.dispatchResult(42, Activity.RESULT_OK, null));
    }

    @Test
    public void resultWithoutCallbackWaitsForOneAndUnregisteringDropsCodeAndPendingResult() {
        ActivityResultRegistry registry = new ActivityResultRegistry() {};
        List<String> got = new ArrayList<>();

        // A null callback works here only while nothing is pending for the key, since register
        // hands any pending result straight to the callback it is given.
        registry.register("scan", CONTRACT, null);
        int code = registry.keyToRequestCode.get("scan");
        assertTrue(registry.dispatchResult(code, Activity.RESULT_OK,
                new Intent().putExtra("photo", "b.png")));
        // the latest result is kept
        assertTrue(registry.dispatchResult(code, Activity.RESULT_CANCELED, null));
        // The second dispatch replaced the first in the pending Bundle, so only the cancelled
        // result is parsed and delivered. It is then removed, so the next register gets nothing.
        registry.register("scan", CONTRACT, got::add);
        registry.register("scan", CONTRACT, got::add);
        assertEquals(Collections.singletonList("0:null"), got); // delivered, parsed, once

        ActivityResultLauncher<Void> launcher = registry.register("crop", CONTRACT, null);
        int crop = registry.keyToRequestCode.get("crop");
        registry.dispatchResult(crop, Activity.RESULT_OK, new Intent().putExtra("photo", "c.png"));
        // Nothing was launched, so launchedKeys lacks crop, and the code mapping is removed along
        // with the pending result.
        launcher.unregister();
        assertFalse(registry.dispatchResult(crop, Activity.RESULT_OK, null));
        // Registering again picks a fresh random code, so the old code stays unknown.
        registry.register("crop", CONTRACT, got::add);
        assertEquals(Collections.singletonList("0:null"), got); // nothing pending for it any more
    }
}
