// Stand-in for firebase-iid's FirebaseInstanceId, which no registry here serves. Firebase's servers
// can't be reached: this install's FCM token is made here on the first lookup and kept while the app runs.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // This is never null, unlike Firebase's getToken.
        return token;
    }
}
