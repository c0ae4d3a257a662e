/*
 * Alarm dialog screen: sets the alarm info layout and fills it from the pushed alarm in the
 * starting intent. showAlarmInfo is static so the alarm video screens can reuse it, and their
 * layouts must contain the same view ids and btn_close.
 */
package com.activity.defense;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sdsmartekhome.R;
import com.tech.struct.StructAlarmInfo;
import com.tech.util.ButtonUtil;
import com.util.PushUtil;

/**
 * 设备警情对话框
 */
public class MaDeviceAlarmDialogActivity extends MaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ma_alarm_info);
        showAlarmInfo(this);
    }

    /**
     * Fills layout_ma_alarm_info (in the activity's content) from the intent's alarm; btn_close
     * finishes the activity. Shared with the alarm video screens.
     */
    static void showAlarmInfo(final Activity activity) {
        StructAlarmInfo saInfo = PushUtil.getAlarmInfo(activity.getIntent());
        String strDev = saInfo.getAlarmDevAlias();
        // An empty or null alias falls back to the device id. For example, alias "" with id "A1"
        // shows A1.
        if (TextUtils.isEmpty(strDev)) {
            strDev = saInfo.getAlarmDevId();
        }
        setInfoText(activity, R.id.tv_alarm_dev, R.string.screen_alarm_dev, strDev);
        setInfoText(activity, R.id.tv_alarm_name, R.string.screen_alarm_name, saInfo.getAlarmCodeName());
        setInfoText(activity, R.id.tv_alarm_sub_dev, R.string.screen_alarm_sub_dev, saInfo.getAlarmSubDevAlias());
        setInfoText(activity, R.id.tv_alarm_time, R.string.screen_alarm_time, saInfo.getAlarmTime());
        // The zone number is always shown as a number and never falls back to empty text.
        setInfoText(activity, R.id.tv_alarm_zone, R.string.screen_alarm_zone, String.valueOf(saInfo.getZoneNum()));
        ButtonUtil.setButtonListener(activity, R.id.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** A missing value shows as empty text. */
    private static void setInfoText(Activity activity, int s32Id, int s32FormatRes, String strValue) {
        // The id must be in the activity's current content view. The value is passed as the single
        // argument of the format resource.
        TextView textView = (TextView) activity.findViewById(s32Id);
        textView.setText(activity.getString(s32FormatRes, strValue == null ? "" : strValue));
    }
}
