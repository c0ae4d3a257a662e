/*
 * Exercises the app's push paths against m_server: the socket PushService, FCM messages and
 * tokens, background alarm notifications and where a tap on them leads, and the
 * notification-settings dialog with starting and stopping the push service. setUp sends System.out
 * into m_log so the server's log lines can be polled through serverLog, and stores two devices so
 * alarms can be matched to an alias; tearDown puts the stream back. Tests poll asynchronous
 * results with waitFor and call settle before asserting that nothing further was started.
 */
package com.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.AppTestBase;
import com.MaApplication;
import com.activity.defense.MaDeviceAlarmDialogActivity;
import com.activity.defense.MaMainActivity;
import com.activity.defense.MaSplashActivity;
import com.database.MaDataBase;
import com.google.FcmMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sdsmartekhome.PushService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

public class PushTest extends AppTestBase {
    private static final String DEV = "H6000010100A1";
    private static final String DEV2 = "H6000010100E5";
    private final Context m_context = RuntimeEnvironment.getApplication();
    /**
     * Starts made by the app queue on this shadow; getNextStartedActivity and
     * getNextStartedService remove the entry they return, so each assertion consumes one start and
     * a later null means nothing new was queued.
     */
    private final ShadowApplication m_app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Never cleared within a test, so anything matched or counted in it covers everything printed
     * since setUp.
     */
    private final ByteArrayOutputStream m_log = new ByteArrayOutputStream();
    private PrintStream m_out;

    /** Keeps what the server prints, to see what it was sent. */
    @Before
    public void setUp() {
        m_out = System.out;
        System.setOut(new PrintStream(m_log, true));
        HashMap<String, Object> dev = new HashMap<>();
        dev.put("DevId", DEV);
        dev.put("DevAlias", "Home Panel");
        HashMap<String, Object> dev2 = new HashMap<>();
        dev2.put("DevId", DEV2);
        List<HashMap<String, Object>> list = new ArrayList<>();
        list.add(dev);
        list.add(dev2);
        // DEV gets the alias Home Panel, which fcmMessageAndToken expects to find in the alarm
        // info; DEV2 is stored without an alias.
        new MaDataBase().insertDeviceInfo(list);
    }

    @After
    public void tearDown() {
        // Without this, output from later tests would keep landing in this instance's buffer.
        System.setOut(m_out);
    }

    private String serverLog() {
        return m_log.toString();
    }

