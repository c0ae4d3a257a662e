/*
 * Connects the app's push channels to its alarm screens. startMeiAnPush and stopMeianPush start or
 * stop PushService, passing the stored server address and credentials, and start or stop its
 * polling through PollingUtil. reqPushEnable queues a task that tells the server whether to push
 * to this device. Incoming alarms enter through sendPushData, which checks the alarm id against
 * MaDataBase off the main thread and then either rebroadcasts the alarm or hands it to
 * processAlarmNotify. That method parses an XML field map or a JSON string, then posts a
 * notification, updates device state, plays a sound and opens a video or dialog activity;
 * getAlarmInfo reads the same extras back out of an Intent.
 */
package com.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.MaApplication;
import com.activity.defense.MaAlarmFishEyeActivity;
import com.activity.defense.MaAlarmVideoActivity;
import com.activity.defense.MaDeviceAlarmDialogActivity;
import com.activity.defense.MaMainActivity;
import com.activity.defense.MaProcessAlarmDialogActivity;
import com.activity.defense.MaSmartAccessAlarmVideoActivity;
import com.activity.defense.MaSplashActivity;
import com.database.MaDataBase;
import com.enzhi.MaAlarmIpcVideoEnZhiActivity;
import com.glnk.MaAlarmIpcVideoGlnkActivity;
import com.google.FcmPush;
import com.ndk.manage.TaskDispatcher;
import com.sdsmartekhome.PushService;
import com.sdsmartekhome.R;
import com.service.NotificationBroadcastReceiver;
import com.tech.struct.StructAlarmInfo;
import com.tech.struct.StructTask;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 推送工具类
 */
public class PushUtil {

    /**
     * 初始化推送
     */
    public static void initPush(final Context context) {
        FcmPush.init(context);
    }
    
    /**
     * 设置推送
     */
    public static void setupPushService() {
        // startMeiAnPush returns at once; the running-service check and the service start happen
        // later on a pool thread.
        startMeiAnPush();
        setNotifyOffPush();
    }
    
    /**
     * 关闭推送
     */
    public static void destroyPushService() {
        stopMeianPush();
        setNotifyOffPush();
    }

    public static void setNotifyOnPush() {
    }

    public static void setNotifyOffPush() {
    }

    public static void stopMeianPush() {
        // Polling is cancelled before the service itself is stopped, and the stop intent carries
        // IT_PUSH_ENABLE set to false.
        Context context = MaApplication.getContext();
        PollingUtil.stopPollingService(context, PushService.class);
        
        Intent serviceIntent = new Intent(context, PushService.class);
        serviceIntent.putExtra("IT_PUSH_ENABLE", false);
        context.stopService(serviceIntent);
    }
    
