/*
 * Holds process-wide state for the app and turns pushed alarm messages into device-state updates,
 * toasts, sounds and broadcasts. onCreate stores the application context. In the main process it
 * also starts push, registers one broadcast receiver and tracks foreground and background changes
 * to start or stop the network layer. The receiver passes XML and JSON alarm intents to
 * processNotifyMainThread, which decodes them by message type, updates devices through DeviceUtil
 * and re-broadcasts changes under other actions for screens to pick up. Device and area lists are
 * loaded lazily from MaDataBase on first read and shared by every caller until a setter replaces
 * them; most other static fields are plain get/set slots.
 */
package com;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.crrepa.ble.CRPBleClient;
import com.database.MaDataBase;
import com.ndk.manage.NetManage;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.R;
import com.tech.util.LogUtil;
import com.tech.util.ToastUtil;
import com.tech.xml.XmlDevice;
import com.util.AppFrontBackHelper;
import com.util.AppServerManager;
import com.util.AppUtil;
import com.util.DeviceUtil;
import com.util.JurisdictionUtil;
import com.util.PushUtil;
import com.util.SharedPreferencesUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.webrtc.ContextUtils;

/**
 * Application subclass whose static members act as a global store reachable without an instance,
 * so any value here lives as long as the process and is shared by all screens.
 */
public class MaApplication extends MultiDexApplication {
    /**
     * Intent extra keys exposed for other classes; none of them is read inside this class.
     */
    public static final String IT_ID = "IT_ID";
    public static final String IT_EDIT = "IT_EDIT";
    public static final String IT_ADD = "IT_ADD";
    public static final String IT_CTRL = "IT_CTRL";

    /**
     * Starts true. When false, the alarm branch of processNotifyMainThread shows no dialog and
     * playSound plays nothing at all.
     */
    private static boolean m_bIsShowAlarm = true;
    private static boolean m_bIsLoadWeather;
    /**
     * Set by the front/back listener and cleared on screen off; read back through
     * isAppOnForeground.
     */
    private static boolean m_bIsAppOnForeground;
    private static boolean m_bIsNotifyAlarm;
    private static boolean m_bIsInitGlnk;
    private static boolean m_bIsUpdateDevListAddDev;
    private static boolean m_bIsUpdateShareAccount;
    private static boolean m_bIsShowUpdateDialog;
    private static CRPBleClient m_bleClient;

    private static int m_s32AddDevFeaturesType;
    private static int m_s32MainActivityListViewPosition;
    private static int m_s32AlarmCount;
    private static int m_s32Version;

    private static long m_s64AddDevType;
    private static long m_s64CtrlDevType;

    /**
     * Created on the first playSound call and then kept for the life of the process.
     */
    private static SoundPool m_soundPool;

    private static String m_strAccount;
    private static final String EMPTY = "";
    private static String m_strCtrlDevId;
    private static String m_strAlarmData;
    private static String m_strShareAccount;
    private static String m_strSelectHostDevId;
    private static String m_strSelectVideoDevId;
    /**
     * Token stored through setTokenRefresh. The ACTION_TOKEN_REFRESH handler compares the current
     * push token with it, and because it starts empty, any non-empty token counts as new until a
     * value is stored.
     */
    private static String m_strTokenRefresh = EMPTY;
    private static String m_strUserTerminal = EMPTY;

    /**
     * Created lazily by whichever of processNotifyMainThread or the list getters runs first, then
     * shared by all of them.
     */
    private static MaDataBase m_dataBase;
    private static Context m_context;
    /**
     * Cached lists handed out by reference: a caller that edits a returned list edits the copy
     * every other caller sees. A setter replaces the cache, and passing null makes the next lazy
     * getter reload from the database.
     */
    private static List<HashMap<String, Object>> m_listMapVideoDev;
    private static List<HashMap<String, Object>> m_listMapHostDev;
    private static List<HashMap<String, Object>> m_listMapMainDev;
    private static List<HashMap<String, Object>> m_listMapMainArea;
    private static List<HashMap<String, Object>> m_listMapSubDev;
    private static List<HashMap<String, Object>> m_listMapSubArea;
    private static Location m_location;

    private long m_s64AlarmDialogShowTime;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before anything else, since getAppPackageName on the next line and playSound
        // both read m_context.
        m_context = getApplicationContext();
        LogUtil.setCustomTagPrefix(getAppPackageName());
        LogUtil.d("onCreate() " + Build.MANUFACTURER);

