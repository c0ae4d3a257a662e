package com.activity.defense;

/**
 * 处警对话框 (user type 4): the same alarm display as the device alarm dialog.
 */
public class MaProcessAlarmDialogActivity extends MaDeviceAlarmDialogActivity {
}
