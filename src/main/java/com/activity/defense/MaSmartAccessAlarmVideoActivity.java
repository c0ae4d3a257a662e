/*
 * Remote door-open request screen: a title bar with a back button, and the door id read from the
 * IT_DEV_ID intent extra.
 */
package com.activity.defense;

import android.os.Bundle;
import android.widget.TextView;

import com.sdsmartekhome.R;

/**
 * 门禁远程开门请求
 */
public class MaSmartAccessAlarmVideoActivity extends MaBaseVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_smart_access);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.screen_open_door_title);
        setBackButton();
        // The id is passed as the argument of the screen_open_door_id format text.
        TextView tvDoorId = (TextView) findViewById(R.id.tv_door_id);
        tvDoorId.setText(getString(R.string.screen_open_door_id, getIntent().getStringExtra("IT_DEV_ID")));
    }
}
