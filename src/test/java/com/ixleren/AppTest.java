package com.ixleren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixleren.utility.CricPro;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Base of the tests that run the app against the stand-in backend: one server for the test JVM,
 * at the ports the app's settings name, started anew after a test changed its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    private static StubServer server;
    private static boolean changed;

    @Before
    public void startBackend() throws IOException {
        if (server != null && changed) {
            server.stop();
            server = null;
        }
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.restPort", 3028), Integer.getInteger("stub.socketPort", 3027));
            changed = false;
        }
    }

    /** Stops the server, so that the app's calls fail; the next test starts a new one. */
    public static void stopBackend() {
        server.stop();
        server = null;
    }

    /** Each test's application opens its own socket: close it, so that no later test's push reaches it. */
    @After
    public void closeSocket() {
        if (CricPro.getInstance() != null && CricPro.getInstance().socket != null) {
            CricPro.getInstance().socket.off();
            CricPro.getInstance().socket.close();
        }
    }

    /** Runs the main looper until the condition holds, while the app's network threads answer. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Sends a score update to the server, as the README's curl command does; returns the HTTP code. */
    public static int postScore(String json) throws IOException {
        changed = true;
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + server.restPort() + "/api/score").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return http.getResponseCode();
    }
}
