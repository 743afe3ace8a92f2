package com.galtadex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.base.util.PlayNodeFactory;
import app.main.util.SpUtil;
import sdk.client.ClientCore;

/** The app as the tests start it, and the wait for replies that arrive on other threads. */
public final class AppUnderTest {
    private AppUnderTest() {
    }

    /**
     * Starts the app again with this saved server and a fresh SDK core; the camera's hotspot (AP
     * setup) and the LAN relay are this machine.
     */
    public static AcNord0429Application restartOn(String serverAddress) {
        AcNord0429Application app = (AcNord0429Application) RuntimeEnvironment.getApplication();
        // The settings are written before onCreate so the restarted app reads them on start.
        SpUtil.putString(app, PlayNodeFactory.KEY_LOGIN_SERVER, serverAddress);
        SpUtil.putString(app, PlayNodeFactory.KEY_AP_HOST, "127.0.0.1");
        SpUtil.putString(app, ClientCore.KEY_LAN_HOST, "127.0.0.1");
        // Dropping the core makes onCreate build a new one instead of keeping the previous test's.
        ClientCore.instance = null;
        app.onCreate();
        return app;
    }

    /** Lets the main looper's clock run on by step until the condition holds (about 5 s at most). */
    public static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        // At most 250 passes, each moving the looper clock by one step and sleeping 20 ms, about 5
        // s of wall time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The real sleep gives replies from other threads time to arrive between looper
            // passes.
            Thread.sleep(20);
        }
        // Fails the test when the condition still does not hold after the last pass.
        assertTrue(condition.getAsBoolean());
    }
}
