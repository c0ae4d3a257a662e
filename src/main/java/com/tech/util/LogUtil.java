/*
 * Writes debug and error lines through android.util.Log under one shared tag. The tag is empty
 * until setCustomTagPrefix is called.
 */
package com.tech.util;

import android.util.Log;

/**
 * 日志工具类: every line is logged under the tag set by setCustomTagPrefix.
 */
public class LogUtil {
    private static String m_strTagPrefix = "";

    /**
     * 设置日志标签
     */
    public static void setCustomTagPrefix(String strTagPrefix) {
        m_strTagPrefix = strTagPrefix;
    }

    public static void d(String strMsg) {
        // String.valueOf turns a null message into "null", so Log never receives null text.
        Log.d(m_strTagPrefix, String.valueOf(strMsg));
    }

    public static void e(String strMsg) {
        Log.e(m_strTagPrefix, String.valueOf(strMsg));
    }
}
