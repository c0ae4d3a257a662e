/*
 * Pairs a parsed reply Document with its {Root, Second, Third} labels. A receiver can then find
 * the third element without reading the labels again. Both are stored as given.
 */
package com.tech.struct;

import org.w3c.dom.Document;

/**
 * 解析后的 XML 回复及其标签 {Root, Second, Third}
 */
public class StructDocument {
    private Document m_document;
    private String[] m_arrayLabels;

    public StructDocument(Document document, String[] arrayLabels) {
        m_document = document;
        m_arrayLabels = arrayLabels;
    }

    public Document getDocument() {
        return m_document;
    }

    public String[] getArrayLabels() {
        return m_arrayLabels;
    }
}
