package com.activity.defense;

/**
 * 报警视频界面基类
 */
public class MaBaseVideoActivity extends MaBaseActivity {
}
