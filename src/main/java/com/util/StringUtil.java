/*
 * Provides stateless string helpers: hex and text conversion in a named charset, and IPv4, MAC,
 * length and numeric-range checks. Every helper returns "" or false on bad input instead of
 * throwing, except toCodeFormatHexStr, which expects a non-null text.
 */
package com.util;

import java.io.UnsupportedEncodingException;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 十六进制转文本: hex -> bytes -> text in the charset ("" for null, odd length or bad hex).
     */
    public static String HexStringToFormatCode(String strHex, String strCharset) {
        // Each byte needs two hex digits, so an odd length cannot be decoded.
        if (strHex == null || strHex.length() % 2 != 0) {
            return "";
        }
        byte[] bytes = new byte[strHex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit returns -1 for a non-hex character. For example "4A" gives 4 and 10,
            // and the byte 0x4A.
            int s32High = Character.digit(strHex.charAt(2 * i), 16);
            int s32Low = Character.digit(strHex.charAt(2 * i + 1), 16);
            if (s32High < 0 || s32Low < 0) {
                return "";
            }
            // The high digit is shifted into the upper four bits, then OR-ed with the low digit.
            bytes[i] = (byte) ((s32High << 4) | s32Low);
        }
        try {
            // An unknown charset name throws UnsupportedEncodingException and so yields "".
            return new String(bytes, strCharset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 文本转十六进制: upper-case hex of the text's bytes in the charset.
     */
    public static String toCodeFormatHexStr(String strText, String strCharset) {
        byte[] bytes;
        try {
            bytes = strText.getBytes(strCharset);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF turns a negative byte into 0-255, so byte -1 prints as "FF" and not as a
            // sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 是否IP: dotted IPv4, each part 0-255
     */
    public static boolean isIp(String strIp) {
        if (strIp == null) {
            return false;
        }
        // Limit -1 keeps trailing empty parts, so "1.2.3." gives four parts, the last empty, and
        // fails the digit check.
        String[] arrayParts = strIp.split("\\.", -1);
        if (arrayParts.length != 4) {
            return false;
        }
        for (String strPart : arrayParts) {
            // The one-to-three-digit rule rejects signs, spaces and empty parts before parseInt
            // can throw. Leading zeros such as "01" pass.
            if (!strPart.matches("\\d{1,3}") || Integer.parseInt(strPart) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否MAC: six hex pairs joined by ':' or by '-'
     */
    public static boolean isMac(String strMac) {
        if (strMac == null) {
            return false;
        }
        // Separators may not be mixed: "AA:BB-CC:DD:EE:FF" matches neither pattern.
        return strMac.matches("[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){5}")
                || strMac.matches("[0-9A-Fa-f]{2}(-[0-9A-Fa-f]{2}){5}");
    }

    /**
     * 长度是否在范围内 (max <= 0: no upper limit)
     */
    public static boolean isRegNumLen(int s32Len, int s32Min, int s32Max) {
        // Example: isRegNumLen(5, 1, 0) is true because max 0 removes the upper bound;
        // isRegNumLen(0, 1, 10) is false.
        return s32Min <= s32Len && (s32Max <= 0 || s32Len <= s32Max);
    }

    /**
     * 数值是否在范围内
     */
    public static boolean isRegNumVal(String strValue, int s32Min, int s32Max) {
        if (strValue == null) {
            return false;
        }
        long s64Value;
        try {
            // Parsing as long lets values beyond int range compare instead of failing.
            // "3000000000" with max Integer.MAX_VALUE returns false.
            s64Value = Long.parseLong(strValue);
        } catch (NumberFormatException e) {
            return false;
        }
        return s32Min <= s64Value && s64Value <= s32Max;
    }
}
