/*
 * Handles a tapped alarm notification by passing the intent's IT_DEV_ID extra to
 * PushUtil.goToMain. The context it passes adds FLAG_ACTIVITY_NEW_TASK to every activity start.
 */
package com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.util.PushUtil;

/**
 * 通知点击: opens the app for the alarm's device.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver's context is no activity, so every screen goToMain opens gets a new task.
        PushUtil.goToMain(new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intentStart) {
                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intentStart);
            }
        }, intent.getStringExtra("IT_DEV_ID"));
    }
}
