// Plain stand-in for Firebase Cloud Messaging, written for this build: the registration token is made locally.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** One token for the whole process, as a device keeps its token until it is renewed. */
    private final String token = "stub-fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task that is already complete with this process's token. */
    public Task<String> getToken() {
        Log.d("FirebaseMessaging", "token " + token);
        return Tasks.forResult(token);
    }
}
