package com.google.firebase.messaging;

/*
 * Stand-in for Firebase Messaging's service: the system delivers push messages and new tokens as
 * intents (action com.google.firebase.MESSAGING_EVENT with the message's data as extras;
 * action com.google.firebase.messaging.NEW_TOKEN with "token"); they reach c (onMessageReceived)
 * and d (onNewToken) on a background thread, as Firebase does.
 */

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import u8.s_2;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void c(s_2 message) {
    }

    public void d(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Thread delivery = new Thread(() -> {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                FirebaseMessaging.getInstance().token = token;
                d(token);
            } else if (ACTION_MESSAGE.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                c(new s_2(extras == null ? new Bundle() : extras));
            }
            stopSelf(startId);
        });
        delivery.start();
        try {
            // Blocks the caller until delivery ends, whereas Firebase's service hands the intent
            // off and returns without waiting.
            delivery.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
