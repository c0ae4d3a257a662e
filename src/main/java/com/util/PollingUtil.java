/*
 * Starts and stops a repeating AlarmManager alarm that starts a service. Both methods build the
 * PendingIntent with the same request code and flags, so stop finds the PendingIntent that start
 * registered.
 */
package com.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 轮询工具类: restarts a service every N seconds through AlarmManager.
 */
public class PollingUtil {
    private static final int REQUEST_CODE = 0;
    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing match. FLAG_IMMUTABLE is required for
     * PendingIntents on recent Android versions.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static void startPollingService(Context context, Intent serviceIntent, int s32Seconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE, serviceIntent, FLAGS);
        // Multiplying by 1000L keeps the product in long, so large second counts cannot overflow
        // int.
        long s64Interval = s32Seconds * 1000L;
        // The first run comes one full interval after now, on the elapsed-time clock, which also
        // wakes the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + s64Interval, s64Interval, pendingIntent);
    }

    public static void stopPollingService(Context context, Class<?> cls) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras. This new Intent finds the started one only if
        // that one differed from it in extras alone, that is, no action, data or categories.
        PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE, new Intent(context, cls), FLAGS);
        alarmManager.cancel(pendingIntent);
        // Cancelling the PendingIntent too removes it, so a later getService creates a fresh one.
        pendingIntent.cancel();
    }
}
