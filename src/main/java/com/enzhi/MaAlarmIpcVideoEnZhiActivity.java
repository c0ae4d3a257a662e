package com.enzhi;

import com.activity.defense.MaAlarmVideoActivity;

/**
 * EnZhi报警视频
 */
public class MaAlarmIpcVideoEnZhiActivity extends MaAlarmVideoActivity {
}
