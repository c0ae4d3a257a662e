/*
 * Runs MaAlarmInfoActivity after login, in a fixed GMT+05:00 zone. It checks that the alarm list
 * pages ten rows at a time, that a pull refresh reloads and is not mixed up with a page still on
 * its way, that the time-range dialog validates and reloads, that a refused query shows the
 * timeout mark, and that a row opens its record. open() must run first in each test, and
 * restoreZone() puts the JVM default zone back after each one. The list's load listener and the
 * swipe layout's refresh listener are reached by reflection and called directly. waitPage() treats
 * a page as done only when the row count, the footer text and the list visibility all agree.
 */
package com.quarevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.AppTestBase;
import com.activity.defense.MaAlarmInfoActivity;
import com.activity.defense.MaSingleAlarmInfoActivity;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.R;
import com.util.SharedPreferencesUtil;
import com.view.PullAbleLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MaAlarmInfoFragmentTest extends AppTestBase {
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Uses the same pattern as the times shown on screen, so those texts can be parsed back into
     * instants.
     */
    private final SimpleDateFormat m_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private MaAlarmInfoActivity m_activity;
    private PullAbleLoadMoreListView m_list;

    private void open() {
        // local time away from UTC, so the screen's UTC conversions (server version 1003) count
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        // The format took the default zone when the field was initialised, before open() ran, so
        // it must be moved to the new zone by hand or parsed times would be off by the zone
        // difference.
        m_format.setTimeZone(TimeZone.getDefault());
        login();
        m_activity = Robolectric.buildActivity(MaAlarmInfoActivity.class).setup().get();
        m_list = m_activity.findViewById(R.id.lv_list);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** Last 24 h (25 records): pages of ten to the end, then "all loaded"; pull refresh reloads; a row opens the record. */
    @Test
    public void pagesThroughTheLastDayRefreshesAndOpensARecord() throws Exception {
        open();
        // The first page holds ten rows, and the newest record, at the top, is a panic alarm about
        // half an hour old.
        waitPage(10);
        View row = rows().getView(0, null, m_list);
        assertEquals("Home Panel:  Panic alarm", text(row, R.id.tv_dev_name));
        assertNearHalfHourAgo(text(row, R.id.tv_alarm_time));
        // With 25 records in the last day, pages grow the list to 10, 20 and then 25 rows; one
        // more load finds nothing, and the footer turns to "All loaded".
        loadMore();
        waitPage(20);
        loadMore();
        waitPage(25);
        loadMore();
        waitFor(() -> footer().equals("All loaded"));

        SwipeRefreshLayout swipe = m_activity.findViewById(R.id.swipe_container);
        // The refreshing state is set first and the listener is then called directly, as a pull
        // gesture would; after the reload the indicator must be off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitPage(10);
        assertFalse(swipe.isRefreshing());

        // a pull refresh while a page is on its way: that page's answer is not taken for the new range
        List<String> listFooter = new ArrayList<>();
        // Records every footer text, so an "All loaded" that appears only briefly is still caught
        // after a later text replaces it.
        footerView().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                listFooter.add(s.toString());
            }
        });
        // Waits for the AsyncTask pool to go idle and notes its completed-task count. It then asks
        // for a page and waits until one more task completes, so the refresh below starts after
        // that page request has finished in the background.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        while (pool.getActiveCount() > 0) {
            Thread.sleep(5);
        }
        long s64Done = pool.getCompletedTaskCount();
        loadMore();
        while (pool.getCompletedTaskCount() == s64Done) {
            Thread.sleep(5);
        }
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitPage(10);
        settle();
        // Only the new range's first ten rows are shown, and no footer text was "All loaded", so
        // the late page was neither appended nor allowed to end the new range's paging.
        assertEquals(10, rows().getCount());
        assertFalse(listFooter.toString(), listFooter.contains("All loaded"));

        // A click on row 0 starts MaSingleAlarmInfoActivity, and its intent is replayed to build
        // that screen. substring(6) cuts the six-character label in front of the time.
        m_list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(m_activity).getNextStartedActivity();
        Activity single = Robolectric.buildActivity(MaSingleAlarmInfoActivity.class, intent).setup().get();
        assertEquals("Device: Home Panel", text(single.getWindow().getDecorView(), R.id.tv_alarm_dev));
        assertEquals("Alarm: Panic alarm", text(single.getWindow().getDecorView(), R.id.tv_alarm_name));
        assertNearHalfHourAgo(text(single.getWindow().getDecorView(), R.id.tv_alarm_time).substring(6));
    }

    /** A query the server refuses (a session it did not accept) ends the loading with the timeout mark. */
    @Test
    public void refusedQueryShowsTimeout() {
        open();
        waitPage(10);
        // A wrong password and a restarted NetProcess give a session the server refuses, so the
        // next query must end with the timeout icon shown and the progress bar hidden.
        SharedPreferencesUtil.savePassword("wrong");
        NetProcess.destroy();
        NetProcess.setup();
        selectRange(m_format.format(new Date(System.currentTimeMillis() - 3600000)), m_format.format(new Date()));
        waitFor(() -> m_activity.findViewById(R.id.iv_request_timeout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, m_activity.findViewById(R.id.pb_progress).getVisibility());
    }

    /** The time-range dialog refuses empty and reversed ranges; a valid older one reloads; the set-time dialog fills a box. */
    @Test
    public void timeRangeDialog() {
        open();
        waitPage(10);
        long now = System.currentTimeMillis();
        // An empty start and a start after the end each give a toast and no query. The range from
        // 150 h to 25 h ago then loads its five records as a single page.
        selectRange("", m_format.format(new Date(now)));
        assertEquals("Please set both the start and the end time", ShadowToast.getTextOfLatestToast());
        selectRange(m_format.format(new Date(now)), m_format.format(new Date(now - 3600000)));
        assertEquals("The start time must be before the end time", ShadowToast.getTextOfLatestToast());
        // 25 h to 150 h ago: the server holds 5 records
        selectRange(m_format.format(new Date(now - 150 * 3600000L)), m_format.format(new Date(now - 25 * 3600000L)));
        waitPage(5);

        // DatePicker months are zero-based, so month 2 gives "03"; the seconds are not set by the
        // pickers, so the match allows any two digits.
        m_activity.findViewById(R.id.btn_right).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        select.findViewById(R.id.btn_set_start_time).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        ((DatePicker) set.findViewById(R.id.datepicker)).updateDate(2024, 2, 5);
        ((TimePicker) set.findViewById(R.id.timepicker)).setHour(8);
        ((TimePicker) set.findViewById(R.id.timepicker)).setMinute(30);
        set.findViewById(R.id.btn_confirm_time).performClick();
        assertFalse(set.isShowing());
        String strStart = ((EditText) select.findViewById(R.id.et_start_time)).getText().toString();
        assertTrue(strStart, strStart.matches("2024-03-05 08:30:\\d\\d"));
    }

    /**
     * Opens the range dialog from the title-bar button, types both times and confirms; the dialog
     * is taken as the most recently shown one.
     */
    private void selectRange(String strStart, String strEnd) {
        m_activity.findViewById(R.id.btn_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_start_time)).setText(strStart);
        ((EditText) dialog.findViewById(R.id.et_end_time)).setText(strEnd);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private void assertNearHalfHourAgo(String strTime) throws Exception {
        // The expected instant is now minus 1800000 ms (30 minutes), with a tolerance of 120000 ms
        // (2 minutes). For example, with now at 11:00:00, a shown time of 10:28:30 is 90 s early
        // and passes.
        long s64Diff = m_format.parse(strTime).getTime() - (System.currentTimeMillis() - 1800000);
        assertTrue(strTime, Math.abs(s64Diff) < 120000);
    }

    private ListAdapter rows() {
        // The list wraps its adapter in a HeaderViewListAdapter because it has a footer, so the
        // inner adapter gives the record count without the footer.
        return ((HeaderViewListAdapter) m_list.getAdapter()).getWrappedAdapter();
    }

    private TextView footerView() {
        // The footer is the last item of the wrapping adapter, at index count - 1.
        ListAdapter adapter = m_list.getAdapter();
        return (TextView) adapter.getView(adapter.getCount() - 1, null, m_list);
    }

    private String footer() {
        return footerView().getText().toString();
    }

    /** What reaching the list's end does: the list's load listener. */
    private void loadMore() {
        ((PullAbleLoadMoreListView.OnLoadListener) ReflectionHelpers.getField(m_list, "m_onLoadListener")).onLoad(m_list);
    }

    private void waitPage(int s32Rows) {
        // All three conditions must hold at the same time, so a row count reached while the footer
        // still shows a loading text does not count as a finished page.
        waitFor(() -> rows().getCount() == s32Rows && footer().equals("Load more") && m_list.getVisibility() == View.VISIBLE);
    }

    private static String text(View view, int s32Id) {
        return ((TextView) view.findViewById(s32Id)).getText().toString();
    }
}
