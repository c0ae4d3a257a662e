/*
 * Checks whether a numeric permission code appears in the comma-separated list saved as
 * Jurisdiction.
 */
package com.util;

/**
 * 权限工具类: the codes are the comma-separated Jurisdiction value of the login answer.
 */
public class JurisdictionUtil {

    public static boolean checkJurisdictionCode(int s32Code) {
        String strCode = String.valueOf(s32Code);
        // Items are trimmed, so "1, 74" matches 74. An empty saved value splits into one empty
        // item, which no number matches.
        for (String strItem : SharedPreferencesUtil.getJurisdiction().split(",")) {
            if (strCode.equals(strItem.trim())) {
                return true;
            }
        }
        return false;
    }
}
