/*
 * Opens each alarm screen with two alarm intents, one carrying typed fields as a map and one
 * carrying a JSON string. Each time it compares the five info rows, joined by "|". It then checks
 * that MaRealIpcFragment moves a replacement video view into its layout, including across detach
 * and attach cycles. The door screen is checked for its id and title. The open helper builds an
 * activity up to resumed from an intent, and text reads a TextView by id.
 */
package com.activity.defense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestBase;
import com.MaApplication;
import com.quarevex.MaRealIpcFragment;
import com.sdsmartekhome.R;
import com.view.VideoBaseView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlarmScreensTest extends AppTestBase {

    /** The dialog, process and video screens show the intent's alarm, pushed XML or JSON; a new video view replaces the old one. */
    @Test
    public void alarmScreensShowTheIntentsAlarm() {
        // Each value is in "TYPE,size|value" form; the expected rows show only the part after "|",
        // so "STR,7|Kitchen" appears as "Zone name: Kitchen".
        HashMap<String, String> hmData = new HashMap<String, String>();
        hmData.put("DevId", "STR,13|H6000010100A1");
        hmData.put("Alias", "STR,10|Home Panel");
        // This event code is expected to show as "Panic alarm".
        hmData.put("AlarmEvent", "STR,4|1120");
        hmData.put("AlarmTime", "STR,19|2024-03-05 08:30:00");
        hmData.put("ZoneName", "STR,7|Kitchen");
        hmData.put("Zone", "S32,0,0|3");
        Intent xml = new Intent().putExtra("IT_ACTION", "ACTION_ALARM_XML").putExtra("IT_HMDATA", hmData);
        // The keys id, s, n and z fill the device, alarm, zone-name and zone rows; the JSON has no
        // time, so the expected time row is empty.
        Intent json = new Intent().putExtra("IT_ACTION", "ACTION_ALARM_JSON")
                .putExtra("IT_ALARM_INFO", "{\"id\":\"C41000001B022\",\"s\":\"3401\",\"vid\":\"\",\"c\":0,\"n\":\"Gate\",\"z\":2}");
        Class<?>[] screens = {MaDeviceAlarmDialogActivity.class, MaProcessAlarmDialogActivity.class, MaAlarmVideoActivity.class};
        // The same two intents are reused for every screen; open resets their class each time, so
        // each pass targets the current screen.
        for (Class<?> cls : screens) {
            Activity activity = open(cls, xml);
            assertEquals("Device: Home Panel|Alarm: Panic alarm|Zone name: Kitchen|Time: 2024-03-05 08:30:00|Zone: 3", info(activity));
            activity = open(cls, json);
            assertEquals("Device: C41000001B022|Alarm: Armed|Zone name: Gate|Time: |Zone: 2", info(activity));
            // Close is tried only on the instance opened from the JSON intent; finishing is the
            // whole expected effect.
            activity.findViewById(R.id.btn_close).performClick();
            assertTrue(activity.isFinishing());
        }

        MaAlarmVideoActivity video = (MaAlarmVideoActivity) open(MaAlarmVideoActivity.class, xml);
        // The fragment sits in the fl_video container of the video screen.
        MaRealIpcFragment fragment = (MaRealIpcFragment) video.getSupportFragmentManager().findFragmentById(R.id.fl_video);
        ViewGroup layoutVideo = fragment.getView().findViewById(R.id.layout_video);
        // Child 0 of layout_video is the view the fragment placed when it started.
        VideoBaseView oldView = (VideoBaseView) layoutVideo.getChildAt(0);
        // a new view takes the old one out of its layout, and sits in layout_video once the fragment's view is made again
        VideoBaseView newView = new VideoBaseView(video);
        fragment.setReal(newView);
        // A null parent shows that setReal took the old view out of the layout.
        assertNull(oldView.getParent());
        // commitNow runs each transaction at once; detach then attach destroys and rebuilds the
        // fragment's view, so a fresh layout_video must receive newView.
        video.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        video.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(fragment.getView().findViewById(R.id.layout_video), newView.getParent());
        // made again with the same view kept, as on return from the back stack
        video.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // A second cycle with no setReal call: the kept view has to leave the destroyed layout and
        // go into the new one, since addView throws for a child that still has a parent.
        video.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(fragment.getView().findViewById(R.id.layout_video), newView.getParent());
    }

    /** The open-door request shows the door id. */
    @Test
    public void smartAccessShowsTheDoorId() {
        Activity activity = open(MaSmartAccessAlarmVideoActivity.class, new Intent().putExtra("IT_DEV_ID", "D7001"));
        assertEquals("Door: D7001", text(activity, R.id.tv_door_id));
        assertEquals("Door open request", text(activity, R.id.tv_title));
    }

    private static Activity open(Class<?> cls, Intent intent) {
        // setClass makes the bare intent explicit for cls; asSubclass lets buildActivity take the
        // Class<?>.
        intent.setClass(MaApplication.getContext(), cls);
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    private static String info(Activity activity) {
        // Rows are joined in the order dev, name, sub_dev, time, zone, which matches the
        // "Device|Alarm|Zone name|Time|Zone" form of the expected strings.
        return text(activity, R.id.tv_alarm_dev) + "|" + text(activity, R.id.tv_alarm_name) + "|" + text(activity, R.id.tv_alarm_sub_dev)
                + "|" + text(activity, R.id.tv_alarm_time) + "|" + text(activity, R.id.tv_alarm_zone);
    }

    private static String text(Activity activity, int s32Id) {
        return ((TextView) activity.findViewById(s32Id)).getText().toString();
    }
}
