package com.renvitec.dubaiprint;

import android.os.Looper;

import com.renvitec.dubaiprint.realm.RealmManager;
import com.renvitec.dubaiprint.server.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in shop server,
 * which is back to its data files' state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    private static ShopServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new ShopServer(ShopServer.PORT);
            server.start();
        }
        server.reset();
        new RealmManager(RuntimeEnvironment.getApplication()).clearData();
    }

    /** Run the main looper until the condition holds, as the app's answers arrive */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
