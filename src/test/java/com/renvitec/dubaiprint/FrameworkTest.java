/*
 * Checks two pieces of app wiring against a running server. First, the application session reads
 * its user from what UserDao stores and drops that user once it is deleted. Second,
 * RetrofitCallback routes an error answer from the server to the wrapped callback's onFailure,
 * carrying the server's message.
 */
package com.renvitec.dubaiprint;

import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.signUp.UserResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FrameworkTest extends ShopTest {

    @Test
    public void sessionHoldsTheUserThatUserDaoStoresUntilItIsDeleted() {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setFirstName("Sara");
        user.setEmail("sara@example.com");
        user.setToken("token-7");
        // setUser runs after insertUser, so the session reads the user only once it is stored; the
        // asserts check that id, e-mail and token come back unchanged.
        new UserDao(app).insertUser(user);
        app.getAppSession().setUser();

        User sessionUser = app.getAppSession().getUser();
        assertEquals(7, sessionUser.getId());
        assertEquals("sara@example.com", sessionUser.getEmail());
        assertEquals("token-7", sessionUser.getToken());

        // Once the stored user is deleted and finaliseObjects has run, the session must return
        // null rather than the user it read earlier.
        new UserDao(app).deleteUser();
        app.finaliseObjects();
        assertNull(app.getAppSession().getUser());
    }

    @Test
    public void retrofitCallbackHandsAnErrorAnswerToOnFailure() {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        ApiInterface api = app.getApiClient().getRetrofitClient().create(ApiInterface.class);
        // Stays null until a callback runs, which the wait below relies on; onResponse writes
        // "answered", so a success path fails the assertEquals instead of hanging.
        AtomicReference<String> failure = new AtomicReference<>();
        // The wrong password makes the server answer with an error, which the wrapped callback
        // must receive as onFailure whose message is the server's text.
        api.login("sara@example.com", "wrong", "device", "android").enqueue(new RetrofitCallback<>(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                failure.set("answered");
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                failure.set(t.getMessage());
            }
        }));
        waitFor(() -> failure.get() != null);
        assertEquals("The e-mail or password is wrong", failure.get());
    }
}
