/*
 * Application subclass that initialises Realm and the Facebook SDK at start-up. It lazily creates
 * one ApiClient, AppSession and FileUploadEventManager per process, all reached through
 * getInstance. finaliseObjects drops only the session, so the next getAppSession call builds a new
 * one that reloads the stored user; the API client and upload manager are kept.
 */
package com.renvitec.dubaiprint.base;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.ApiClient;
import com.renvitec.dubaiprint.main.cartTab.FileUploadEventManager;
import com.renvitec.dubaiprint.realm.RealmManager;

public class ApplicationController extends Application {
    private ApiClient apiClient;
    private AppSession appSession;
    private FileUploadEventManager fileUploadEventManager;

    public static ApplicationController getInstance(Context context) {
        // The cast holds only when this class is the app's declared application class. Any Context
        // works here because it goes through getApplicationContext.
        return (ApplicationController) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new RealmManager(this).init();
        FacebookSdk.sdkInitialize(this);
    }

    public ApiClient getApiClient() {
        if (apiClient == null) {
            // The base URL comes from a string resource and is read once, on first use.
            apiClient = new ApiClient(getString(R.string.base_url));
        }
        return apiClient;
    }

    public AppSession getAppSession() {
        if (appSession == null) {
            appSession = new AppSession(this);
        }
        return appSession;
    }

    public FileUploadEventManager getFileUploadEventManager() {
        if (fileUploadEventManager == null) {
            fileUploadEventManager = new FileUploadEventManager();
        }
        return fileUploadEventManager;
    }

    /**
     * Drop what was kept for the user that logged out
     */
    public void finaliseObjects() {
        // The ApiClient and FileUploadEventManager are left in place; only the session is cleared.
        appSession = null;
    }
}
