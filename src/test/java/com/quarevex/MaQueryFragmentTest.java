/*
 * Builds MaMainActivity after login and checks its query page. The top grid must show the server's
 * counts, and the seven-day chart must match per-day counts computed from the sample data file.
 * Each middle grid item must open its screen with the right title, and for user type 4 with
 * operator type 2 the first item opens the filtered alarm screen instead. A second test logs in
 * with a wrong password and expects a failure toast for every request the page makes.
 */
package com.quarevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.defense.*;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.R;
import com.util.SharedPreferencesUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MaQueryFragmentTest extends AppTestBase {

    /** The server's counts and 7-day chart; each grid item opens its screen, which shows its title. */
    @Test
    public void showsServerCountsAndChartAndOpensEachScreen() throws Exception {
        login();
        MaMainActivity main = Robolectric.buildActivity(MaMainActivity.class).setup().get();
        GridView top = main.findViewById(R.id.gv_top);
        // The three numbers are read from the first three cells' number views and joined with
        // spaces; the test waits until they read "3 2 5".
        waitFor(() -> "3 2 5".equals(cell(top, 0) + " " + cell(top, 1) + " " + cell(top, 2)));
        Object chart = main.findViewById(R.id.alarm_num);
        // The chart's values stay null until its data arrives, so the test waits for them before
        // comparing them with the counts computed from the file.
        waitFor(() -> ReflectionHelpers.getField(chart, "m_arrayValues") != null);
        assertArrayEquals(serverDayCount(), (int[]) ReflectionHelpers.getField(chart, "m_arrayValues"));

        GridView middle = main.findViewById(R.id.gv_middle);
        Class<?>[] screens = {MaAlarmInfoActivity.class, MaDeviceArmActivity.class, MaDeviceDisarmActivity.class,
                MaDeviceOnlineActivity.class, MaDeviceOfflineActivity.class, MaDeviceFaultActivity.class};
        int[] titles = {R.string.screen_alarm_info_title, R.string.query_item_1, R.string.query_item_2,
                R.string.query_item_3, R.string.query_item_4, R.string.query_item_5};
        // Items 0 to 5 open the six listed screens. The seventh pass clicks item 0 again after the
        // user and operator types are changed, expects MaAlarmFilterInfoActivity, and checks the
        // same title as item 0 (i % 6).
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                SharedPreferencesUtil.saveUserType(4);
                SharedPreferencesUtil.saveOperatorType(2);
            }
            middle.performItemClick(null, i % 6, i % 6);
            Intent intent = shadowOf(main).getNextStartedActivity();
            Class<?> cls = i == 6 ? MaAlarmFilterInfoActivity.class : screens[i];
            assertEquals(cls.getName(), intent.getComponent().getClassName());
            Activity screen = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            assertEquals(main.getString(titles[i % 6]), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** Answers with a non-zero Ack (the server refused the login) each show the failure text. */
    @Test
    public void nonZeroAckShowsErrorToast() {
        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePassword("wrong");
        NetProcess.setup();
        Robolectric.buildActivity(MaMainActivity.class).setup();
        // one for the main screen's device list, four for the page's counts and chart
        waitFor(() -> ShadowToast.shownToastCount() == 5);
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
    }

    private static String cell(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textView_number)).getText().toString();
    }

    /** Records per local day of the sample data, oldest of the 7 days first. */
    private static int[] serverDayCount() throws Exception {
        // Reads the Alarms array of the first account in stubs/server/sample-data.json.
        JSONArray alarms = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), "UTF-8"))
                .getJSONArray("accounts").getJSONObject(0).getJSONArray("Alarms");
        int[] count = new int[7];
        for (int i = 0; i < alarms.length(); i++) {
            // HoursAgo is turned into seconds and taken off the current local time, and the day
            // index is 6 minus the days back. For example, at 10:00, HoursAgo 30 falls yesterday
            // at 04:00, one day back, so index 5 is counted; today is index 6.
            LocalDate day = LocalDateTime.now().minusSeconds(Math.round(alarms.getJSONObject(i).getDouble("HoursAgo") * 3600)).toLocalDate();
            count[6 - (int) ChronoUnit.DAYS.between(day, LocalDate.now())]++;
        }
        return count;
    }
}
