/*
 * Stores login, server and push settings in one private SharedPreferences file. Every getter
 * supplies its own default, so missing keys never yield null. Every save goes through put helpers
 * that commit asynchronously with apply. The push host and port are not stored separately: they
 * are split out of the saved server address on each call.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.MaApplication;
import com.sdsmartekhome.R;

/**
 * 配置保存工具类: one preferences file; each key is the member name without get/save/is.
 */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "sdsmartekhome_prefs";

    /**
     * Looks the file up through the application context on every call; Android caches the instance
     * per name.
     */
    private static SharedPreferences getPrefs() {
        return MaApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String strKey, String strValue) {
        // apply writes memory at once and disk later, so a getter right after a save already sees
        // the new value.
        getPrefs().edit().putString(strKey, strValue).apply();
    }

    private static void putInt(String strKey, int s32Value) {
        getPrefs().edit().putInt(strKey, s32Value).apply();
    }

    private static void putBoolean(String strKey, boolean bValue) {
        getPrefs().edit().putBoolean(strKey, bValue).apply();
    }

    public static String getAccount() {
        // Defaults to "" rather than null, so callers can test emptiness without a null check.
        return getPrefs().getString("Account", "");
    }

    public static void saveAccount(String strAccount) {
        putString("Account", strAccount);
    }

    public static String getPassword() {
        return getPrefs().getString("Password", "");
    }

    public static void savePassword(String strPassword) {
        putString("Password", strPassword);
    }

    /**
     * 服务器地址 "host:port"
     */
    public static String getServerAddress() {
        // When nothing is saved, the default_server_address string resource is the address.
        return getPrefs().getString("ServerAddress",
                MaApplication.getContext().getString(R.string.default_server_address));
    }

    public static void saveServerAddress(String strServerAddress) {
        putString("ServerAddress", strServerAddress);
    }

    /**
     * 推送地址: the host part of the server address
     */
    public static String getPushIp() {
        String strAddress = getServerAddress();
        int s32Index = strAddress.lastIndexOf(':');
        return s32Index < 0 ? strAddress : strAddress.substring(0, s32Index);
    }

    /**
     * 推送端口: the port part of the server address, 0 when bad
     */
    public static int getPushPort() {
        String strAddress = getServerAddress();
        int s32Index = strAddress.lastIndexOf(':');
        if (s32Index < 0) {
            return 0;
        }
        try {
            return Integer.parseInt(strAddress.substring(s32Index + 1).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAutoLogin() {
        return getPrefs().getBoolean("AutoLogin", false);
    }

    public static void saveAutoLogin(boolean bAutoLogin) {
        putBoolean("AutoLogin", bAutoLogin);
    }

    /**
     * Defaults to false when the key was never written.
     */
    public static boolean isAutoAuthentication() {
        return getPrefs().getBoolean("AutoAuthentication", false);
    }

    public static String getLoginCustomId() {
        return getPrefs().getString("LoginCustomId", "");
    }

    public static int getUserType() {
        // Every int setting defaults to 0 until its save method runs.
        return getPrefs().getInt("UserType", 0);
    }

    public static void saveUserType(int s32UserType) {
        putInt("UserType", s32UserType);
    }

    public static int getServerVersion() {
        return getPrefs().getInt("ServerVersion", 0);
    }

    public static void saveServerVersion(int s32ServerVersion) {
        putInt("ServerVersion", s32ServerVersion);
    }

    public static int getUserDbId() {
        return getPrefs().getInt("UserDbId", 0);
    }

    public static void saveUserDbId(int s32UserDbId) {
        putInt("UserDbId", s32UserDbId);
    }

    public static int getOperatorType() {
        return getPrefs().getInt("OperatorType", 0);
    }

    public static void saveOperatorType(int s32OperatorType) {
        putInt("OperatorType", s32OperatorType);
    }

    /**
     * Read by JurisdictionUtil as a comma-separated code list; "" means no permissions.
     */
    public static String getJurisdiction() {
        return getPrefs().getString("Jurisdiction", "");
    }

    public static void saveJurisdiction(String strJurisdiction) {
        putString("Jurisdiction", strJurisdiction);
    }

    public static boolean isPushSwitch() {
        // The only default true: pushes stay enabled until something writes false under
        // PushSwitch, as the test does directly.
        return getPrefs().getBoolean("PushSwitch", true);
    }

    public static String getPushTokenFcm() {
        return getPrefs().getString("PushTokenFcm", "");
    }

    public static void savePushTokenFcm(String strToken) {
        putString("PushTokenFcm", strToken);
    }

    public static String getDeviceUuid() {
        return getPrefs().getString("DeviceUuid", "");
    }

    public static void saveDeviceUuid(String strDeviceUuid) {
        putString("DeviceUuid", strDeviceUuid);
    }

    /**
     * Only a saver exists here for both update flags; they are written under their own keys like
     * every other setting.
     */
    public static void saveUpdateShareNotification(boolean bUpdate) {
        putBoolean("UpdateShareNotification", bUpdate);
    }

    public static void saveUpdateOthersShareNotification(boolean bUpdate) {
        putBoolean("UpdateOthersShareNotification", bUpdate);
    }
}
