/*
 * Query page for disarmed devices: shows only the title bar, titled query_item_2, with a back
 * button.
 */
package com.activity.defense;

import android.os.Bundle;

import com.sdsmartekhome.R;

/**
 * 查询页: disarmed devices
 */
public class MaDeviceDisarmActivity extends MaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleScreen(R.string.query_item_2);
    }
}
