/*
 * Plain holder for one request sent by TaskDispatcher. The second and third labels and the leaf
 * map build the XML. The tap number keys the pending entry and matches the reply. The string-array
 * resource supplies the labels under which the reply's Err leaf is read.
 */
package com.tech.struct;

import java.util.HashMap;

/**
 * 任务: one XML request for TaskDispatcher (labels, leaves, reply labels resource, tap number).
 */
public class StructTask {
    private int m_s32Cmd;
    private String m_strSecondLabel;
    private String m_strThirdLabel;
    /**
     * Stored by reference and read when addTask builds the request, so changes made to the map
     * before then appear in it.
     */
    private HashMap<String, String> m_mapLabel;
    private int m_s32ResId;
    /**
     * TaskDispatcher keys pending tasks by this value, so it should differ between tasks in
     * flight.
     */
    private int m_s32TapDef;

    public int getCmd() {
        return m_s32Cmd;
    }

    public void setCmd(int s32Cmd) {
        m_s32Cmd = s32Cmd;
    }

    public String getSecondLabel() {
        return m_strSecondLabel;
    }

    public void setSecondLabel(String strSecondLabel) {
        m_strSecondLabel = strSecondLabel;
    }

    public String getThirdLabel() {
        return m_strThirdLabel;
    }

    public void setThirdLabel(String strThirdLabel) {
        m_strThirdLabel = strThirdLabel;
    }

    public HashMap<String, String> getMapLabel() {
        return m_mapLabel;
    }

    public void setMapLabel(HashMap<String, String> mapLabel) {
        m_mapLabel = mapLabel;
    }

    public int getResId() {
        return m_s32ResId;
    }

    public void setResId(int s32ResId) {
        m_s32ResId = s32ResId;
    }

    public int getTapDef() {
        return m_s32TapDef;
    }

    public void setTapDef(int s32TapDef) {
        m_s32TapDef = s32TapDef;
    }
}
