// Stand-in for firebase-messaging's FirebaseMessagingService, which no registry here serves.
// Firebase's servers can't be reached: the app's service is started by the system (or a test),
// and receives its token and messages through these two methods.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
