/*
 * Alarm video screen: fills the alarm info from the intent, then puts a new MaRealIpcFragment
 * holding a VideoBaseView into fl_video.
 */
package com.activity.defense;

import android.os.Bundle;

import com.quarevex.MaRealIpcFragment;
import com.sdsmartekhome.R;
import com.view.VideoBaseView;

/**
 * 报警视频: the alarm information with a video window.
 */
public class MaAlarmVideoActivity extends MaBaseVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_alarm_video);
        // Needs the content view set just above, because showAlarmInfo looks up its views in the
        // current content.
        MaDeviceAlarmDialogActivity.showAlarmInfo(this);

        MaRealIpcFragment fragment = new MaRealIpcFragment();
        fragment.setReal(new VideoBaseView(this));
        showFragment(R.id.fl_video, fragment);
    }
}
