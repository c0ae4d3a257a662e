package com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.util.PushUtil;

/**
 * 通知点击: opens the app for the alarm's device.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushUtil.goToMain(context, intent.getStringExtra("IT_DEV_ID"));
    }
}
