/*
 * Alarm record screen: a title bar with back and time buttons over a MaAlarmInfoFragment. The
 * right button opens the fragment's time filter dialog. Each resume registers the fragment's
 * handler again, and the records are requested only once.
 */
package com.activity.defense;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarevex.MaAlarmInfoFragment;
import com.sdsmartekhome.R;
import com.tech.util.ButtonUtil;

/**
 * 告警记录
 */
public class MaAlarmInfoActivity extends MaMainBaseActivity {

    private MaAlarmInfoFragment m_fragment;
    /** The records are loaded on the first resume only (the fragment's view exists by then). */
    private boolean m_bIsFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_alarm_info);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.screen_alarm_info_title);
        setBackButton();

        m_fragment = MaAlarmInfoFragment.newInstance();
        Button btnTime = ButtonUtil.setButtonListener(this, R.id.btn_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_fragment.showSelectTimeDialog();
            }
        });
        // The right title button is made visible and labelled here. Its click goes straight to the
        // fragment, so m_fragment must be set before the listener can fire.
        btnTime.setVisibility(View.VISIBLE);
        btnTime.setText(R.string.screen_alarm_info_time);

        showFragment(R.id.fl_container, m_fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the fragment's handler is registered
        // again each time the screen comes back.
        m_fragment.registerHandler();
        if (m_bIsFirstResume) {
            m_bIsFirstResume = false;
            m_fragment.updateAlarmData();
        }
    }
}
