/*
 * Receives Firebase Cloud Messaging events. A refreshed registration token is passed to
 * FirebaseRequestManager for upload, and each incoming data message becomes a system notification.
 * onMessageReceived reads the title, text, id and type from the data map and asks
 * NotificationFactory for a Notification payload. sendNotification then puts that payload in an
 * Intent to SplashActivity and posts it. A message with no id is shown only when its type is the
 * cart type.
 */
package com.renvitec.dubaiprint.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.GeneralResponseWithMessage;
import com.renvitec.dubaiprint.splash.SplashActivity;
import com.renvitec.dubaiprint.splash.factory.Notification;
import com.renvitec.dubaiprint.splash.factory.NotificationFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DPFireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        FirebaseRequestManager requestManager = new FirebaseRequestManager(this);
        // Both callbacks are empty, so nothing here reacts to the upload's success or failure, and
        // the token is neither stored nor retried.
        requestManager.sendFirebaseToken(s, new Callback<GeneralResponseWithMessage>() {
            @Override
            public void onResponse(Call<GeneralResponseWithMessage> call, Response<GeneralResponseWithMessage> response) {

            }

            @Override
            public void onFailure(Call<GeneralResponseWithMessage> call, Throwable t) {

            }
        });
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A key missing from the data map gives null, and a null title or message is passed on
        // unchanged as the notification text.
        String message = remoteMessage.getData().get(FireBaseConstants.MESSAGE_TEXT);
        String title = remoteMessage.getData().get(FireBaseConstants.TITLE);
        String id = remoteMessage.getData().get(FireBaseConstants.ID);
        String type = remoteMessage.getData().get(FireBaseConstants.TYPE);

        NotificationFactory factory = new NotificationFactory();

        if (id != null) {
            // The id must parse as an integer: "12" gives 12, while a non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            sendNotification(message, title, factory.getNotification(type, Integer.valueOf(id)));

        } else if (FireBaseConstants.TYPE_CART.equals(type)) {
            // A cart notification has no target item, so -1 is passed as the id.
            sendNotification(message, title, factory.getNotification(type, -1));
        }
    }

    private void sendNotification(String message, String title, Notification notification) {

        Intent intent = new Intent(this, SplashActivity.class);
        // The Notification object is carried as an extra under the NOTIFICATION key for
        // SplashActivity to read.
        intent.putExtra(FireBaseConstants.NOTIFICATION, notification);

        long when = System.currentTimeMillis();
        // Casting the millisecond clock to int keeps its low 32 bits and gives a request code that
        // changes between calls. Each PendingIntent is then distinct and keeps its own extras
        // instead of matching an earlier one.
        int random = (int) when;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, random,
                intent, 0);
        // The builder and the channel share this id; on Android O and later a notification shows
        // only if a channel with its id exists.
        String channelId = "my_channel_01";
        String chanel = getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setWhen(when)
                .setLights(Color.BLUE, 1000, 2000)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Oreo Notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelDescription = getString(R.string.app_name);
            // Creating a channel whose id already exists does not reset its settings, so repeating
            // this for every message has no effect after the first.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, chanel, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            // The fixed id 0 means each new notification replaces the one already on screen.
            notificationManager.notify(0, mBuilder.build());
        }
    }
}
