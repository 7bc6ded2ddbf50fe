package com.renvitec.dubaiprint;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.realm.RealmManager;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.server.ShopServer;
import com.renvitec.dubaiprint.signUp.UserResponse;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in shop server,
 * which is back to its data files' state before each test, with no user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static final String DEVICE_ID = "test-device";
    protected static ShopServer server;

    @Before
    public void startServer() throws IOException {
        // The server is static, so it starts once per test run and keeps its port bound; each
        // later test only resets its data.
        if (server == null) {
            server = new ShopServer(ShopServer.PORT);
            server.start();
        }
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // This makes the device id the app reads match the one logIn sends with the login.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // This empties the stored data so that no user from an earlier test is still logged in.
        new RealmManager(app).clearData();
    }

    /** Log the user in through the API, and keep the session as the app does */
    protected static void logIn(String email, String password) throws IOException {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        Response<UserResponse> response = app.getApiClient().getRetrofitClient().create(ApiInterface.class)
                .login(email, password, DEVICE_ID, "android").execute();
        // A failed login gives a null body, so this throws instead of logging the user in.
        new UserDao(app).insertUser(response.body().success.user);
        app.getAppSession().setUser();
    }

    /** A field of the server's state, for what the app has no call to read back */
    protected static Object field(Object target, String name) {
        try {
            // This looks only at fields declared on the target's own class. A name that is not
            // there fails the test.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Run the main looper until the condition holds, as the app's answers arrive */
    protected static void waitFor(BooleanSupplier condition) {
        // This is a ten-second wall-clock limit.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // This runs the callbacks that are posted to the main thread. The sleep lets the
            // network threads deliver their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