    public static void startMeiAnPush() {
        final Context context = MaApplication.getContext();
        // Runs on THREAD_POOL_EXECUTOR so the running-services query and preference reads stay off
        // the caller's thread; the result string is always empty and onPostExecute adds nothing
        // beyond the superclass call.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // 判断服务是否运行
                boolean isService = false;
                ActivityManager am = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    // A match needs both the class name and this app's own package, so a service
                    // with the same class name from another package does not count as running.
                    for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
                        if ("com.sdsmartekhome.PushService".equals(info.service.getClassName())
                                && context.getPackageName().equals(info.service.getPackageName())) {
                            isService = true;
                            break;
                        }
                    }
                }

                // Starting only when no match was found keeps repeated calls from launching the
                // service again with a second set of extras.
                if (!isService) {
                    Intent intent = new Intent(context, PushService.class);
                    intent.putExtra("IT_PUSH_ADDRESS", SharedPreferencesUtil.getPushIp());
                    intent.putExtra("IT_PUSH_PORT", SharedPreferencesUtil.getPushPort());
                    intent.putExtra("IT_PUSH_ACCOUNT", MaApplication.getAccount());
                    intent.putExtra("IT_PUSH_PSW", SharedPreferencesUtil.getPassword());
                    intent.putExtra("IT_PUSH_IDENTITY_ID", AppUtil.getDeviceUuid());
                    intent.putExtra("IT_PUSH_ENABLE", true);
                    intent.putExtra("IT_PUSH_PEM", AppUtil.getPushNum());
                    intent.putExtra("IT_PUSH_TOKEN", AppUtil.getPushToken());
                    try {
                        context.startService(intent);

                        // The same start intent, with address, port, account, password, device
                        // UUID and token, is handed to PollingUtil with the value 60; any
                        // exception from either call is printed and the task still returns.
                        PollingUtil.startPollingService(context, intent, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return "";
            }

            @Override
            protected void onPostExecute(String strResult) {
                super.onPostExecute(strResult);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * 推送警情处理
     */
    private static void processAlarmNotify(String action, String strAlarmInfo, HashMap<String, String> hmData) {
        MaDataBase mHdb = new MaDataBase();
        String strDevId = "", strAlarmEvent = "", strAlias = "", strAlarmCodeName = "", strCfgSrc;
        String strRelateIpcId = "", strSubDevName = "";
        int relateCh = -1, channel = -1;
        // isExistDev becomes true only after a payload parses fully, and the check after parsing
        // returns early while it stays false.
        boolean isExistDev = false;
        boolean useSoundW = false;
        
        // 获取数据
        if (action.equals("ACTION_ALARM_XML")) {
            // On the XML path only InfoType 1 is handled; any other value is logged, leaves
            // isExistDev false and ends the method.
            int s32InfoType = XmlDevice.getS32Value(hmData.get("InfoType"));
            if (s32InfoType == 1) {
                strDevId = XmlDevice.getStrValue(hmData.get("DevId"));
                strAlias = XmlDevice.getStrValue(hmData.get("Alias"));
                strAlarmEvent = XmlDevice.getStrValue(hmData.get("AlarmEvent"));
                strRelateIpcId = XmlDevice.getStrValue(hmData.get("RelateIpc"));
                relateCh = XmlDevice.getS32Value(hmData.get("RelateChannel"));
                channel = XmlDevice.getS32Value(hmData.get("Channel"));
                strSubDevName = XmlDevice.getStrValue(hmData.get("ZoneName"));
                // ZoneName wins and SubDevName is only a fallback when ZoneName is empty.
                if (TextUtils.isEmpty(strSubDevName)) {
                    strSubDevName = XmlDevice.getStrValue(hmData.get("SubDevName"));
                }
                strAlarmCodeName = AlarmUtil.getAlarmString(strAlarmEvent);
                strCfgSrc = XmlDevice.getStrValue(hmData.get("Sound"));
                // useSoundW is true only for the exact value "w.wav"; it later selects sound 8
                // instead of sound 0.
                useSoundW = "w.wav".equals(strCfgSrc);

                isExistDev = true;
            } else {
                LogUtil.d("s32InfoType=" + s32InfoType);
            }
        } else {
            try {
                // JSON keys: s is the event code, id the device, vid the related camera, c its
                // channel, n an optional sub-device name, sound the sound file. Here the alias
                // comes from the local database, not the payload, and channel stays -1.
                JSONObject jsonObject = new JSONObject(strAlarmInfo);

                // A payload without an id is dropped before any other field is read.
                if (jsonObject.isNull("id")) {
                    return;
                }

                strAlarmEvent = jsonObject.getString("s");
                strDevId = jsonObject.getString("id");
                strRelateIpcId = jsonObject.getString("vid");
                relateCh = jsonObject.getInt("c");
                if (!jsonObject.isNull("n")) {
                    strSubDevName = jsonObject.getString("n");
                }
                strAlias = mHdb.getDevAlias(strDevId);

                strAlarmCodeName = AlarmUtil.getAlarmString(strAlarmEvent);

                // getString throws when s, vid, c or sound is missing; the catch below then leaves
                // isExistDev false, so a partly read payload still returns without notifying.
                useSoundW = "w.wav".equals(jsonObject.getString("sound"));
                isExistDev = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!isExistDev) {
            return;
        }

        // 检测设备是否存在，不存在则忽略
        if (!mHdb.isExistDevId(strDevId)) {
            return;
        }

        // 是否开启推送
        if (SharedPreferencesUtil.isPushSwitch()) {
            // The title falls back to the alarm_wrong string when the event code has no name, and
            // the shown alias falls back to the device id.
            String strTitle = TextUtils.isEmpty(strAlarmCodeName)
                    ? MaApplication.getContext().getResources().getString(R.string.alarm_wrong) : strAlarmCodeName;
            showPushNotification(strDevId, TextUtils.isEmpty(strAlias) ? strDevId : strAlias, strTitle,
                    strSubDevName);
        }

        // Events 1401, 3401 and 3441 set the device alarm state to 1, 3 and 2 and stop there, with
        // no sound or popup; every other event plays a sound and pops up only while the push
        // switch is on.
        if ("1401".equals(strAlarmEvent)) {
            DeviceUtil.updateAlarmState(strDevId, 1);
        } else if ("3401".equals(strAlarmEvent)) {
            DeviceUtil.updateAlarmState(strDevId, 3);
        } else if ("3441".equals(strAlarmEvent)) {
            DeviceUtil.updateAlarmState(strDevId, 2);
        } else if (SharedPreferencesUtil.isPushSwitch()){
            // 这两种事件只播放提示音，不弹窗
            if ("1601".equals(strAlarmEvent) ||
                    "1602".equals(strAlarmEvent)) {
                MaApplication.playSound(11);
                return;
            }

            // Example: an XML alarm with Sound "w.wav" plays sound 8, and any other value plays
            // sound 0.
            if (useSoundW) {
                MaApplication.playSound(8);
            } else {
                MaApplication.playSound(0);
            }

            //视频直播告警弹出
            if (isAlarmEvent(strAlarmEvent)) {
                if(isShowAlarmVideoActivity(mHdb, strDevId, channel, strRelateIpcId, relateCh)) {
                    showAlarmVideoActivity(strDevId, strRelateIpcId, action, strAlarmInfo, hmData);
                } else {
                    showAlarmDialog(action, strAlarmInfo, hmData);
                }
            } else {
                showAlarmDialog(action, strAlarmInfo, hmData);
            }
        }
    }

    /**
     * 跳到主页面
     */
    public static void goToMain(Context ctx, String strDevId) {
        // 设置报警数据
        MaApplication.setAlarmData(strDevId);
        // Alarm data and the notify flag are set before any activity starts so the opened screen
        // can read them.
        MaApplication.setIsNotifyAlarm(true);
        // This branch adds no FLAG_ACTIVITY_NEW_TASK, unlike the splash branch, so ctx must be an
        // Activity context here.
        if (SharedPreferencesUtil.isAutoLogin() && AppUtil.isAppMainThreadAlive()) {
            //自动登录
            SharedPreferencesUtil.getUserType();
            ctx.startActivity(new Intent(ctx, MaMainActivity.class));
        } else {
            //跳转到启动页面
            Intent loginIntent = new Intent(ctx, MaSplashActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(loginIntent);
        }
    }

    /**
     * 是否视频直播
     */
    public static boolean isShowAlarmVideoActivity(MaDataBase mHdb, String strDevId, int channel, String strRelateIpcId, int relateCh) {
        // True in two cases. First, no related camera, the alarming device is not a GSM6c, panel
        // or NB type, and channel is not -1 and below 33. Second, a related camera that is stored
        // as an own or shared device, is not a panel or NB type, with a non-GSM6c alarming device
        // and relateCh not -1 and below 33.
        long lDevType = mHdb.getDevType(strDevId);
        if ((TextUtils.isEmpty(strRelateIpcId) && !DeviceUtil.checkIsGsm6c(lDevType)
                && !DeviceUtil.checkIsPanel(lDevType) && !DeviceUtil.checkIsNb(lDevType)
                && channel != -1 && channel < 33)
                || (!TextUtils.isEmpty(strRelateIpcId)
                && ((mHdb.isExistDevId(strRelateIpcId) || mHdb.isExistShareDevId(strRelateIpcId))
                    && !DeviceUtil.checkIsPanel(mHdb.getDevType(strRelateIpcId))
                    && !DeviceUtil.checkIsGsm6c(lDevType)
                    && !DeviceUtil.checkIsNb(mHdb.getDevType(strRelateIpcId))
                    && relateCh != -1 && relateCh < 33))) {
            return true;
        }

        return false;
    }

    public static boolean isAlarmEvent(String strAlarmEvent) {
        // Exact matches against fourteen fixed event codes; a null code yields false because
        // equals is called on the literals.
        if ("1100".equals(strAlarmEvent)
                || "1101".equals(strAlarmEvent)
                || "1110".equals(strAlarmEvent)
                || "1113".equals(strAlarmEvent)
                || "1120".equals(strAlarmEvent)
                || "1121".equals(strAlarmEvent)
                || "1131".equals(strAlarmEvent)
                || "1132".equals(strAlarmEvent)
                || "1133".equals(strAlarmEvent)
                || "1134".equals(strAlarmEvent)

                || "1137".equals(strAlarmEvent)
                || "1151".equals(strAlarmEvent)
                || "1154".equals(strAlarmEvent)

                || "1901".equals(strAlarmEvent)) {
            return true;
        }

        return false;
    }

    /**
     * The related camera's type decides when a vid is present, otherwise the alarming device's
     * type does. The checks run fisheye, then Glnk, then EnZhi, and the first match wins; anything
     * else gets the generic video screen.
     */
    public static void showAlarmVideoActivity(String strDevId, String strRelateIpcId, String action, String strAlarmInfo, HashMap<String, String> hmData) {
        final MaDataBase mHdb = new MaDataBase();
        long lDevType = mHdb.getDevType(strDevId);
        long lRelateType = mHdb.getDevType(strRelateIpcId);
        if ((TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsFishEye(lDevType))
                || (!TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsFishEye(lRelateType))) {
            showAlarmActivity(MaAlarmFishEyeActivity.class, action, strAlarmInfo, hmData);
        } else if ((TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsGlnk(lDevType))
                || (!TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsGlnk(lRelateType))) {
            showAlarmActivity(MaAlarmIpcVideoGlnkActivity.class, action, strAlarmInfo, hmData);
        } else if ((TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsEnZhi(lDevType))
                || (!TextUtils.isEmpty(strRelateIpcId) && DeviceUtil.checkIsEnZhi(lRelateType))) {
            showAlarmActivity(MaAlarmIpcVideoEnZhiActivity.class, action, strAlarmInfo, hmData);
        } else {
            showAlarmActivity(MaAlarmVideoActivity.class, action, strAlarmInfo, hmData);
        }
    }

    /**
     * 显示警情对话框
     */
    public static void showAlarmDialog(String action, String strAlarmInfo, HashMap<String, String> hmData) {
        // User type 4 gets the process-alarm dialog and every other type gets the device dialog;
        // both receive the same three extras.
        int userType = SharedPreferencesUtil.getUserType();

        if (userType == 4) {
            Intent alarmIntent = new Intent(MaApplication.getContext(), MaProcessAlarmDialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmIntent.putExtra("IT_ACTION", action);
            alarmIntent.putExtra("IT_ALARM_INFO", strAlarmInfo);
            if (hmData != null) {
                alarmIntent.putExtra("IT_HMDATA", hmData);
            }
            MaApplication.getContext().startActivity(alarmIntent);
        } else {
            Intent alarmIntent = new Intent(MaApplication.getContext(), MaDeviceAlarmDialogActivity.class);
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmIntent.putExtra("IT_ACTION", action);
            alarmIntent.putExtra("IT_ALARM_INFO", strAlarmInfo);
            if (hmData != null) {
                alarmIntent.putExtra("IT_HMDATA", hmData);
            }
            MaApplication.getContext().startActivity(alarmIntent);
        }
    }

    public static void showPushNotification(String strDevId, String strAlias,
                                            String strAlarmCodeName, String strSubDevName) {
        //亮屏
        lightUpScreen();

        // The content text is the alias, three spaces, then the sub-device name.
        StringBuilder alias = new StringBuilder();
        alias.append(strAlias);
        alias.append("   ");
        alias.append(strSubDevName);

        Intent resultIntent = new Intent(MaApplication.getContext(), NotificationBroadcastReceiver.class);
        resultIntent.putExtra("IT_DEV_ID", strDevId);
        // Request code 0 and FLAG_ONE_SHOT: the tap broadcast can fire only once and carries the
        // device id to NotificationBroadcastReceiver. FLAG_UPDATE_CURRENT puts the latest device id
        // in a pending intent that an untapped earlier notification still holds.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(MaApplication.getContext(), 0,
                resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager)
                MaApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id makes each new alarm notification replace the previous one instead of
        // stacking.
        int id = 65296;
        // Before Android O the sound, vibration and lights come from DEFAULT_ALL on the
        // notification itself; from O on they belong to the channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MaApplication.getContext())
                    .setContentTitle(strAlarmCodeName)
                    .setContentText(alias.toString())
                    .setLargeIcon(BitmapFactory.decodeResource(MaApplication.getContext().getResources(),
                            R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.all_note)
                    .setTicker(strAlarmCodeName)
                    .setOngoing(true).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);

            builder.setContentIntent(resultPendingIntent);
            notificationManager.notify(id, builder.build());
        } else {
            // The channel id is fixed while its name is the current alarm name. Creating an
            // existing channel again updates its name, but importance, lights and vibration stay
            // as first created.
            String CHANNEL_ID = "FF10";
            String CHANNEL_NAME = strAlarmCodeName;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
            channel.setBypassDnd(true);
            channel.canBypassDnd();
            channel.enableLights(true);//闪光

            channel.setLightColor(Color.RED);//指示灯--Lights
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MaApplication.getContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(strAlarmCodeName)
                    .setContentText(alias.toString())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true);

            notificationManager.notify(id, builder.build());
        }
    }

    /**
     * 亮屏
     */
    private static void lightUpScreen() {
        PowerManager pm = (PowerManager) MaApplication.getContext().
                getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time; the lock is then released
            // at once, so it only wakes the display.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");

            wl.acquire(10*60*1000L /*10 minutes*/);
            wl.release();
        }
    }

    /**
     * 显示警告activity
     */
    private static void showAlarmActivity(Class<?> activity, String action, String strAlarmInfo, HashMap<String, String> hmData) {
        // The extras use the same keys as the dialogs, and getAlarmInfo reads them back;
        // FLAG_ACTIVITY_NEW_TASK is needed for the application context.
        Intent alarmIntent = new Intent(MaApplication.getContext(), activity);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmIntent.putExtra("IT_ACTION", action);
        alarmIntent.putExtra("IT_ALARM_INFO", strAlarmInfo);
        if (hmData != null) {
            alarmIntent.putExtra("IT_HMDATA", hmData);
        }

        MaApplication.getContext().startActivity(alarmIntent);
    }

    /**
     * 显示门锁获取远程开锁
     */
    public static void showRequestOpenDoorActivity(String strDevId, String strDataKey) {
        // The door-lock screen gets only the device id and a data key, not the alarm extras.
        Intent alarmIntent = new Intent(MaApplication.getContext(), MaSmartAccessAlarmVideoActivity.class);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmIntent.putExtra("IT_DEV_ID", strDevId);
        alarmIntent.putExtra("IT_DATA_KEY", strDataKey);
        MaApplication.getContext().startActivity(alarmIntent);
    }

    public static StructAlarmInfo getAlarmInfo(Intent intent) {
        String strAlarmId, strDevId = "", strAlias, strAlarmCodeName, strAlarmTime, strSubDevAlias;
        String strRelateIpcId = "";
        StructAlarmInfo saInfo = new StructAlarmInfo();
        int relateCh = -1, channel = -1, zoneNum = 0;

        // The intent must carry IT_ACTION, and for ACTION_ALARM_XML also IT_HMDATA, because both
        // are read without a null check.
        if (intent.getStringExtra("IT_ACTION").equals("ACTION_ALARM_XML")) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> hmData = (HashMap<String, String>) intent.getSerializableExtra(
                    "IT_HMDATA");

            strDevId = XmlDevice.getStrValue(hmData.get("DevId"));
            saInfo.setAlarmDevId(strDevId);

            strAlias = XmlDevice.getStrValue(hmData.get("Alias"));
            saInfo.setAlarmDevAlias(strAlias);

            strAlarmId = XmlDevice.getStrValue(hmData.get("AlarmId"));
            saInfo.setAlarmId(strAlarmId);

            strSubDevAlias = XmlDevice.getStrValue(hmData.get("ZoneName"));
            if (TextUtils.isEmpty(strSubDevAlias)) {
                strSubDevAlias = XmlDevice.getStrValue(hmData.get("SubDevName"));
            }
            saInfo.setAlarmSubDevAlias(strSubDevAlias);

            String strAlarmEvent = XmlDevice.getStrValue(hmData.get("AlarmEvent"));
            strAlarmCodeName = AlarmUtil.getAlarmString(strAlarmEvent);
            saInfo.setAlarmCodeName(strAlarmCodeName);

            strAlarmTime = XmlDevice.getStrValue(hmData.get("AlarmTime"));

            //判断UTC时间
            if (SharedPreferencesUtil.getServerVersion() > 1002) {
                strAlarmTime = DateUtil.utc2Local(strAlarmTime);//utc转时间
            }

            saInfo.setAlarmTime(strAlarmTime);

            strRelateIpcId = XmlDevice.getStrValue(hmData.get("RelateIpc"));
            relateCh = XmlDevice.getS32Value(hmData.get("RelateChannel"));
            channel = XmlDevice.getS32Value(hmData.get("Channel"));
            zoneNum = XmlDevice.getS32Value(hmData.get("Zone"));
            saInfo.setZoneNum(zoneNum);
        } else {
            // JSON parse errors are caught and printed, so the returned object may be only partly
            // filled.
            try {
                String strAlarmInfo = intent.getStringExtra("IT_ALARM_INFO");
                JSONObject jsonObject = new JSONObject(strAlarmInfo);

                // 检测是否含有设备id字段，若没有则是数据出错，忽略掉。
                if (!jsonObject.isNull("id")) {
                    strAlarmCodeName = jsonObject.getString("s");
                    strDevId = jsonObject.getString("id");
                    strRelateIpcId = jsonObject.getString("vid");
                    relateCh = jsonObject.getInt("c");

                    if (!jsonObject.isNull("n")) {
                        strSubDevAlias = jsonObject.getString("n");
                        saInfo.setAlarmSubDevAlias(strSubDevAlias);
                    }

                    MaDataBase mHdb = new MaDataBase();
                    strAlias = mHdb.getDevAlias(strDevId);
                    // Unlike the XML path, a missing alias here falls back to the device id.
                    strAlias = TextUtils.isEmpty(strAlias) ? strDevId : strAlias;

                    saInfo.setAlarmDevId(strDevId);
                    saInfo.setAlarmDevAlias(strAlias);
                    saInfo.setAlarmCodeName(AlarmUtil.getAlarmString(strAlarmCodeName));

                    // The zone number is optional; without z it keeps its default.
                    if (!jsonObject.isNull("z")) {// 防区号
                        zoneNum = jsonObject.getInt("z");
                        saInfo.setZoneNum(zoneNum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: an XML alarm with empty RelateIpc, DevId A and Channel 3 yields relate camera A
        // on channel 3. A JSON alarm with an empty vid yields its own id with channel -1.
        if (TextUtils.isEmpty(strRelateIpcId)) {
            saInfo.setRelateIpcId(strDevId);
            saInfo.setRelateCh(channel);
        } else {
            saInfo.setRelateIpcId(strRelateIpcId);
            saInfo.setRelateCh(relateCh);
        }

        return saInfo;
    }

    public static void sendPushData(final String alarmId, final String action, final String strAlarmInfo,
                                    final HashMap<String, String> hmData) {
        LogUtil.d(strAlarmInfo);
        // Alarms with an empty id are dropped before any database work.
        if (TextUtils.isEmpty(alarmId)) {
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                // The database call runs on a pool thread, and onPostExecute runs on the main
                // thread.
                return new MaDataBase().isInsertAlarmId(alarmId);
            }

            @Override
            protected void onPostExecute(Boolean isInsert) {
                super.onPostExecute(isInsert);

                // While the main screen is alive a new alarm goes out as a broadcast; otherwise
                // processAlarmNotify handles it.
                if (isInsert && AppUtil.isAppMainThreadAlive()) {
                    // 发广播
                    Intent eve = new Intent(action);
                    eve.putExtra("IT_ALARM_INFO", strAlarmInfo);
                    if (hmData != null) {
                        eve.putExtra("IT_HMDATA", hmData);
                    }
                    MaApplication.getContext().sendBroadcast(eve);
                } else if (isInsert) {
                    processAlarmNotify(action, strAlarmInfo, hmData);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void sendPushData(String alarmId, String action, String strAlarmInfo) {
        // Passes no field map, so it only suits JSON payloads; the XML path in processAlarmNotify
        // reads from the map.
        sendPushData(alarmId, action, strAlarmInfo, null);
    }

    /**
     * 系统通知设置检测，通知被关闭时返回true
     */
    public static boolean isNotificationEnableMa() {
        Context context = MaApplication.getContext();
        // Below KitKat the method reports notifications as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean result = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the public NotificationManagerCompat check is used and
                // inverted to match this method's meaning.
                return !NotificationManagerCompat.from(context).areNotificationsEnabled();
            } else {
                AppOpsManager appOps = (AppOpsManager)context.
                        getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String  pkg = MaApplication.getAppPackageName();
                int uid = appInfo.uid;
                try {
                    // From KitKat to Marshmallow, checkOpNoThrow is called through reflection with
                    // the OP_POST_NOTIFICATION value, this app's uid and package; any mode other
                    // than MODE_ALLOWED means disabled.
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                            Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.
                            getDeclaredField("OP_POST_NOTIFICATION");
                    int value = (int)opPostNotificationValue.get(Integer.class);
                    result = ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                            != AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    // If reflection fails, result stays false, so the method reports notifications
                    // as enabled.
                    e.printStackTrace();
                }

                return result;
            }
        } else {
            return false;
        }
    }

    /**
     * 跳转到设置-通知
     */
    private static void goToSetNotification(Context context) {
        Intent intent;
        // Android O and later open the app's notification settings page; older versions open the
        // app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        try {
            // A missing settings screen throws when started; the exception is caught and printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知对话框，提示去打开app设置中的通知权限
     */
    public static void showNotificationDialog(final Context context) {
        // AlertDialog needs an Activity context. Cancel only closes the dialog, and confirm opens
        // the settings page and then cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.all_tips);
        builder.setMessage(R.string.setting_push);
        builder.setNegativeButton(R.string.all_cancel, null);
        builder.setPositiveButton(R.string.all_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PushUtil.goToSetNotification(context);
                dialogInterface.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 请求是否开启设备推送
     */
    public static void reqPushEnable(boolean isEnable) {
        // 如果isEnable为false, 清除本地记录的token
        final String refresh = AppUtil.getPushToken();
        // When disabling, the stored token becomes empty, but the Uuid field below still carries
        // the current token in both cases.
        final String token = isEnable ? refresh : "";
        MaApplication.setTokenRefresh(token);

        HashMap<String, String> map = new HashMap<>();
        map.put("PushEn", XmlDevice.setBolValue(isEnable));
        map.put("IdentityId", XmlDevice.setStrValue(AppUtil.getDeviceUuid()));
        map.put("Uuid", XmlDevice.setStrValue(refresh));
        map.put("RegType", XmlDevice.setStrValue("android"));
        map.put("Account", XmlDevice.setStrValue(MaApplication.getAccount()));

        // The request is queued on TaskDispatcher and sent later; this method does not wait for or
        // check the reply.
        StructTask info = new StructTask();
        info.setCmd(2);
        info.setSecondLabel("Pat");
        info.setThirdLabel("PushEnable");
        info.setMapLabel(map);
        info.setResId(R.array.PushEnable);// 自定义回复解析,用于判断回复是否成功
        info.setTapDef(4097);// 用于发送命令
        TaskDispatcher.getInstance().addTask(info);
    }
}