    private String startedActivity() {
        // Peeks first so the wait does not consume the start, then removes it and returns its
        // class name.
        waitFor(() -> m_app.peekNextStartedActivity() != null);
        return m_app.getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Leaf values are typed as TYPE,ARGS|value; for STR the number is the value's length, so DEV
     * is STR,13 and Home is STR,4, which means strAlarmId must be two characters, as P1, P2 and N1
     * are.
     */
    private static String alarmXml(String strAlarmId) {
        return "<Root><Pat><PushInfo><InfoType>S32,0,0|1</InfoType><AlarmId>STR,2|" + strAlarmId
                + "</AlarmId><DevId>STR,13|" + DEV + "</DevId><Alias>STR,4|Home</Alias>"
                + "<AlarmEvent>STR,4|1120</AlarmEvent><Channel>S32,0,0|-1</Channel>"
                + "<ZoneName>STR,4|Hall</ZoneName></PushInfo></Pat></Root>";
    }

    @Test
    public void pushServiceDeliversEachAlarmOnce() {
        login();
        AppUtil.setAppMainThreadAlive(true);
        ServiceController<PushService> service = startPushService();
        // The server logs this only after checking the registration's account and password, so
        // from here the service's socket is in the set that m_server.push sends to.
        waitFor(() -> serverLog().contains("push regist demo IdentityId=phone-1 ok"));

        m_server.push(alarmXml("P1"));
        assertEquals(MaDeviceAlarmDialogActivity.class.getName(), startedActivity());
        // A second push with the same AlarmId P1 must start nothing, so each alarm reaches the
        // user once however often it arrives.
        m_server.push(alarmXml("P1"));
        settle();
        assertNull(m_app.getNextStartedActivity());

        // IT_PUSH_ENABLE false stops the service and its socket
        service.withIntent(new Intent(service.getIntent()).putExtra("IT_PUSH_ENABLE", false)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // A new AlarmId, so duplicate filtering cannot be why nothing starts; only the closed
        // connection can.
        m_server.push(alarmXml("P2"));
        settle();
        assertNull(m_app.getNextStartedActivity());
    }

    @Test
    public void fcmMessageAndToken() {
        SharedPreferencesUtil.saveAutoLogin(true);
        AppUtil.setAppMainThreadAlive(true);
        FcmMessagingService fcm = Robolectric.buildService(FcmMessagingService.class).get();
        HashMap<String, String> data = new HashMap<>();
        data.put("id", DEV);
        data.put("s", "1120");
        data.put("vid", "");
        data.put("c", "-1");
        data.put("sound", "");
        data.put("aid", "F1");
        // Quotes and a backslash check that the zone name reaches the alarm info unchanged as the
        // sub-device alias.
        data.put("n", "Hall \"A\"\\1");
        fcm.onMessageReceived(new RemoteMessage.Builder("x").setData(data).build());
        waitFor(() -> m_app.peekNextStartedActivity() != null);
        Intent alarm = m_app.getNextStartedActivity();
        assertEquals(MaDeviceAlarmDialogActivity.class.getName(), alarm.getComponent().getClassName());
        // The message carries only the DevId, so this alias comes from the device table filled in
        // setUp.
        assertEquals("Home Panel", PushUtil.getAlarmInfo(alarm).getAlarmDevAlias());
        assertEquals("Hall \"A\"\\1", PushUtil.getAlarmInfo(alarm).getAlarmSubDevAlias());

        login();
        // A fresh value each run makes this first token differ from any stored one, so it is sent.
        String strToken = "tok" + System.nanoTime();
        fcm.onNewToken(strToken);
        assertEquals(strToken, AppUtil.getPushToken());
        waitFor(() -> serverLog().contains("PushEnable true Uuid=" + strToken));
        // the same token is not sent again
        fcm.onNewToken(strToken);
        settle();
        // split gives one more piece than there are matches, so a result of 1 means the server
        // logged PushEnable true exactly once in the whole test.
        assertEquals(1, serverLog().split("PushEnable true").length - 1);
    }

    @Test
    public void backgroundAlarmPostsNotificationThatOpensTheApp() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("InfoType", "S32,0,0|1");
        map.put("DevId", "STR,13|" + DEV);
        map.put("Alias", "STR,4|Home");
        map.put("AlarmEvent", "STR,4|1120");
        map.put("Channel", "S32,0,0|-1");
        map.put("ZoneName", "STR,4|Hall");
        // Hands over the alarm both as XML and as leaves already split into a map; the map's Alias
        // and ZoneName feed the notification text checked below.
        PushUtil.sendPushData("N1", "ACTION_ALARM_XML", alarmXml("N1"), map);
        NotificationManager nm = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(65296) != null);
        Notification notification = shadowOf(nm).getNotification(65296);
        // The parts after the bar in Alias and ZoneName, joined by three spaces: STR,4|Home and
        // STR,4|Hall give Home   Hall.
        assertEquals("Home   Hall", shadowOf(notification).getContentText().toString());
        assertEquals(MaDeviceAlarmDialogActivity.class.getName(), startedActivity());

        // a second device's alarm replaces the untapped notification, and the tap opens that device
        map.put("DevId", "STR,13|" + DEV2);
        map.put("Alias", "STR,4|Shop");
        PushUtil.sendPushData("N2", "ACTION_ALARM_XML", alarmXml("N2"), map);
        // Waits on the text rather than on presence, since id 65296 already holds the first
        // notification.
        waitFor(() -> "Shop   Hall".equals(shadowOf(shadowOf(nm).getNotification(65296)).getContentText().toString()));
        assertEquals(MaDeviceAlarmDialogActivity.class.getName(), startedActivity());
        notification = shadowOf(nm).getNotification(65296);
        // Fires the saved PendingIntent as a tap would; the checks below show it carries DEV2, the
        // newer device, not DEV.
        notification.contentIntent.send();
        assertEquals(MaSplashActivity.class.getName(), startedActivity());
        assertEquals(DEV2, MaApplication.getAlarmData());
        assertTrue(MaApplication.isNotifyAlarm());

        // logged in with the main screen alive, a tap goes to the main screen
        SharedPreferencesUtil.saveAutoLogin(true);
        AppUtil.setAppMainThreadAlive(true);
        // Replays the same saved intent straight into the receiver, so only the login and
        // main-thread state differ from the tap above.
        new com.service.NotificationBroadcastReceiver().onReceive(m_context, shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(MaMainActivity.class.getName(), startedActivity());
    }

    @Test
    public void notificationSettingsAndPushServiceSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushUtil.showNotificationDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the click's effects are in place before the checks.
        ShadowLooper.idleMainLooper();
        Intent settings = m_app.getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(m_context.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(dialog.isShowing());

        NotificationManager nm = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // As these two asserts fix, isNotificationEnableMa is true exactly when the system reports
        // notifications as disabled.
        assertTrue(PushUtil.isNotificationEnableMa());
        shadowOf(nm).setNotificationsEnabled(true);
        assertFalse(PushUtil.isNotificationEnableMa());

        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePushTokenFcm("tok");
        // Builds the start intent from the saved account and FCM token, the server's port and
        // IT_PUSH_PEM 1, and also schedules an AlarmManager alarm, both checked below.
        PushUtil.setupPushService();
        waitFor(() -> m_app.peekNextStartedService() != null);
        Intent service = m_app.getNextStartedService();
        assertEquals("demo", service.getStringExtra("IT_PUSH_ACCOUNT"));
        assertEquals(m_server.getPort(), service.getIntExtra("IT_PUSH_PORT", 0));
        assertEquals("tok", service.getStringExtra("IT_PUSH_TOKEN"));
        assertEquals(1, service.getIntExtra("IT_PUSH_PEM", 0));
        AlarmManager am = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
        waitFor(() -> shadowOf(am).peekNextScheduledAlarm() != null);

        // Stops PushService and cancels the scheduled alarm; the alarm check would fail if only
        // the service were stopped.
        PushUtil.destroyPushService();
        assertEquals(PushService.class.getName(), m_app.getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }
}
