package com.renvitec.dubaiprint.base;

import android.content.Context;

import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.signUp.User;

/**
 * The logged in user, as UserDao keeps it
 */
public class AppSession {
    private final Context context;
    private User user;

    AppSession(Context context) {
        this.context = context;
        setUser();
    }

    /**
     * @return the logged in user, or null for a guest
     */
    public User getUser() {
        return user;
    }

    /**
     * Reload the user that UserDao keeps
     */
    public void setUser() {
        user = new UserDao(context).selectUser();
    }
}
