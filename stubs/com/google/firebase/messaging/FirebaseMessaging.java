package com.google.firebase.messaging;

/*
 * Stand-in for Firebase Messaging (no Google services here): the token is the one the system last
 * handed to the app's FirebaseMessagingService; without one, getToken fails.
 */

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    volatile String token;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        Task<String> task = new Task<>();
        String current = token;
        // Fails until a token arrives; Firebase fetches one.
        if (current == null) {
            task.setException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        } else {
            task.setResult(current);
        }
        return task;
    }
}
