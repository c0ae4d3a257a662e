/*
 * Serializable holder for one alarm: alarm and device ids, device and sub-device aliases, code
 * name, time, related IPC id, zone number and related channel. Every field is set through a plain
 * setter, and most are read back through matching getters. Nothing is validated.
 */
package com.tech.struct;

import java.io.Serializable;

/**
 * 警情信息
 */
public class StructAlarmInfo implements Serializable {
    /**
     * A fixed value, so serialized instances still read back after compatible changes to the field
     * set.
     */
    private static final long serialVersionUID = 1L;

    private String m_strAlarmId;
    private String m_strAlarmDevId;
    private String m_strAlarmDevAlias;
    private String m_strAlarmSubDevAlias;
    private String m_strAlarmCodeName;
    private String m_strAlarmTime;
    private String m_strRelateIpcId;
    /**
     * Ints stay 0 and strings stay null until their setters are called.
     */
    private int m_s32ZoneNum;
    private int m_s32RelateCh;

    public void setAlarmId(String strAlarmId) {
        m_strAlarmId = strAlarmId;
    }

    public String getAlarmDevId() {
        return m_strAlarmDevId;
    }

    public void setAlarmDevId(String strAlarmDevId) {
        m_strAlarmDevId = strAlarmDevId;
    }

    public String getAlarmDevAlias() {
        return m_strAlarmDevAlias;
    }

    public void setAlarmDevAlias(String strAlarmDevAlias) {
        m_strAlarmDevAlias = strAlarmDevAlias;
    }

    public String getAlarmSubDevAlias() {
        return m_strAlarmSubDevAlias;
    }

    public void setAlarmSubDevAlias(String strAlarmSubDevAlias) {
        m_strAlarmSubDevAlias = strAlarmSubDevAlias;
    }

    public String getAlarmCodeName() {
        return m_strAlarmCodeName;
    }

    public void setAlarmCodeName(String strAlarmCodeName) {
        m_strAlarmCodeName = strAlarmCodeName;
    }

    public String getAlarmTime() {
        return m_strAlarmTime;
    }

    public void setAlarmTime(String strAlarmTime) {
        m_strAlarmTime = strAlarmTime;
    }

    public void setRelateIpcId(String strRelateIpcId) {
        m_strRelateIpcId = strRelateIpcId;
    }

    public int getZoneNum() {
        return m_s32ZoneNum;
    }

    public void setZoneNum(int s32ZoneNum) {
        m_s32ZoneNum = s32ZoneNum;
    }

    public void setRelateCh(int s32RelateCh) {
        m_s32RelateCh = s32RelateCh;
    }
}
