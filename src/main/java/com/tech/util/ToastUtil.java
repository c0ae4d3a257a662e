/*
 * Shows short toasts from a string resource or a text on the application context. Each overload
 * checks whether it runs on the main looper. If it does not, it posts the same toast through a new
 * main-looper handler.
 */
package com.tech.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.MaApplication;

/**
 * 提示工具类: short toasts on the application context. Calls made off the main thread are
 * posted to the main looper.
 */
public class ToastUtil {

    public static void showTips(final int s32ResId) {
        // On the main thread the toast is shown at once, without waiting one message turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MaApplication.getContext(), s32ResId, Toast.LENGTH_SHORT).show();
        } else {
            // Toast needs a looper, so off-main calls go through the main looper. The final
            // parameter is captured by the runnable.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MaApplication.getContext(), s32ResId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showTips(final String strTips) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MaApplication.getContext(), strTips, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MaApplication.getContext(), strTips, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