        // Every process of the app creates its own Application and runs onCreate. This check keeps
        // push setup, the receiver and the lifecycle listener to the main process only.
        if (AppUtil.isMainProcess()) {
            // 初始化推送
            PushUtil.initPush(m_context);
            // Hands the application context to the WebRTC library's ContextUtils, which keeps it
            // for its own use.
            ContextUtils.initialize(m_context);
            registerBroadcastReceiver();

            // The listener below pairs each network start with a stop: NetProcess.setup on
            // entering the foreground, NetProcess.destroy on leaving it. Both happen only for
            // auto-login users.
            new AppFrontBackHelper().register(MaApplication.this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    m_bIsAppOnForeground = true;
                    if (SharedPreferencesUtil.isAutoLogin()) {
                        NetProcess.setup();

                        // Clears any notifications posted while the app was in the background,
                        // because the app now handles alarms itself.
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        PushUtil.setupPushService();
                    }
                }

                @Override
                public void onBack() {
                    // Going to the background tears the network layer down and hands alarm
                    // delivery over to PushUtil.setNotifyOnPush.
                    m_bIsAppOnForeground = false;
                    if (SharedPreferencesUtil.isAutoLogin()) {
                        NetProcess.destroy();
                        PushUtil.setNotifyOnPush();
                    }
                }
            });
        }
    }

    /**
     * Registers one receiver for the alarm, token, screen and connectivity actions, all handled in
     * m_broadcastReceiverNotice.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ALARM_XML");
        intentFilter.addAction("ACTION_ALARM_JSON");
        intentFilter.addAction("ACTION_TOKEN_REFRESH");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported, so the custom actions can only
        // come from broadcasts inside the app; older releases use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(m_broadcastReceiverNotice, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(m_broadcastReceiverNotice, intentFilter);
        }
    }

    private BroadcastReceiver m_broadcastReceiverNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // Both alarm formats are handled only while auto-login is on; otherwise they are
            // dropped.
            if ("ACTION_ALARM_XML".equals(strAction) || "ACTION_ALARM_JSON".equals(strAction)) {
                if (SharedPreferencesUtil.isAutoLogin()) {
                    processNotifyMainThread(intent, strAction);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(strAction)) {
                // Screen on and screen off both clear the flag that isLoadWeather reports.
                m_bIsLoadWeather = false;
            } else if (Intent.ACTION_SCREEN_OFF.equals(strAction)) {
                /* 重置获取天气标志 */
                m_bIsLoadWeather = false;
                // Screen off is treated like going to the background. The flag check makes sure
                // the network layer is destroyed only once, and not again if the app was already
                // in the background.
                if (m_bIsAppOnForeground) {
                    m_bIsAppOnForeground = false;
                    NetProcess.destroy();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(strAction)) {
                // Network changes matter only for auto-login users. A missing service or no active
                // network ends handling without any action.
                if (!SharedPreferencesUtil.isAutoLogin()) {
                    return;
                }

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    return;
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return;
                }
                int type = networkInfo.getType();
                // Only mobile or Wi-Fi connections trigger a refresh. Auto-authentication users
                // re-register server info directly with their custom id; the others get an
                // ACTION_UPDATE_SERVER_INFO broadcast carrying 100 for its listeners.
                if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
                    if (SharedPreferencesUtil.isAutoAuthentication()) {
                        AppServerManager.getInstance().regServerInfo(SharedPreferencesUtil.getLoginCustomId());
                    } else if (SharedPreferencesUtil.isAutoLogin()) {
                        Intent intentServerInfo = new Intent("ACTION_UPDATE_SERVER_INFO");
                        intentServerInfo.putExtra("IT_SERVER_INFO_UPDATE", 100);
                        sendBroadcast(intentServerInfo);
                    }
                }
            } else if ("ACTION_TOKEN_REFRESH".equals(strAction)) {
                if (SharedPreferencesUtil.isAutoLogin()) {
                    if (SharedPreferencesUtil.isPushSwitch()) {
                        String strTokenRefresh = AppUtil.getPushToken();
                        // Push is re-enabled only when the current token is non-empty and differs
                        // from the stored one. This handler does not store the new token itself;
                        // that happens through setTokenRefresh.
                        if (!TextUtils.isEmpty(strTokenRefresh) && !strTokenRefresh.equals(m_strTokenRefresh)) {
                            PushUtil.reqPushEnable(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles one alarm intent in two stages. First the XML or JSON branch fills the local alarm
     * fields, and some message types are fully handled right there. Then the shared tail runs only
     * when bIsProcess was set, which happens for XML InfoType 1 or a JSON message with an "id",
     * and only if the device is known as the user's own or a shared one. A missing XML map or a
     * parse failure returns early without any effect.
     */
    private void processNotifyMainThread(Intent intent, String strAction) {
        String strAlarmExtra = intent.getStringExtra("IT_ALARM_INFO");
        if (m_dataBase == null) {
            m_dataBase = new MaDataBase();
        }

        // 标志位
        boolean bIsProcess = false;
        boolean bIsXmlMessage = "ACTION_ALARM_XML".equals(strAction);

        // 设备ID
        String strDevId = EMPTY;

        // Defaults used when a message omits a field: -1 for both channels, an empty IPC id, and
        // area 1, which sends operatingAlarmStatusPush down its non-area path.
        int s32PlayChannel = -1;
        String strRelateIpc = EMPTY;
        int s32RelateChannel = -1;
        String strAlarmEvent = EMPTY;
        String strAlarmName = EMPTY;
        int s32AlarmArea = 1;
        boolean bIsAlarmExtra = false;
        // Stays null for JSON messages and is passed as is to the PushUtil dialog and video calls.
        HashMap<String, String> hashMapAlarm = null;

        if (bIsXmlMessage) {
            // Unchecked cast of the serialized extra; a missing map ends handling at once.
            hashMapAlarm = (HashMap<String, String>) intent.getSerializableExtra("IT_HMDATA");
            if (hashMapAlarm == null) {
                return;
            }
            int s32InfoType = XmlDevice.getS32Value(hashMapAlarm.get("InfoType"));
            switch (s32InfoType) {
                // The only XML case that sets bIsProcess, so it is the only XML message that
                // reaches the shared alarm tail. A "w.wav" sound value later selects playSound(8)
                // instead of playSound(0).
                case 1:/**< 设备报警消息 */
                    strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                    strAlarmName = XmlDevice.getStrValue(hashMapAlarm.get("Alias"));
                    strAlarmEvent = XmlDevice.getStrValue(hashMapAlarm.get("AlarmEvent"));
                    strRelateIpc = XmlDevice.getStrValue(hashMapAlarm.get("RelateIpc"));
                    s32RelateChannel = XmlDevice.getS32Value(hashMapAlarm.get("RelateChannel"));
                    s32PlayChannel = XmlDevice.getS32Value(hashMapAlarm.get("Channel"));
                    s32AlarmArea = XmlDevice.getS32Value(hashMapAlarm.get("Area"));
                    boolean bIsWavResource = "w.wav".equals(XmlDevice.getStrValue(hashMapAlarm.get("Sound")));
                    if (bIsWavResource) {
                        bIsAlarmExtra = true;
                    }
                    bIsProcess = true;
                    break;
                // For a device of the user's own, shows the alias (or the id when the alias is
                // empty) with an offline text when State is 0 and an online text for any other
                // value, then updates and re-broadcasts its state. A shared device only raises the
                // shared-device flag and sends share broadcast type 4.
                case 2:/**< 设备在线状态/报警状态 */
                    strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                    if (m_dataBase.isExistDevId(strDevId)) {
                        int s32AlarmStatus = XmlDevice.getS32Value(hashMapAlarm.get("AlarmState"));
                        long s64DevType = XmlDevice.getS64Value(hashMapAlarm.get("DevType"));
                        int s32DevState = XmlDevice.getS32Value(hashMapAlarm.get("State"));
                        String strAlias = XmlDevice.getStrValue(hashMapAlarm.get("Alias"));
                        if (TextUtils.isEmpty(strAlias)) {
                            strAlias = strDevId;
                        }
                        strAlias = strAlias + "  " + getString(s32DevState == 0 ? R.string.all_dev_offline : R.string.all_dev_online);
                        ToastUtil.showTips(strAlias);
                        DeviceUtil.updateState(strDevId, s32AlarmStatus, s32DevState, s64DevType);
                        sendBroadcast(strDevId, s32AlarmStatus, s64DevType);
                    } else if (m_dataBase.isExistShareDevId(strDevId)) {
                        SharedPreferencesUtil.saveUpdateOthersShareNotification(true);
                        sendShareBroadcast(4);
                    }
                    break;
                // Reads the full XML extra, not the summary map, and takes the highest AreaStatus
                // across all Ln entries as the device status. For example, entries 1, 3 and 2 give
                // 3, the arm status. A device only toasts, plays a sound and updates when this
                // result differs from the status stored in the database.
                case 3:/**< 设备布撤防状态 */
                    strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                    if (m_dataBase.isExistDevId(strDevId)) {
                        // Expects the IT_ALARM_INFO extra to be present for this message type.
                        Document document = XmlDevice.parseInStreamToDoc(new ByteArrayInputStream(strAlarmExtra.getBytes()));
                        String[] strLnLabel = XmlDevice.getXmlLabel(document);

                        int s32AlarmStatus = 0;
                        try {
                            List<HashMap<String, Object>> listMapAlarmState = (List<HashMap<String, Object>>) XmlDevice.parseLnList(document, strLnLabel).get("Ln");
                            for (HashMap<String, Object> hashMapAreaState : listMapAlarmState) {
                                int s32status = XmlDevice.getS32Value((String) hashMapAreaState.get("AreaStatus"));
                                // The test is strict, so equal statuses keep the first match. The
                                // name always comes from the message Alias, never from the area
                                // entry.
                                if (s32status > s32AlarmStatus) {
                                    s32AlarmStatus = s32status;
                                    strAlarmName = XmlDevice.getStrValue(hashMapAlarm.get("Alias"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // An empty list, or one where every area is 0, ends handling with no
                        // update.
                        if (s32AlarmStatus == 0) {
                            return;
                        }

                        int s32SelectAlarmStatus = m_dataBase.getDevAlarmStatus(strDevId);
                        if (s32AlarmStatus != s32SelectAlarmStatus) {
                            if (TextUtils.isEmpty(strAlarmName)) {
                                strAlarmName = strDevId;
                            }
                            strAlarmName = strAlarmName + "  ";
                            // Only statuses 1, 2 and 3 get a toast. Any other non-zero value, such
                            // as 4, is still written to the database and broadcast, but silently,
                            // since playSound has no branch for it either.
                            switch (s32AlarmStatus) {
                                case 1:/**< 撤防 */
                                    strAlarmName = strAlarmName + getString(R.string.all_system_disarm);
                                    ToastUtil.showTips(strAlarmName);
                                    break;
                                case 3:/**< 布防 */
                                    strAlarmName = strAlarmName + getString(R.string.all_system_arm);
                                    ToastUtil.showTips(strAlarmName);
                                    break;
                                case 2:/**< 留守 */
                                    strAlarmName = strAlarmName + getString(R.string.all_system_stay);
                                    ToastUtil.showTips(strAlarmName);
                                    break;
                                default:
                                    break;
                            }
                            playSound(s32AlarmStatus);
                            DeviceUtil.updateAlarmState(strDevId, s32AlarmStatus);
                            sendBroadcast(strDevId, s32AlarmStatus, 0);
                        }
                    } else if (m_dataBase.isExistShareDevId(strDevId)) {
                        SharedPreferencesUtil.saveUpdateOthersShareNotification(true);
                        sendShareBroadcast(4);
                    }
                    break;
                // Network-type change for an own device; the broadcast passes -1 as the alarm
                // status because only the state and network type were updated.
                case 9:/**< 网络状态变化 */
                    strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                    if (m_dataBase.isExistDevId(strDevId)) {
                        long s64DevType = XmlDevice.getS64Value(hashMapAlarm.get("DevType"));
                        int s32DevNetType = XmlDevice.getS32Value(hashMapAlarm.get("NetType"));
                        DeviceUtil.updateState(strDevId, s64DevType, s32DevNetType);
                        sendBroadcast(strDevId, -1, s64DevType);
                    }
                    break;
                // Raises the flag returned by isUpdateAreaDevList and asks listeners to reload the
                // main device list.
                case 10:/**< 列表同步变更 */
                    setIsUpdateAreaDevList(true);
                    sendBroadcast(new Intent("ACTION_UPDATE_MAIN_DEV_LIST"));
                    break;
                case 4:/**< 上报位置 */
                    sendLocation();
                    break;
                // Splits the id on "-" and shows the last 8 characters of the second part. For
                // example, "ab-0012345678" shows "12345678". The second part is expected to be at
                // least 8 characters long.
                case 6:/**< 远程开门 */
                    strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                    if (!TextUtils.isEmpty(strDevId)) {
                        String[] strArrDevId = strDevId.split("-");
                        if (strArrDevId.length > 1) {
                            String strShowId = strArrDevId[1];
                            int s32StrLength = strShowId.length();
                            PushUtil.showRequestOpenDoorActivity(strShowId.substring(s32StrLength - 8, s32StrLength), strDevId);
                            playSound(8);
                        }
                    }
                    break;
                // Privacy updates are applied only when JurisdictionUtil approves code 74 and the
                // device is the user's own.
                case 7:/**< 隐私模式状态更新 */
                    if (JurisdictionUtil.checkJurisdictionCode(74)) {
                        strDevId = XmlDevice.getStrValue(hashMapAlarm.get("DevId"));
                        if (m_dataBase.isExistDevId(strDevId)) {
                            DeviceUtil.updatePrivacy(strDevId, XmlDevice.getS32Value(hashMapAlarm.get("Privacy")));
                            sendBroadcast(strDevId, -1, 0);
                        }
                    }
                    break;
                // Skips share messages whose IdentityId equals this installation's uuid. When the
                // uuid is empty, every message is handled, raising both share flags and
                // broadcasting the message's ShareAction value.
                case 8:/**< 分享的设备信息 */
                    String strIdentityId = XmlDevice.getStrValue(hashMapAlarm.get("IdentityId"));
                    String strDeviceUuid = AppUtil.getDeviceUuid();
                    if (TextUtils.isEmpty(strDeviceUuid) || !strDeviceUuid.equals(strIdentityId)) {
                        SharedPreferencesUtil.saveUpdateShareNotification(true);
                        SharedPreferencesUtil.saveUpdateOthersShareNotification(true);
                        sendShareBroadcast(XmlDevice.getS32Value(hashMapAlarm.get("ShareAction")));
                    }
                    break;
                default:
                    break;
            }
        } else if ("ACTION_ALARM_JSON".equals(strAction)) {
            // JSON推送处理
            try {
                JSONObject jsonObject = new JSONObject(strAlarmExtra);
                if (!jsonObject.isNull("id")) {
                    bIsProcess = true;
                    strAlarmEvent = jsonObject.getString("s");
                    strDevId = jsonObject.getString("id");
                    strRelateIpc = jsonObject.getString("vid");
                    s32RelateChannel = jsonObject.getInt("c");
                    if (!jsonObject.isNull("a")) {
                        s32AlarmArea = jsonObject.getInt("a");
                    }
                    strAlarmName = m_dataBase.getDevAlias(strDevId);
                    if ("w.wav".equals(jsonObject.getString("sound"))) {
                        bIsAlarmExtra = true;
                    }
                } else if (!jsonObject.isNull("Action")) {
                    strDevId = jsonObject.getString("Id");
                    JSONObject jsonAction = jsonObject.getJSONObject("Action");
                    int s32SwitchStatus = jsonAction.getInt("Cmd");

                    // Only Cmd 1 is applied, using field S of the first element of L as the new
                    // alarm status.
                    if (s32SwitchStatus == 1) {
                        JSONArray jsonArray = jsonAction.getJSONArray("L");
                        JSONObject jsonData = (JSONObject) jsonArray.get(0);
                        int s32Status = jsonData.getInt("S");
                        DeviceUtil.updateAlarmState(strDevId, s32Status);
                        sendBroadcast(strDevId, s32Status, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // Events 1401, 3401 and 3441 become status changes 1, 3 and 2 with the disarm, arm and
        // stay texts. Any other event is shown as an alarm, but only while the alarm display and
        // the push switch are both on.
        if (bIsProcess && (m_dataBase.isExistDevId(strDevId) || m_dataBase.isExistShareDevId(strDevId))) {
            if (TextUtils.isEmpty(strAlarmName)) {
                strAlarmName = strDevId;
            }

            if ("1401".equals(strAlarmEvent)) {
                operatingAlarmStatusPush(strDevId, s32AlarmArea, strAlarmName, 1, getString(R.string.all_system_disarm));
            } else if ("3401".equals(strAlarmEvent)) {
                operatingAlarmStatusPush(strDevId, s32AlarmArea, strAlarmName, 3, getString(R.string.all_system_arm));
            } else if ("3441".equals(strAlarmEvent)) {
                operatingAlarmStatusPush(strDevId, s32AlarmArea, strAlarmName, 2, getString(R.string.all_system_stay));
            } else if (m_bIsShowAlarm && SharedPreferencesUtil.isPushSwitch()) {
                // Events 1601 and 1602 return right after playSound(11), skipping the dialog and
                // the shared-device notification below.
                if ("1601".equals(strAlarmEvent) || "1602".equals(strAlarmEvent)) {
                    playSound(11);
                    return;
                }

                if (bIsAlarmExtra) {
                    playSound(8);
                } else {
                    playSound(0);
                }

                // Opens the alarm video screen when PushUtil treats the event as an alarm and
                // finds a video to show for the device and channel; otherwise it falls back to the
                // plain alarm dialog.
                if (PushUtil.isAlarmEvent(strAlarmEvent) && PushUtil.isShowAlarmVideoActivity(m_dataBase, strDevId, s32PlayChannel, strRelateIpc, s32RelateChannel)) {
                    PushUtil.showAlarmVideoActivity(strDevId, strRelateIpc, strAction, strAlarmExtra, hashMapAlarm);
                } else {
                    PushUtil.showAlarmDialog(strAction, strAlarmExtra, hashMapAlarm);
                }
            }

            // Runs for every processed event that did not return early, including the status
            // events above.
            if (m_dataBase.isExistShareDevId(strDevId)) {
                SharedPreferencesUtil.saveUpdateOthersShareNotification(true);
                sendShareBroadcast(4);
            }
        }
    }

    /**
     * With an area above 1, only the area toast and ACTION_UPDATE_AREA are sent; the stored device
     * status stays unchanged. For area 1 or lower, a new status is toasted, played, stored and
     * broadcast. For example, stored 3 with incoming 1 gives a disarm toast and an update, while
     * stored 1 with incoming 1 falls back to the area message.
     */
    private void operatingAlarmStatusPush(String strDevId, int s32AlarmArea, String strAlarmName, int s32Status, String strStatusName) {
        if (s32AlarmArea > 1) {
            updateArea(strDevId, s32AlarmArea, strAlarmName, strStatusName);
        } else {
            int s32SelectAlarmStatus = m_dataBase.getDevAlarmStatus(strDevId);
            if (s32SelectAlarmStatus != s32Status) {
                ToastUtil.showTips(strAlarmName + "   " + strStatusName);
                playSound(s32Status);
                DeviceUtil.updateAlarmState(strDevId, s32Status);
                sendBroadcast(strDevId, s32Status, 0);
            } else {
                updateArea(strDevId, s32AlarmArea, strAlarmName, strStatusName);
            }
        }
    }

    /**
     * Shows the area toast and tells ACTION_UPDATE_AREA listeners which device to refresh, without
     * writing anything to the database.
     */
    private void updateArea(String strDevId, int s32AlarmArea, String strAlarmName, String strStatusName) {
        ToastUtil.showTips(getAreaAlarmString(s32AlarmArea, strAlarmName, strStatusName));
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_AREA");
        intent.putExtra("IT_DEV_ID", strDevId);
        sendBroadcast(intent);
    }

    /**
     * For example, alias "Hall", area 2 and the arm text give "Hall", a newline, then the
     * setting_area text followed by "2:  " and the arm text.
     */
    private String getAreaAlarmString(int s32AlarmArea, String strAlarmName, String strStatusName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strAlarmName).append("\n").append(getString(R.string.setting_area)).append(s32AlarmArea).append(":").append("  ").append(strStatusName);
        return stringBuilder.toString();
    }

    /**
     * Builds a "Pat"/"Pos" parameter set from the account, the device uuid and the user database
     * id, with empty coordinates, height 0 and For 1, then sends it through NetManage with request
     * code 3745.
     */
    private void sendLocation() {
        HashMap<String, String> hashMapLocation = new HashMap<>();
        hashMapLocation.put("Account", XmlDevice.setStrValue(getAccount()));
        hashMapLocation.put("IdentityId", XmlDevice.setStrValue(AppUtil.getDeviceUuid()));
        hashMapLocation.put("UserDbId", XmlDevice.setS32Value(SharedPreferencesUtil.getUserDbId()));
        hashMapLocation.put("Longitude", XmlDevice.setStrValue(EMPTY));
        hashMapLocation.put("Latitude", XmlDevice.setStrValue(EMPTY));
        hashMapLocation.put("Height", XmlDevice.setS32Value(0));
        hashMapLocation.put("For", XmlDevice.setS32Value(1));
        hashMapLocation.put("UserData", XmlDevice.setStrValue(EMPTY));
        byte[] bsLocationData = XmlDevice.setSimplePara("Pat", "Pos", hashMapLocation);
        NetManage.getSingleton().reqTap(bsLocationData, 3745);
    }

    /**
     * 获取我的设备列表
     */
    public static List<HashMap<String, Object>> getCtrlDevList() {
        // Always loads and caches the main device list. For user types 2 and 8 it also loads the
        // sub-device list and returns that instead. Both lists stay cached, so later database
        // changes are only seen after a setter replaces them.
        if (m_dataBase == null) {
            m_dataBase = new MaDataBase();
        }

        int s32Type = SharedPreferencesUtil.getUserType();
        if (m_listMapMainDev == null) {
            m_listMapMainDev = new ArrayList<>();
            m_listMapMainDev.addAll(m_dataBase.fetchDeviceAllData());
        }
        if (s32Type == 2 || s32Type == 8) {
            if (m_listMapSubDev == null) {
                m_listMapSubDev = new ArrayList<>();
                m_listMapSubDev.addAll(m_dataBase.fetchSubDeviceAllData());
            }
        }
        return s32Type == 2 || s32Type == 8 ? m_listMapSubDev : m_listMapMainDev;
    }

    /**
     * 获取我的设备防区列表
     *
     * @return List<HashMap < String, Object>>
     */
    public static List<HashMap<String, Object>> getCtrlAreaList() {
        // Same pattern as getCtrlDevList, for areas: types 2 and 8 get the sub-area list, all
        // other types the main one.
        if (m_dataBase == null) {
            m_dataBase = new MaDataBase();
        }

        int s32Type = SharedPreferencesUtil.getUserType();
        if (m_listMapMainArea == null) {
            m_listMapMainArea = new ArrayList<>();
            m_listMapMainArea.addAll(m_dataBase.fetchAreaAllData());
        }
        if (s32Type == 2 || s32Type == 8) {
            if (m_listMapSubArea == null) {
                m_listMapSubArea = new ArrayList<>();
                m_listMapSubArea.addAll(m_dataBase.fetchSubAreaAllData());
            }
        }
        return (s32Type == 2 || s32Type == 8) ? m_listMapSubArea : m_listMapMainArea;
    }

    /**
     * 发送广播
     *
     * @param strDevId     设备ID
     * @param s32DevState  设备状态
     * @param s64DevType   设备类型
     */
    private void sendBroadcast(String strDevId, int s32DevState, long s64DevType) {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_ALARM_STATUS");

        intent.putExtra("IT_DEV_ID", strDevId);
        intent.putExtra("IT_DEV_TYPE", s64DevType);
        intent.putExtra("IT_ALARM_STATUS", s32DevState);

        sendBroadcast(intent);
    }

    /**
     * 发送分享通知广播
     * @param s32ShareType 分享类型
     */
    private void sendShareBroadcast(int s32ShareType) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SHARE_NOTIFICATION");
        intent.putExtra("IT_SHARE_NOTIFICATION_TYPE", s32ShareType);
        sendBroadcast(intent);
    }

    /**
     * Plays nothing while the alarm display or the push switch is off. Statuses 1, 2 and 3 all
     * play id 8, 9 plays 4, 10 plays 5, 8 plays 7, and every other value is silent. Because the
     * pool is built from m_context, onCreate must have run first.
     */
    public static void playSound(int s32Status) {
        if (!m_bIsShowAlarm || !SharedPreferencesUtil.isPushSwitch()) {
            return;
        }

        if (m_soundPool == null) {
            // Up to 5 simultaneous streams on the system stream. The third argument of each load
            // call is a priority, not the id of the sound.
            m_soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
            m_soundPool.load(m_context, R.raw.stay, 1);
            m_soundPool.load(m_context, R.raw.disarm, 2);
            m_soundPool.load(m_context, R.raw.arm, 3);
            m_soundPool.load(m_context, R.raw.offline, 4);
            m_soundPool.load(m_context, R.raw.online, 5);
            m_soundPool.load(m_context, R.raw.alarm, 6);
            m_soundPool.load(m_context, R.raw.arm_sound, 7);
            m_soundPool.load(m_context, R.raw.beep, 8);
            m_soundPool.load(m_context, R.raw.record_voice, 9);
        }
        // play takes fixed ids rather than the values load returned, so which clip plays depends
        // on the ids SoundPool assigns in load order.
        if (s32Status == 2) {/** 留守 */
            m_soundPool.play(8, 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (s32Status == 1) {/** 撤防 */
            m_soundPool.play(8, 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (s32Status == 3) {/** 布防 */
            m_soundPool.play(8, 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (s32Status == 9) {/** 设备离线 */
            m_soundPool.play(4, 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (s32Status == 10) {/** 设备在线 */
            m_soundPool.play(5, 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (s32Status == 8) {
            m_soundPool.play(7, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    public static int getMainListViewPosition() {
        return m_s32MainActivityListViewPosition;
    }

    public static void setMainListViewPosition(int s32Position) {
        m_s32MainActivityListViewPosition = s32Position;
    }

    public static String getUserTermina() {
        return m_strUserTerminal;
    }

    public static void setUserTermina(String strUserTerminal) {
        m_strUserTerminal = strUserTerminal;
    }

    public static String getAlarmData() {
        return m_strAlarmData;
    }

    public static void setAlarmData(String strAlarmData) {
        m_strAlarmData = strAlarmData;
    }

    public static String getShareAccount() {
        return m_strShareAccount;
    }

    public static void setShareAccount(String strShareAccount) {
        m_strShareAccount = strShareAccount;
    }

    public static boolean isNotifyAlarm() {
        return m_bIsNotifyAlarm;
    }

    public static void setIsNotifyAlarm(boolean bIsNotifyAlarm) {
        m_bIsNotifyAlarm = bIsNotifyAlarm;
    }

    /**
     * The add-device flag backs the area/device list update flag, raised by XML message type 10
     * and cleared only through the setter.
     */
    public static boolean isUpdateAreaDevList() {
        return m_bIsUpdateDevListAddDev;
    }

    public static void setIsUpdateAreaDevList(boolean bIsUpdateDevList) {
        m_bIsUpdateDevListAddDev = bIsUpdateDevList;
    }

    public static boolean isUpdateShareAccount() {
        return m_bIsUpdateShareAccount;
    }

    public static void setIsUpdateShareAccount(boolean bIsUpdateShareAccount) {
        m_bIsUpdateShareAccount = bIsUpdateShareAccount;
    }

    public static long getAddDevType() {
        return m_s64AddDevType;
    }

    public static void setAddDevType(long s64Type) {
        m_s64AddDevType = s64Type;
    }

    public static int getAddDevFeaturesType() {
        return m_s32AddDevFeaturesType;
    }

    public static void setAddDevFeaturesType(int s32Type) {
        m_s32AddDevFeaturesType = s32Type;
    }

    /**
     * Besides the alarm dialog, this flag also silences every playSound call.
     */
    public static void setIsShowAlarmDialog(boolean bIsShowAlarmDialog) {
        m_bIsShowAlarm = bIsShowAlarmDialog;
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return m_context;
    }

    public static void setMainAreaList(List<HashMap<String, Object>> listMapMainArea) {
        MaApplication.m_listMapMainArea = listMapMainArea;
    }

    /**
     * Lazily fills the main area cache from the database, creating the database on first use.
     * getCtrlAreaList shares this same cached list.
     */
    public static List<HashMap<String, Object>> getMainAreaList() {
        if (m_listMapMainArea == null) {
            m_listMapMainArea = new ArrayList<>();
            if (m_dataBase == null) {
                m_dataBase = new MaDataBase();
            }
            m_listMapMainArea.addAll(m_dataBase.fetchAreaAllData());
        }
        return m_listMapMainArea;
    }

    public static void setMainDevList(List<HashMap<String, Object>> listMapMainDev) {
        MaApplication.m_listMapMainDev = listMapMainDev;
    }

    public static List<HashMap<String, Object>> getMainDevList() {
        if (m_listMapMainDev == null) {
            m_listMapMainDev = new ArrayList<>();
            if (m_dataBase == null) {
                m_dataBase = new MaDataBase();
            }
            m_listMapMainDev.addAll(m_dataBase.fetchDeviceAllData());
        }
        return m_listMapMainDev;
    }

    public static void setSubAreaList(List<HashMap<String, Object>> listMapSubArea) {
        MaApplication.m_listMapSubArea = listMapSubArea;
    }

    public static List<HashMap<String, Object>> getSubAreaList() {
        if (m_listMapSubArea == null) {
            m_listMapSubArea = new ArrayList<>();
            if (m_dataBase == null) {
                m_dataBase = new MaDataBase();
            }
            m_listMapSubArea.addAll(m_dataBase.fetchSubAreaAllData());
        }
        return m_listMapSubArea;
    }

    public static void setHostDevList(List<HashMap<String, Object>> listMapDev) {
        MaApplication.m_listMapHostDev = listMapDev;
    }

    /**
     * Host and video lists are never loaded from the database; they start empty and are filled
     * only through their setters.
     */
    public static List<HashMap<String, Object>> getHostDevList() {
        if (m_listMapHostDev == null) {
            m_listMapHostDev = new ArrayList<>();
        }
        return m_listMapHostDev;
    }

    public static void setVideoDevList(List<HashMap<String, Object>> listMapDev) {
        MaApplication.m_listMapVideoDev = listMapDev;
    }

    public static List<HashMap<String, Object>> getVideoDevList() {
        if (m_listMapVideoDev == null) {
            m_listMapVideoDev = new ArrayList<>();
        }
        return m_listMapVideoDev;
    }

    public static void setSubDevList(List<HashMap<String, Object>> listMapSubDev) {
        MaApplication.m_listMapSubDev = listMapSubDev;
    }

    /**
     * Unlike the other getters, this returns null until getCtrlDevList runs for user type 2 or 8
     * or setSubDevList is called.
     */
    public static List<HashMap<String, Object>> getSubDevList() {
        return m_listMapSubDev;
    }

    public static void setIsShowUpdateDialog(boolean bIsShowUpdateDialog) {
        m_bIsShowUpdateDialog = bIsShowUpdateDialog;
    }

    public static boolean isShowUpdateDialog() {
        return m_bIsShowUpdateDialog;
    }

    /**
     * Relies on m_context, so it fails if called before onCreate.
     */
    public static String getAppPackageName() {
        return m_context.getPackageName();
    }

    public static void setIsLoadWeather(boolean bIsLoadWeather) {
        m_bIsLoadWeather = bIsLoadWeather;
    }

    public static boolean isLoadWeather() {
        return m_bIsLoadWeather;
    }

    public static CRPBleClient getBleClient() {
        return m_bleClient;
    }

    public static String getCtrlDevId() {
        return m_strCtrlDevId;
    }

    public static void setCtrlDevId(String strCtrlDevId) {
        m_strCtrlDevId = strCtrlDevId;
    }

    public static long getCtrlDevType() {
        return m_s64CtrlDevType;
    }

    public static void setCtrlDevType(long s64Type) {
        m_s64CtrlDevType = s64Type;
    }

    public static String getSelectHostDevId() {
        return m_strSelectHostDevId;
    }

    public static void setSelectHostDevId(String strSelectHostDevId) {
        m_strSelectHostDevId = strSelectHostDevId;
    }

    public static String getSelectVideoDevId() {
        return m_strSelectVideoDevId;
    }

    public static void setSelectVideoDevId(String strSelectVideoDevId) {
        m_strSelectVideoDevId = strSelectVideoDevId;
    }

    public static boolean isInitGlnk() {
        return m_bIsInitGlnk;
    }

    public static void setIsInitGlnk(boolean bIsInitGlnk) {
        m_bIsInitGlnk = bIsInitGlnk;
    }

    /**
     * Caches the account from SharedPreferencesUtil. A null or empty value is read again from
     * preferences on each call.
     */
    public static String getAccount() {
        if (TextUtils.isEmpty(m_strAccount)) {
            m_strAccount = SharedPreferencesUtil.getAccount();
        }
        return m_strAccount;
    }

    /**
     * Clears the cache so the next getAccount reads preferences again.
     */
    public static void removeAccount() {
        m_strAccount = null;
    }

    /**
     * Reflects the front/back listener, and is also cleared on screen off.
     */
    public static boolean isAppOnForeground() {
        return m_bIsAppOnForeground;
    }

    public static Location getLocation() {
        return m_location;
    }

    public static void setLocation(Location location) {
        m_location = location;
    }

    /**
     * Stores the token that the ACTION_TOKEN_REFRESH handler compares against.
     */
    public static void setTokenRefresh(String strTokenRefresh) {
        MaApplication.m_strTokenRefresh = strTokenRefresh;
    }

    public static void setServerVersion(int s32Version) {
        MaApplication.m_s32Version = s32Version;
    }

    public static int getServerVersion() {
        return MaApplication.m_s32Version;
    }

    /**
     * Plain slot for an alarm count that nothing in this class reads.
     */
    public static void setAlarmCount(int s32AlarmCount) {
        MaApplication.m_s32AlarmCount = s32AlarmCount;
    }

    public static int getAlarmCount() {
        return MaApplication.m_s32AlarmCount;
    }
}
