package com.activity.defense;

/**
 * 鱼眼报警视频
 */
public class MaAlarmFishEyeActivity extends MaAlarmVideoActivity {
}
