package com.renvitec.dubaiprint.login;

/**
 * What the user typed to log in, with the device it logs in from
 */
public class LoginUser {
    private String email;
    private String password;
    private String deviceId;

    public LoginUser(String email, String password, String deviceId) {
        this.email = email;
        this.password = password;
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
