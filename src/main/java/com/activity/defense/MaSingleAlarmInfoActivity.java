/*
 * Single alarm record screen: reads one record map from the IT_HMDATA extra and shows its device,
 * alarm name and time.
 */
package com.activity.defense;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sdsmartekhome.R;
import com.tech.xml.XmlDevice;
import com.util.AlarmUtil;
import com.util.DateUtil;
import com.util.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * 单条告警记录
 */
public class MaSingleAlarmInfoActivity extends MaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_single_alarm_info);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.screen_single_alarm_title);
        setBackButton();

        // The caller must put a HashMap under IT_HMDATA. Without it, hmData is null and the
        // lookups below fail.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> hmData = (HashMap<String, Object>) getIntent().getSerializableExtra("IT_HMDATA");
        String strDev = XmlDevice.getStrValue((String) hmData.get("DevAlias"));
        // An empty alias falls back to the device id.
        if (TextUtils.isEmpty(strDev)) {
            strDev = XmlDevice.getStrValue((String) hmData.get("DevId"));
        }
        String strAlarmName = AlarmUtil.getAlarmString(XmlDevice.getStrValue((String) hmData.get("AlarmCodeId")));
        String strAlarmTime = XmlDevice.getStrValue((String) hmData.get("AlarmTime"));
        // 判断UTC时间
        if (SharedPreferencesUtil.getServerVersion() > 1002) {
            // Runs only when the server version saved at login is above 1002. With version 1003
            // the time is converted from UTC to local; with 1002 it is shown as stored.
            strAlarmTime = DateUtil.utc2Local(strAlarmTime);
        }

        ((TextView) findViewById(R.id.tv_alarm_dev)).setText(getString(R.string.screen_alarm_dev, strDev));
        ((TextView) findViewById(R.id.tv_alarm_name)).setText(getString(R.string.screen_alarm_name, strAlarmName));
        ((TextView) findViewById(R.id.tv_alarm_time)).setText(getString(R.string.screen_alarm_time, strAlarmTime));
    }
}
