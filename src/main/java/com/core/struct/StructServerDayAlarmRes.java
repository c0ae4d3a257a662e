/*
 * Gson model of the per-day alarm count answer. Fields are filled by their SerializedName keys,
 * and getDayCount returns null when DayCount is absent.
 */
package com.core.struct;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器回复 8487: {"Cmd":8487,"Ack":0,"DayCount":[...]} (alarm count of each of the last days)
 */
public class StructServerDayAlarmRes {
    @SerializedName("Cmd")
    private int m_s32Cmd;
    @SerializedName("Ack")
    private int m_s32Ack;
    @SerializedName("DayCount")
    private int[] m_arrayDayCount;

    public int[] getDayCount() {
        return m_arrayDayCount;
    }
}
