package com.activity.defense;

/**
 * 告警记录 (operator users)
 */
public class MaAlarmFilterInfoActivity extends MaAlarmInfoActivity {
}
