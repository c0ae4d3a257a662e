package com.glnk;

import com.activity.defense.MaAlarmVideoActivity;

/**
 * Glnk报警视频
 */
public class MaAlarmIpcVideoGlnkActivity extends MaAlarmVideoActivity {
}
