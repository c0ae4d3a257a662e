/*
 * Holds static helpers for process and device identity and push state. isMainProcess compares this
 * process's name with the package name. getDeviceUuid creates a random id once and then reads it
 * back from SharedPreferencesUtil. getPushNum derives from the saved FCM token. The main-thread
 * flag is a plain static that other code sets and reads.
 */
package com.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.MaApplication;

import java.util.List;
import java.util.UUID;

/**
 * 应用工具类
 */
public class AppUtil {
    /**
     * Not volatile or synchronized, so readers on other threads may see a stale value. The test
     * shows that push data becomes a broadcast while it is true and a notification while it is
     * false.
     */
    private static boolean m_bIsAppMainThreadAlive;

    /**
     * 是否主进程: this pid's process name equals the package name (true when it cannot be told).
     */
    public static boolean isMainProcess() {
        Context context = MaApplication.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every case where the answer cannot be told returns true, so callers behave as the main
        // process by default.
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> listProcess = am.getRunningAppProcesses();
        if (listProcess == null) {
            return true;
        }
        int s32Pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : listProcess) {
            if (info.pid == s32Pid) {
                // Only the entry with this pid decides the result. A secondary process named like
                // "package:remote" compares unequal and yields false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Our pid is missing from the list, which again counts as main.
        return true;
    }

    /**
     * 设备唯一标识: made once and kept in the preferences.
     */
    public static String getDeviceUuid() {
        String strUuid = SharedPreferencesUtil.getDeviceUuid();
        // Both an absent key and an empty saved value cause a new UUID. After the first save,
        // every later call returns the same string.
        if (TextUtils.isEmpty(strUuid)) {
            strUuid = UUID.randomUUID().toString();
            SharedPreferencesUtil.saveDeviceUuid(strUuid);
        }
        return strUuid;
    }

    public static String getPushToken() {
        return SharedPreferencesUtil.getPushTokenFcm();
    }

    /**
     * 推送通道数: 1 when a push token is saved, else 0.
     */
    public static int getPushNum() {
        // Any non-empty token counts as one channel, whatever its content.
        return TextUtils.isEmpty(getPushToken()) ? 0 : 1;
    }

    public static boolean isAppMainThreadAlive() {
        return m_bIsAppMainThreadAlive;
    }

    public static void setAppMainThreadAlive(boolean bIsAlive) {
        m_bIsAppMainThreadAlive = bIsAlive;
    }
}
