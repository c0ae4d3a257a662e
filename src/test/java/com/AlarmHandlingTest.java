/*
 * Tests the application's push receiver with Robolectric. Each test sends an ACTION_ALARM_XML or
 * ACTION_ALARM_JSON broadcast, lets the main looper settle, then checks toasts, started screens,
 * database rows and the broadcasts the receiver sends out. setUp stores five devices, with aliases
 * "A" plus their id, and a shared device id. The helpers xml, alarm and json build the pushes, and
 * send clears earlier toasts and broadcasts so each check sees only the latest push's output.
 * settle, waitFor, login, prefs, startPushService and m_server are inherited from AppTestBase.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.activity.defense.*;
import com.database.MaDataBase;
import com.enzhi.MaAlarmIpcVideoEnZhiActivity;
import com.glnk.MaAlarmIpcVideoGlnkActivity;
import com.ndk.manage.NetManage;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.util.AppUtil;
import com.util.PushUtil;
import com.util.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MaApplication's push receiver, driven by real broadcasts. */
public class AlarmHandlingTest extends AppTestBase {
    private Application m_app;
    private MaDataBase m_db;

    @Before
    public void setUp() {
        m_app = RuntimeEnvironment.getApplication();
        m_db = new MaDataBase();
        // Auto-login is saved as on so the receiver acts on pushes.
        SharedPreferencesUtil.saveAutoLogin(true);
        List<HashMap<String, Object>> list = new ArrayList<>();
        // Pairs of device id and DevType value; every device starts with AlarmState 1 and DevState
        // 1, which the status assertions compare against.
        String[] devs = {"P1", "1610612993", "C1", "1090519041", "F1", "1073741825", "G1", "3758096385", "E1", "3774873601"};
        for (int i = 0; i < devs.length; i += 2) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("DevId", devs[i]);
            map.put("DevAlias", "A" + devs[i]);
            map.put("DevType", devs[i + 1]);
            map.put("AlarmState", "1");
            map.put("DevState", "1");
            list.add(map);
        }
        m_db.insertDeviceInfo(list);
        // S1 exists only in the share table and has no device row.
        m_db.insertShareDeviceId(Arrays.asList("S1"));
    }

    /** Sends ACTION_ALARM_XML with the leaves key, value, ...; numbers go as S32, the rest as STR. */
    private void xml(String strExtra, String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            boolean bNum = kv[i + 1].matches("\\d{1,2}") || kv[i].equals("DevType");
            map.put(kv[i], bNum ? "S32,0,0|" + kv[i + 1] : XmlDevice.setStrValue(kv[i + 1]));
        }
        send(new Intent("ACTION_ALARM_XML").putExtra("IT_HMDATA", map), strExtra);
    }

    private void send(Intent intent, String strExtra) {
        ShadowToast.reset();
        // Clearing first means sent() and toast() reflect only this broadcast.
        shadowOf(m_app).clearBroadcastIntents();
        m_app.sendBroadcast(intent.putExtra("IT_ALARM_INFO", strExtra));
        settle();
    }

    private void alarm(String strDev, String strEvent, String... kv) {
        // copyOf pads the eight fixed items with nulls up to the full length, then arraycopy fills
        // in the extra pairs. For example alarm("P1","1120","Channel","1") gives ten items.
        String[] all = Arrays.copyOf(new String[] {"InfoType", "1", "DevId", strDev, "Alias", "A" + strDev, "AlarmEvent", strEvent}, 8 + kv.length);
        System.arraycopy(kv, 0, all, 8, kv.length);
        xml(null, all);
    }

    /**
     * Returns the first matching broadcast since the last send, or null when the latest push sent
     * none.
     */
    private Intent sent(String strAction) {
        for (Intent intent : shadowOf(m_app).getBroadcastIntents()) {
            if (strAction.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * screens and null means none was started.
     */
    private Class<?> screen() throws Exception {
        Intent intent = shadowOf(m_app).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String s(int id) {
        return m_app.getString(id);
    }

    @Test
    public void statusEventsAtAreaOneChangeTheDeviceAndPlayTheBeep() throws Exception {
        // Each case holds an event code, the expected alarm status and the name of the string
        // resource shown in the toast.
        String[][] cases = {{"3401", "3", "all_system_arm"}, {"3441", "2", "all_system_stay"}, {"1401", "1", "all_system_disarm"}};
        for (String[] c : cases) {
            alarm("P1", c[0], "Area", "1");
            // getIdentifier turns the resource name into its id at run time.
            String strStatus = s(m_app.getResources().getIdentifier(c[2], "string", m_app.getPackageName()));
            assertEquals("AP1   " + strStatus, toast());
            assertEquals(Integer.parseInt(c[1]), m_db.getDevAlarmStatus("P1"));
            assertEquals(Integer.parseInt(c[1]), sent("ACTION_UPDATE_ALARM_STATUS").getIntExtra("IT_ALARM_STATUS", 0));
        }
        // m_soundPool is a private static field of MaApplication, read through reflection to ask
        // its shadow what it played.
        Field field = MaApplication.class.getDeclaredField("m_soundPool");
        field.setAccessible(true);
        assertTrue(shadowOf((SoundPool) field.get(null)).wasResourcePlayed(R.raw.beep));

        // Unchanged status at area 1, then any status at area 2: area refresh only.
        alarm("P1", "1401", "Area", "1");
        // A status equal to the stored one gives a toast with an area line and an area refresh,
        // not a status change.
        assertEquals("AP1\n" + s(R.string.setting_area) + "1:  " + s(R.string.all_system_disarm), toast());
        assertEquals("P1", sent("ACTION_UPDATE_AREA").getStringExtra("IT_DEV_ID"));
        alarm("P1", "3401", "Area", "2");
        assertEquals("AP1\n" + s(R.string.setting_area) + "2:  " + s(R.string.all_system_arm), toast());
        assertNotNull(sent("ACTION_UPDATE_AREA"));
        // An event for area 2 only refreshes areas; the device status stays 1 from the earlier
        // disarm.
        assertNull(sent("ACTION_UPDATE_ALARM_STATUS"));
        assertEquals(1, m_db.getDevAlarmStatus("P1"));
    }

    @Test
    public void alarmEventsOpenTheScreenForTheDevice() throws Exception {
        alarm("P1", "1120", "Channel", "1");
        // Peeked before screen() removes it, so the same intent can build the dialog and its alias
        // text can be checked.
        Intent intent = shadowOf(m_app).peekNextStartedActivity();
        assertEquals(MaDeviceAlarmDialogActivity.class, screen());
        Activity dialog = Robolectric.buildActivity(MaDeviceAlarmDialogActivity.class, intent).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_alarm_dev)).getText().toString().contains("AP1"));
        // A RelateIpc camera sends the alarm to that camera's video screen instead of the dialog.
        alarm("P1", "1120", "RelateIpc", "C1", "RelateChannel", "1");
        assertEquals(MaAlarmVideoActivity.class, screen());
        // Pairs of device id and the video screen class its alarm must open.
        Object[] video = {"C1", MaAlarmVideoActivity.class, "F1", MaAlarmFishEyeActivity.class,
            "G1", MaAlarmIpcVideoGlnkActivity.class, "E1", MaAlarmIpcVideoEnZhiActivity.class};
        for (int i = 0; i < video.length; i += 2) {
            alarm((String) video[i], "1131", "Channel", "1");
            assertEquals(video[i + 1], screen());
        }
        // Event 1302 on a camera opens the plain dialog rather than video.
        alarm("C1", "1302", "Channel", "1");
        assertEquals(MaDeviceAlarmDialogActivity.class, screen());
        // User type 4 gets the process-alarm dialog instead.
        SharedPreferencesUtil.saveUserType(4);
        alarm("P1", "1120");
        assertEquals(MaProcessAlarmDialogActivity.class, screen());
    }

    @Test
    public void soundOnlyEventsSwitchesAndUnknownDevicesOpenNoScreen() throws Exception {
        // Events 1601 and 1602 open no screen.
        alarm("C1", "1601", "Channel", "1");
        alarm("C1", "1602", "Channel", "1");
        assertNull(screen());
        // A push naming a sound file still plays the arm_sound resource, as the next assertion
        // checks.
        alarm("P1", "1120", "Sound", "w.wav");
        assertNotNull(screen());
        Field field = MaApplication.class.getDeclaredField("m_soundPool");
        field.setAccessible(true);
        assertTrue(shadowOf((SoundPool) field.get(null)).wasResourcePlayed(R.raw.arm_sound));

        // X9 is not in the database, so no screen opens.
        alarm("X9", "1120");
        assertNull(screen());
        // Each of the three switches is restored before the next one is tried, so each suppression
        // is tested alone.
        MaApplication.setIsShowAlarmDialog(false);
        alarm("P1", "1120");
        assertNull(screen());
        MaApplication.setIsShowAlarmDialog(true);
        // commit writes synchronously, so the receiver reads false at once.
        prefs().edit().putBoolean("PushSwitch", false).commit();
        alarm("P1", "1120");
        assertNull(screen());
        // A shared device's alarm also raises the share refresh.
        prefs().edit().putBoolean("PushSwitch", true).commit();
        alarm("S1", "1120", "Channel", "1");
        assertEquals(MaAlarmVideoActivity.class, screen());
        assertEquals(4, sent("ACTION_SHARE_NOTIFICATION").getIntExtra("IT_SHARE_NOTIFICATION_TYPE", 0));
    }

    @Test
    public void stateNetworkAndPrivacyPushesUpdateTheDevice() {
        // InfoType 2 carries state: the toast uses the pushed alias, and DevState, DevType and
        // alarm status are written and broadcast.
        xml(null, "InfoType", "2", "DevId", "P1", "Alias", "Hall", "State", "0", "AlarmState", "3", "DevType", "1644167425");
        assertEquals("Hall  " + s(R.string.all_dev_offline), toast());
        HashMap<String, Object> dev = m_db.fetchDeviceAllData().get(0);
        assertEquals("0", dev.get("DevState"));
        assertEquals("1644167425", dev.get("DevType"));
        assertEquals(3, sent("ACTION_UPDATE_ALARM_STATUS").getIntExtra("IT_ALARM_STATUS", 0));
        // Without an Alias field the toast falls back to the DevId.
        xml(null, "InfoType", "2", "DevId", "P1", "State", "1");
        assertEquals("P1  " + s(R.string.all_dev_online), toast());
        // A shared device gives share-notification type 4 and no toast.
        xml(null, "InfoType", "2", "DevId", "S1", "State", "1");
        assertEquals(4, sent("ACTION_SHARE_NOTIFICATION").getIntExtra("IT_SHARE_NOTIFICATION_TYPE", 0));
        assertNull(toast());

        // InfoType 9 updates DevType and stores NetType as SourceType.
        xml(null, "InfoType", "9", "DevId", "P1", "DevType", "1627389953", "NetType", "2");
        dev = m_db.fetchDeviceAllData().get(0);
        assertEquals("1627389953", dev.get("DevType"));
        assertEquals("2", dev.get("SourceType"));

        // Privacy is applied only when the saved permission list contains code 74.
        SharedPreferencesUtil.saveJurisdiction("1,2");
        xml(null, "InfoType", "7", "DevId", "P1", "Privacy", "1");
        assertFalse(m_db.isDevPrivacy("P1"));
        SharedPreferencesUtil.saveJurisdiction("1,74");
        xml(null, "InfoType", "7", "DevId", "P1", "Privacy", "1");
        assertTrue(m_db.isDevPrivacy("P1"));
    }

    @Test
    public void areaStatusListTakesTheHighestAndStaysSilentWhenUnchanged() {
        // Raw XML passed as IT_ALARM_INFO. Areas L0-L2 report 1, 3 and 2, and the highest, 3,
        // becomes the device status.
        String strHead = "<Root><Pat><PushInfo><DevId>STR,2|P1</DevId><Ln>";
        String strLn = strHead + "<L0><AreaStatus>S32,0,0|1</AreaStatus></L0><L1><AreaStatus>S32,0,0|3</AreaStatus></L1>"
            + "<L2><AreaStatus>S32,0,0|2</AreaStatus></L2></Ln></PushInfo></Pat></Root>";
        xml(strLn, "InfoType", "3", "DevId", "P1", "Alias", "Hall");
        assertEquals("Hall  " + s(R.string.all_system_arm), toast());
        assertEquals(3, m_db.getDevAlarmStatus("P1"));
        // Repeating the same list changes nothing, so there is neither a toast nor a status
        // broadcast.
        xml(strLn, "InfoType", "3", "DevId", "P1", "Alias", "Hall");
        assertNull(toast());
        assertNull(sent("ACTION_UPDATE_ALARM_STATUS"));
        // An empty area list leaves the stored status alone.
        xml(strHead + "</Ln></PushInfo></Pat></Root>", "InfoType", "3", "DevId", "P1");
        assertNull(sent("ACTION_UPDATE_ALARM_STATUS"));
        assertEquals(3, m_db.getDevAlarmStatus("P1"));
    }

    @Test
    public void locationRequestIsAnsweredToTheServer() {
        // A logged-in connection is needed for the answer to reach the server.
        login();
        final StructDocument[] answer = new StructDocument[1];
        // Keeps the first CMD_XML message whose arg1 is 3745, which the test treats as the
        // server's answer.
        NetManage.getSingleton().registerHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MsgDefined.CMD_XML && msg.arg1 == 3745) {
                    answer[0] = (StructDocument) msg.obj;
                }
            }
        });
        xml(null, "InfoType", "4");
        // The answer arrives asynchronously through the network layer, hence the polling wait.
        waitFor(() -> answer[0] != null);
        assertEquals("Pos", answer[0].getArrayLabels()[2]);
        assertTrue(XmlDevice.parseReqIsSuccess(answer[0].getDocument(), answer[0].getArrayLabels()));
    }

    @Test
    public void doorShareAndListPushes() throws Exception {
        // InfoType 6 with a dashed DevId opens the access-video screen for the id's last eight
        // characters; without the dash no screen opens.
        xml(null, "InfoType", "6", "DevId", "A-0123456789");
        Intent intent = shadowOf(m_app).getNextStartedActivity();
        assertEquals(MaSmartAccessAlarmVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("23456789", intent.getStringExtra("IT_DEV_ID"));
        xml(null, "InfoType", "6", "DevId", "A0123456789");
        assertNull(screen());

        // A share push whose IdentityId is this device's own UUID is ignored.
        xml(null, "InfoType", "8", "IdentityId", AppUtil.getDeviceUuid(), "ShareAction", "2");
        assertNull(sent("ACTION_SHARE_NOTIFICATION"));
        xml(null, "InfoType", "8", "IdentityId", "other", "ShareAction", "2");
        assertEquals(2, sent("ACTION_SHARE_NOTIFICATION").getIntExtra("IT_SHARE_NOTIFICATION_TYPE", 0));

        // InfoType 10 refreshes the main list and sets the area-list flag again.
        MaApplication.setIsUpdateAreaDevList(false);
        xml(null, "InfoType", "10");
        assertNotNull(sent("ACTION_UPDATE_MAIN_DEV_LIST"));
        assertTrue(MaApplication.isUpdateAreaDevList());
    }

    private void json(String strJson) {
        send(new Intent("ACTION_ALARM_JSON"), strJson);
    }

    @Test
    public void jsonAlarmsAndActions() throws Exception {
        json("{\"id\":\"P1\",\"s\":\"3401\",\"vid\":\"\",\"c\":-1,\"sound\":\"\"}");
        assertEquals("AP1   " + s(R.string.all_system_arm), toast());
        json("{\"id\":\"P1\",\"s\":\"1401\",\"vid\":\"\",\"c\":-1,\"sound\":\"\",\"a\":2}");
        assertNotNull(sent("ACTION_UPDATE_AREA"));
        json("{\"id\":\"P1\",\"s\":\"1120\",\"vid\":\"C1\",\"c\":1,\"sound\":\"\"}");
        assertEquals(MaAlarmVideoActivity.class, screen());
        json("{\"id\":\"C1\",\"s\":\"1120\",\"vid\":\"\",\"c\":1,\"sound\":\"\"}");
        assertEquals(MaDeviceAlarmDialogActivity.class, screen());
        // Neither an alarm missing its sound field nor truncated JSON opens a screen or throws.
        json("{\"id\":\"P1\",\"s\":\"1120\",\"vid\":\"\",\"c\":1}");
        json("{\"id\":");
        assertNull(screen());

        // An Action pushed by the server to the running push service sets the device's state. It is
        // pushed until the service has registered; a repeat is dropped by its aid.
        AppUtil.setAppMainThreadAlive(true);
        startPushService();
        // The push is repeated until the service has registered and the status becomes 2. Its
        // fixed aid keeps repeats from being applied twice.
        waitFor(() -> {
            m_server.push("{\"aid\":\"J1\",\"Id\":\"P1\",\"Action\":{\"Cmd\":1,\"L\":[{\"S\":2}]}}");
            return m_db.getDevAlarmStatus("P1") == 2;
        });
        assertEquals(2, sent("ACTION_UPDATE_ALARM_STATUS").getIntExtra("IT_ALARM_STATUS", 0));
        // An Action with an empty L list sets nothing and sends no status broadcast.
        json("{\"Id\":\"P1\",\"Action\":{\"Cmd\":1,\"L\":[]}}");
        assertNull(sent("ACTION_UPDATE_ALARM_STATUS"));
    }

    @Test
    public void pushDataIsDeliveredOncePerAlarmId() {
        AppUtil.setAppMainThreadAlive(true);
        // Across all three calls only one broadcast is counted. The empty alarm id delivered
        // nothing, and the repeated "77" was dropped.
        PushUtil.sendPushData("", "ACTION_ALARM_JSON", "{}");
        PushUtil.sendPushData("77", "ACTION_ALARM_JSON", "{}");
        waitFor(() -> sent("ACTION_ALARM_JSON") != null);
        PushUtil.sendPushData("77", "ACTION_ALARM_JSON", "{}");
        settle();
        int count = 0;
        for (Intent intent : shadowOf(m_app).getBroadcastIntents()) {
            count += "ACTION_ALARM_JSON".equals(intent.getAction()) ? 1 : 0;
        }
        assertEquals(1, count);

        // Without the main screen a new alarm becomes a notification.
        AppUtil.setAppMainThreadAlive(false);
        // With the flag false, the same kind of alarm is delivered as a notification instead of a
        // broadcast.
        PushUtil.sendPushData("78", "ACTION_ALARM_JSON", "{\"id\":\"P1\",\"s\":\"1120\",\"vid\":\"\",\"c\":1,\"sound\":\"\"}");
        NotificationManager nm = m_app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(nm).size() == 1);
        // The notification text begins with the device alias "AP1".
        assertTrue(shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text").startsWith("AP1"));
    }
}
