/*
 * Forwards to the main screen with the Notification extra, which is null when absent, and finishes
 * at once so that back never returns here.
 */
package com.renvitec.dubaiprint.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.firebase.FireBaseConstants;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.splash.factory.Notification;

/**
 * The app's start: opens the main screen, with the push notification the user tapped, if any
 */
public class SplashActivity extends BaseActivity {

    public static void startWithClearStack(Context context) {
        Intent starter = new Intent(context, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the app starts
        // over from this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.start(this, (Notification) getIntent().getSerializableExtra(FireBaseConstants.NOTIFICATION));
        finish();
    }
}
