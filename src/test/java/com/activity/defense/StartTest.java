/*
 * Drives login and the connection's life through the splash, the main screen and system
 * broadcasts. On the form, an empty password is refused at once, a wrong one is refused by the
 * server, and the right one starts the main screen and saves the account data. After that,
 * auto-login skips the form. The main screen fills the database with the five sample devices and
 * refills it on broadcast. The last test follows the connection through foreground, background,
 * screen off and network changes, along with the push service, its repeating alarm and the
 * clearing of notifications.
 */
package com.activity.defense;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.AppTestBase;
import com.MaApplication;
import com.database.MaDataBase;
import com.ndk.manage.NetManage;
import com.sdsmartekhome.PushService;
import com.sdsmartekhome.R;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    /**
     * The application shadow records started activities and services and sent broadcasts; the get
     * methods take an entry off, the peek methods leave it.
     */
    private final ShadowApplication m_app = shadowOf(RuntimeEnvironment.getApplication());

    private void logIn(Activity splash, String strPassword) {
        ((EditText) splash.findViewById(R.id.et_account)).setText("demo");
        ((EditText) splash.findViewById(R.id.et_password)).setText(strPassword);
        splash.findViewById(R.id.btn_login).performClick();
    }

    /** Waits for a new login answer (the saved server version comes back). */
    private void waitLogin() {
        // The same mark of a finished login that AppTestBase.login waits for.
        waitFor(() -> SharedPreferencesUtil.getServerVersion() == 1003);
    }

    @Test
    public void loginFormRefusesThenLogsIn() {
        Activity splash = Robolectric.buildActivity(MaSplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // The form is prefilled with the address startServer saved, so every login goes to the
        // local server.
        assertEquals(SharedPreferencesUtil.getServerAddress(),
                ((EditText) splash.findViewById(R.id.et_server_address)).getText().toString());

        logIn(splash, "");
        // The empty check gives its toast at once with no waitFor, and auto-login stays off.
        assertEquals(splash.getString(R.string.screen_login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.isAutoLogin());

        logIn(splash, "wrong");
        String strFail = splash.getString(R.string.screen_login_fail);
        // The refusal comes back over the network, so its toast is waited for.
        waitFor(() -> strFail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtil.isAutoLogin());
        // Null here shows the failed attempts started no screen.
        assertNull(m_app.getNextStartedActivity());

        logIn(splash, "demo123");
        waitFor(() -> m_app.peekNextStartedActivity() != null);
        assertEquals(MaMainActivity.class.getName(), m_app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.isAutoLogin());
        assertEquals("demo123", SharedPreferencesUtil.getPassword());
        // The database id 1001 and jurisdiction "1,2,74" come from the sample account's login
        // answer.
        assertEquals(1001, SharedPreferencesUtil.getUserDbId());
        assertEquals("1,2,74", SharedPreferencesUtil.getJurisdiction());

        // auto-login on: the splash goes straight to the main screen
        Activity again = Robolectric.buildActivity(MaSplashActivity.class).setup().get();
        // Finishing at once, with no login field inflated, shows the splash skipped its form.
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.et_account));
        assertEquals(MaMainActivity.class.getName(), m_app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenKeepsDeviceList() {
        login();
        Robolectric.buildActivity(MaMainActivity.class).setup();
        MaDataBase db = new MaDataBase();
        String[] devIds = {"H6000010100A1", "C41000001B022", "F40000001C033", "A1A000000D044", "H6000010100E5"};
        // The table fills after the main screen starts, so the test waits until it holds the five
        // devices in devIds.
        waitFor(() -> db.fetchDeviceAllData().size() == 5);
        for (String strId : devIds) {
            assertTrue(strId, db.isExistDevId(strId));
        }
        assertEquals("Garden Camera", db.getDevAlias("C41000001B022"));

        // a stale cache and table are replaced on ACTION_UPDATE_MAIN_DEV_LIST
        db.insertDeviceInfo(new ArrayList<>());
        MaApplication.setMainDevList(new ArrayList<>());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_UPDATE_MAIN_DEV_LIST"));
        // The last id showing up again marks the refill.
        waitFor(() -> db.isExistDevId("H6000010100E5"));
        assertEquals(5, MaApplication.getMainDevList().size());

        // The saved version is zeroed so that waitLogin can only pass on a new answer.
        SharedPreferencesUtil.saveServerVersion(0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_UPDATE_SERVER_INFO"));
        waitLogin();
    }

    @Test
    public void frontAndBackDriveTheConnection() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePassword("demo123");
        SharedPreferencesUtil.saveAutoLogin(true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification lets the test see whether coming to the front clears it; id 7 only
        // has to be some id.
        nm.notify(7, new Notification());

        // A plain Activity coming to the front is enough to start the login here, with no splash
        // involved.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        waitLogin();
        assertTrue(NetManage.getSingleton().isConnected());
        // Zero notifications show the one posted above was cleared.
        assertEquals(0, shadowOf(nm).size());
        waitFor(() -> m_app.peekNextStartedService() != null);
        Intent service = m_app.getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("IT_PUSH_ENABLE", false));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        waitFor(() -> shadowOf(am).peekNextScheduledAlarm() != null);
        // The scheduled alarm repeats every 60000 ms, that is once a minute.
        assertEquals(60000, shadowOf(am).peekNextScheduledAlarm().interval);

        // Stopping the only activity sends the app to the background, which is expected to close
        // the connection.
        screen.stop();
        waitFor(() -> !NetManage.getSingleton().isConnected());

        // Zeroed again so the next waitLogin needs a fresh login after start.
        SharedPreferencesUtil.saveServerVersion(0);
        screen.start();
        waitLogin();
        // Turning the screen off is expected to drop the connection as well.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> !NetManage.getSingleton().isConnected());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Wi-Fi is reported as connected so the connectivity broadcast sees an active network.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        Intent update = null;
        // The loop keeps overwriting update, so the latest matching broadcast is the one checked.
        for (Intent intent : m_app.getBroadcastIntents()) {
            if ("ACTION_UPDATE_SERVER_INFO".equals(intent.getAction())) {
                update = intent;
            }
        }
        assertEquals(100, update.getIntExtra("IT_SERVER_INFO_UPDATE", 0));

        // auto-authentication reconnects at once through AppServerManager
        prefs().edit().putBoolean("AutoAuthentication", true).commit();
        SharedPreferencesUtil.saveServerVersion(0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitLogin();
    }
}
