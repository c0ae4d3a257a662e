/*
 * Maps an alarm event code string to its localized name. It switches on the exact code and reads
 * the matching string resource from the application context. A code must match exactly, with no
 * trimming, so " 1100" falls to the default. Unknown codes and null both give "" rather than null,
 * so callers can show the result without a check.
 */
package com.util;

import com.MaApplication;
import com.sdsmartekhome.R;

/**
 * 警情工具类
 */
public class AlarmUtil {

    /**
     * 警情码名称: the name of an event code, "" for unknown codes and null.
     */
    public static String getAlarmString(String strCode) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (strCode == null) {
            return "";
        }
        // Every case either sets this or returns, so it is always assigned before getString.
        int s32ResId;
        switch (strCode) {
            case "1100":
                s32ResId = R.string.alarm_event_1100;
                break;
            case "1101":
                s32ResId = R.string.alarm_event_1101;
                break;
            case "1110":
                s32ResId = R.string.alarm_event_1110;
                break;
            case "1113":
                s32ResId = R.string.alarm_event_1113;
                break;
            case "1120":
                s32ResId = R.string.alarm_event_1120;
                break;
            case "1121":
                s32ResId = R.string.alarm_event_1121;
                break;
            case "1131":
                s32ResId = R.string.alarm_event_1131;
                break;
            case "1132":
                s32ResId = R.string.alarm_event_1132;
                break;
            case "1133":
                s32ResId = R.string.alarm_event_1133;
                break;
            case "1134":
                s32ResId = R.string.alarm_event_1134;
                break;
            case "1137":
                s32ResId = R.string.alarm_event_1137;
                break;
            case "1151":
                s32ResId = R.string.alarm_event_1151;
                break;
            case "1154":
                s32ResId = R.string.alarm_event_1154;
                break;
            case "1901":
                s32ResId = R.string.alarm_event_1901;
                break;
            case "1401":
                s32ResId = R.string.alarm_event_1401;
                break;
            case "3401":
                s32ResId = R.string.alarm_event_3401;
                break;
            case "3441":
                s32ResId = R.string.alarm_event_3441;
                break;
            case "1601":
                s32ResId = R.string.alarm_event_1601;
                break;
            case "1602":
                s32ResId = R.string.alarm_event_1602;
                break;
            // Returns before any resource lookup for codes that have no string.
            default:
                return "";
        }
        // Resolved on each call, so the text follows the application context's current
        // configuration.
        return MaApplication.getContext().getString(s32ResId);
    }
}
