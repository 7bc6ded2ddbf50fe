package com.renvitec.dubaiprint.base;

import com.renvitec.dubaiprint.signUp.User;

import retrofit2.Call;

public class BaseRequestManager {

    public void cancelCall(Call<?> call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * @param user the logged in user, or null for a guest
     * @return the user's id, or null for a guest
     */
    protected String getUserIdIfItExists(User user) {
        return user == null ? null : String.valueOf(user.getId());
    }
}
