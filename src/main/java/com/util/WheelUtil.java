/*
 * Wraps the hour and minute NumberPickers of a layout. The setters only store the wanted time.
 * initHourMinute then applies the ranges and those stored values, and gethours and getmins read
 * what the user picked.
 */
package com.util;

import android.view.View;
import android.widget.NumberPicker;

import com.sdsmartekhome.R;

/**
 * 时分选择: the hour (0-23) and minute (0-59) pickers of dialog_hour_minute.
 */
public class WheelUtil {
    private NumberPicker m_npHour;
    private NumberPicker m_npMinute;
    private int m_s32CurrentHour;
    private int m_s32CurrentMinute;

    /**
     * The layout must contain np_hour and np_minute, or the fields are null and later calls throw.
     */
    public WheelUtil(View layout) {
        m_npHour = (NumberPicker) layout.findViewById(R.id.np_hour);
        m_npMinute = (NumberPicker) layout.findViewById(R.id.np_minute);
    }

    /**
     * Takes effect only on the next initHourMinute, so set both values before calling it.
     */
    public void setCurrentHour(int s32Hour) {
        m_s32CurrentHour = s32Hour;
    }

    public void setCurrentMinute(int s32Minute) {
        m_s32CurrentMinute = s32Minute;
    }

    /**
     * 设置范围和当前值
     */
    public void initHourMinute() {
        // Ranges go in before setValue because NumberPicker clamps a value to the current min and
        // max.
        m_npHour.setMinValue(0);
        m_npHour.setMaxValue(23);
        m_npHour.setValue(m_s32CurrentHour);
        m_npMinute.setMinValue(0);
        m_npMinute.setMaxValue(59);
        m_npMinute.setValue(m_s32CurrentMinute);
    }

    /**
     * Reads the picker, not the stored field, so it reflects user changes after init.
     */
    public int gethours() {
        return m_npHour.getValue();
    }

    public int getmins() {
        return m_npMinute.getValue();
    }
}
