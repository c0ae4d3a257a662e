/*
 * Holds one parameter row: a title, two content strings and an int type, set and read through
 * plain accessors. The strings stay null and the type stays 0 until set, and no value is checked.
 */
package com.tech.struct;

/**
 * 参数列表项: one row of AdapterXmlParam.
 */
public class StructXmlParam {
    private String m_strTitle;
    private String m_strContent;
    private String m_strContent2;
    private int m_s32Type;

    public String getTitle() {
        return m_strTitle;
    }

    public void setTitle(String strTitle) {
        m_strTitle = strTitle;
    }

    public String getContent() {
        return m_strContent;
    }

    public void setContent(String strContent) {
        m_strContent = strContent;
    }

    public String getContent2() {
        return m_strContent2;
    }

    public void setContent2(String strContent2) {
        m_strContent2 = strContent2;
    }

    public int getType() {
        return m_s32Type;
    }

    public void setType(int s32Type) {
        m_s32Type = s32Type;
    }
}
