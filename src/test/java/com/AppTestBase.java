/*
 * Gives every test a fresh AlarmServer on a free loopback port, with the app pointed at it and its
 * static singletons cleared, so state from one test cannot reach the next. Before each test,
 * startServer nulls cached lists, the database helper, fragments and network managers by
 * reflection, then starts the server and saves its address. After each test, stopServer shuts
 * NetProcess down before stopping the server. Subclasses call login or startPushService to reach a
 * logged-in state. They use waitFor and settle to run the main looper while network threads finish
 * their work.
 */
package com;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ndk.manage.NetManage;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.PushService;
import com.util.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import alarmserver.AlarmServer;

/**
 * Base of the tests: the real MaApplication from the manifest, the stand-in server with the
 * sample data on a free loopback port, and the app's process-wide singletons made new, since
 * Robolectric keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set anew by startServer before every test; subclasses read its port from here.
     */
    protected AlarmServer m_server;

    @Before
    public void startServer() throws Exception {
        // The fields are private, so they are cleared through reflection; each name must match a
        // declared field exactly, or getDeclaredField throws and every test fails in setup.
        resetStatic("com.MaApplication", "m_dataBase", "m_listMapVideoDev", "m_listMapHostDev", "m_listMapMainDev",
                "m_listMapMainArea", "m_listMapSubDev", "m_listMapSubArea", "m_strAccount", "m_soundPool");
        resetStatic("com.database.MaDataBase$DatabaseHelper", "m_instance");
        resetStatic("com.quarevex.MaQueryFragment", "m_fragment");
        resetStatic("com.quarevex.MaAlarmInfoFragment", "m_fragment");
        resetStatic("com.ndk.manage.NetManage", "m_singleton");
        resetStatic("com.ndk.manage.TaskDispatcher", "m_instance");
        // Static flags keep their value across tests just like the fields above, so they are put
        // back to a fixed start value.
        MaApplication.setIsShowAlarmDialog(true);
        com.util.AppUtil.setAppMainThreadAlive(false);
        m_server = AlarmServer.start(Paths.get("stubs/server/sample-data.json"), 0);
        SharedPreferencesUtil.saveServerAddress("127.0.0.1:" + m_server.getPort());
    }

    @After
    public void stopServer() {
        // NetProcess is destroyed first so its connection closes before the server it talks to
        // goes away.
        NetProcess.destroy();
        m_server.stop();
    }

    /** Saves the sample account as the login form does and logs in; waits for the answer. */
    protected void login() {
        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePassword("demo123");
        SharedPreferencesUtil.saveAutoLogin(true);
        // The account, password and auto-login flag are saved first, because setup starts the
        // login with whatever is in the preferences.
        NetProcess.setup();
        // The version 1003 comes from the sample data, so seeing it saved marks a finished login
        // round trip.
        waitFor(() -> SharedPreferencesUtil.getServerVersion() == 1003);
    }

    /** Starts PushService for the sample account with the extras PushUtil gives it. */
    protected static ServiceController<PushService> startPushService() {
        Intent intent = new Intent(MaApplication.getContext(), PushService.class);
        intent.putExtra("IT_PUSH_ADDRESS", SharedPreferencesUtil.getPushIp());
        intent.putExtra("IT_PUSH_PORT", SharedPreferencesUtil.getPushPort());
        intent.putExtra("IT_PUSH_ACCOUNT", "demo");
        intent.putExtra("IT_PUSH_PSW", "demo123");
        intent.putExtra("IT_PUSH_IDENTITY_ID", "phone-1");
        intent.putExtra("IT_PUSH_ENABLE", true);
        // create then startCommand(0, 1) runs onCreate and onStartCommand with this intent, flags
        // 0 and start id 1, as a real start would.
        return Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    protected static SharedPreferences prefs() {
        // Opens the app's preference file by name, so tests can write keys that
        // SharedPreferencesUtil has no setter for.
        return MaApplication.getContext().getSharedPreferences("sdsmartekhome_prefs", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked after every idle, so one already true returns after a single
        // pass; otherwise it polls about every 20 ms until 10000 ms have passed, then fails the
        // test.
        long s64End = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < s64End) {
            // Idling runs work posted to the main thread, such as callbacks from network threads;
            // without it those callbacks never run and the condition could never change.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test error instead of being swallowed.
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper for a while, for checks that something did not happen. */
    public static void settle() {
        // Fifteen passes of 20 ms give background work about 300 ms to post anything before a test
        // checks that nothing arrived.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void resetStatic(String strClass, String... fields) throws Exception {
        Class<?> cls = Class.forName(strClass);
        for (String strField : fields) {
            Field field = cls.getDeclaredField(strField);
            field.setAccessible(true);
            // The null target is allowed because the field is static; the class then holds null in
            // each named field, as before its first use.
            field.set(null, null);
        }
    }
}
