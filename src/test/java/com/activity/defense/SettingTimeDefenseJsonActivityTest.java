/*
 * Tests the schedule screen of host A1A000000D044 against the server's sample schedule after a
 * login. Adapter position 0 is not a schedule row, so rows and row shift every index by one. Row
 * edits go through the hour and minute dialog, and the outcome of Save is read from toasts. The
 * schedule switch decides whether taps and Save do anything at all.
 */
package com.activity.defense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.AppTestBase;
import com.MaApplication;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.R;
import com.util.SharedPreferencesUtil;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTimeDefenseJsonActivityTest extends AppTestBase {
    private static final String HOST = "A1A000000D044";

    /** Today's 4 rows; switch off: Save and taps do nothing; switch on: a row is edited and saved at the server. */
    @Test
    public void editsAndSavesTodaysSchedule() {
        login();
        SettingTimeDefenseJsonActivity activity = open();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one gives 0 to 6 and weekend
        // days are 0 and 6; a Wednesday gives 4 - 1 = 3 and expects the "08:00 18:00" row.
        int s32Day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        boolean bWeekend = s32Day == 0 || s32Day == 6;
        assertEquals(bWeekend ? "09:00 12:00 Enabled" : "08:00 18:00 Enabled", row(activity, 0));
        assertEquals("00:00 00:00 Disabled", row(activity, 2));

        ListView list = activity.findViewById(R.id.lv_setting_time_alarm);
        // List position 3 is schedule row 2, because position 0 is the header.
        list.performItemClick(null, 3, 3);
        // With the switch off, tapping a row opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.btn_right).performClick();
        settle();
        // No toast at all shows that Save did nothing while the switch was off.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Turns the schedule switch on before the edits below.
        activity.findViewById(R.id.img_start_alarm).performClick();
        // Position 0 is the header, so even with the switch on it opens no dialog.
        list.performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
        list.performItemClick(null, 3, 3);
        // The first dialog sets the start time and the second the end; the row then shows the
        // numbers unpadded, as "7:5".
        pick(7, 5);
        pick(21, 45);
        assertEquals("7:5 21:45 Enabled", row(activity, 2));
        activity.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened screen reloads from the server, so this proves the edit was stored
        // there.
        assertEquals("7:5 21:45 Enabled", row(open(), 2));
    }

    /** A save the server refuses (Ack -1: a session it did not accept) shows the failure toast. */
    @Test
    public void refusedSaveShowsFailure() {
        login();
        SettingTimeDefenseJsonActivity activity = open();
        // The session is rebuilt with a wrong password, so the server refuses the following save.
        SharedPreferencesUtil.savePassword("wrong");
        NetProcess.destroy();
        NetProcess.setup();
        activity.findViewById(R.id.img_start_alarm).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "Saving failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen and waits for its 4 rows. */
    private static SettingTimeDefenseJsonActivity open() {
        Intent intent = new Intent(MaApplication.getContext(), SettingTimeDefenseJsonActivity.class)
                .putExtra("IT_DEV_ID", HOST).putExtra("IT_DEV_TYPE", 436207616L);
        SettingTimeDefenseJsonActivity activity = Robolectric.buildActivity(SettingTimeDefenseJsonActivity.class, intent).setup().get();
        // The test waits for both four rows and a visible Save button, so it acts only on a loaded
        // screen.
        waitFor(() -> rows(activity) == 4 && activity.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static int rows(SettingTimeDefenseJsonActivity activity) {
        // Minus one drops the header at position 0 from the count.
        return ((ListView) activity.findViewById(R.id.lv_setting_time_alarm)).getAdapter().getCount() - 1;
    }

    private static String row(SettingTimeDefenseJsonActivity activity, int i) {
        ListView list = activity.findViewById(R.id.lv_setting_time_alarm);
        // A null convertView makes the adapter build a fresh row; i + 1 skips the header.
        View view = list.getAdapter().getView(i + 1, null, list);
        return text(view, R.id.tv1) + " " + text(view, R.id.tv2) + " " + text(view, R.id.tv3);
    }

    private static String text(View view, int s32Id) {
        return ((TextView) view.findViewById(s32Id)).getText().toString();
    }

    /** Sets the hour-minute dialog and taps OK. */
    private static void pick(int s32Hour, int s32Minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_hour)).setValue(s32Hour);
        ((NumberPicker) dialog.findViewById(R.id.np_minute)).setValue(s32Minute);
        // OK closes the dialog; the asserts in the test show the picked value lands in the row.
        dialog.findViewById(R.id.btn_ok).performClick();
    }
}
