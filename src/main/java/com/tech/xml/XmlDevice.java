/*
 * Builds and reads the three-level XML used for requests and replies. setSimplePara writes a
 * request from two labels and a leaf map, and the set helpers form the TYPE[,args]|value leaf
 * texts. parseInStreamToDoc makes a DOM from bytes, and getXmlLabel reads its {Root, Second,
 * Third} names. parseLnList and parseReqIsSuccess then find the third element under given labels.
 * They return its leaves and Ln list, or whether its Err leaf is 0. The get helpers strip the
 * prefix and convert values, and they return 0, false or "" instead of throwing.
 */
package com.tech.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * XML 协议工具类. Documents are <Root><Second><Third>...leaves...</Third></Second></Root>
 * and a leaf's text is TYPE[,args]|value, for example "STR,2|ab", "S32,0,0|5", "BOL|1".
 */
public class XmlDevice {

    /**
     * 组装简单请求: <Root><strSecond><strThird><key>value</key>...</strThird></strSecond></Root>
     */
    public static byte[] setSimplePara(String strSecond, String strThird, HashMap<String, String> map) {
        // Tag names go in unescaped, and only values pass through escape.
        // ("Pat","PushRegist",{Account:"STR,2|ab"}) gives
        // <Root><Pat><PushRegist><Account>STR,2|ab</Account></PushRegist></Pat></Root>. A null map
        // gives an empty third element, and leaf order follows HashMap iteration.
        StringBuilder sb = new StringBuilder();
        sb.append("<Root><").append(strSecond).append("><").append(strThird).append(">");
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append("<").append(entry.getKey()).append(">");
                sb.append(escape(entry.getValue()));
                sb.append("</").append(entry.getKey()).append(">");
            }
        }
        sb.append("</").append(strThird).append("></").append(strSecond).append("></Root>");
        // Encoded as UTF-8, so non-ASCII values keep their characters on the wire.
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** XML 转义 */
    private static String escape(String strText) {
        // A null value becomes an empty leaf rather than throwing.
        if (strText == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strText.length(); i++) {
            char ch = strText.charAt(i);
            // Replaces the five predefined XML entities in one pass, so an inserted '&' is never
            // escaped again, e.g. a<b&c becomes a&lt;b&amp;c.
            switch (ch) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(ch);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The count is String.length() in UTF-16 chars, taken before escaping: "ab" gives "STR,2|ab"
     * and null gives "STR,0|".
     */
    public static String setStrValue(String strValue) {
        if (strValue == null) {
            return "STR,0|";
        }
        return "STR," + strValue.length() + "|" + strValue;
    }

    /**
     * Always writes the two args as 0,0, e.g. 5 gives "S32,0,0|5".
     */
    public static String setS32Value(int s32Value) {
        return "S32,0,0|" + s32Value;
    }

    public static String setBolValue(boolean bValue) {
        return bValue ? "BOL|1" : "BOL|0";
    }

    /**
     * 取值部分: the text after the first "|", the whole text without "|", "" for null.
     */
    public static String getStrValue(String strText) {
        if (strText == null) {
            return "";
        }
        // Splits at the first '|' only, so "STR,3|a|b" gives "a|b".
        int s32Index = strText.indexOf('|');
        return s32Index < 0 ? strText : strText.substring(s32Index + 1);
    }

    /**
     * Any value that does not parse, including "" from null, gives 0, so a real 0 and a failure
     * look alike. "S32,0,0| 7 " gives 7 after trim.
     */
    public static int getS32Value(String strText) {
        try {
            return Integer.parseInt(getStrValue(strText).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same as getS32Value with a long, e.g. "S64,0,0|4294967296" gives 4294967296.
     */
    public static long getS64Value(String strText) {
        try {
            return Long.parseLong(getStrValue(strText).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only "1" or "true" after trim count as true, case-sensitively: "BOL|1" is true, while
     * "BOL|TRUE" and null are false.
     */
    public static boolean getBolValue(String strText) {
        String strValue = getStrValue(strText).trim();
        return "1".equals(strValue) || "true".equals(strValue);
    }

    public static String changeS32ToStr(int s32Value) {
        return String.valueOf(s32Value);
    }

    public static String changeS64ToStr(long s64Value) {
        return String.valueOf(s64Value);
    }

    /**
     * Expects a bare number with no TYPE prefix, so "S32,0,0|5" gives 0 here while getS32Value
     * gives 5.
     */
    public static int changeStrToS32(String strValue) {
        if (strValue == null) {
            return 0;
        }
        try {
            return Integer.parseInt(strValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析输入流为 DOM, null on failure.
     */
    public static Document parseInStreamToDoc(InputStream inputStream) {
        // Any parse or I/O exception is printed and gives null. getXmlLabel and getThirdElement
        // treat that null as a missing path.
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取标签 {Root, Second, Third}, following the first element child at each level.
     */
    public static String[] getXmlLabel(Document document) {
        // Takes the first element child at each level, whatever its name: <Root><Pat><PushRegist>…
        // gives {"Root","Pat","PushRegist"}. Null when a level is missing.
        if (document == null) {
            return null;
        }
        Element root = document.getDocumentElement();
        if (root == null) {
            return null;
        }
        Element second = getFirstChildElement(root);
        if (second == null) {
            return null;
        }
        Element third = getFirstChildElement(second);
        if (third == null) {
            return null;
        }
        return new String[] {root.getTagName(), second.getTagName(), third.getTagName()};
    }

    /**
     * 解析叶子节点和 Ln 列表
     */
    public static HashMap<String, Object> parseLnList(Document document, String[] arrayLabels) {
        // Returns an empty map, never null, when the path is missing. An Ln child becomes a List
        // with one leaf map per element child. Other childless elements become name -> text, and
        // non-Ln elements that have element children are skipped. A repeated name keeps the last
        // text, and a second Ln replaces the first.
        HashMap<String, Object> hmData = new HashMap<>();
        Element third = getThirdElement(document, arrayLabels);
        if (third == null) {
            return hmData;
        }
        NodeList nodeList = third.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) node;
            if ("Ln".equals(element.getTagName())) {
                List<HashMap<String, Object>> listLn = new ArrayList<>();
                NodeList listItems = element.getChildNodes();
                for (int j = 0; j < listItems.getLength(); j++) {
                    Node item = listItems.item(j);
                    if (item.getNodeType() == Node.ELEMENT_NODE) {
                        listLn.add(getLeaves((Element) item));
                    }
                }
                hmData.put("Ln", listLn);
            } else if (getFirstChildElement(element) == null) {
                hmData.put(element.getTagName(), element.getTextContent());
            }
        }
        return hmData;
    }

    /**
     * 判断回复是否成功: the third element's Err leaf reads 0.
     */
    public static boolean parseReqIsSuccess(Document document, String[] arrayLabels) {
        // Uses the caller's labels, not the document's own, so a reply under a different path
        // counts as failure.
        Element third = getThirdElement(document, arrayLabels);
        if (third == null) {
            return false;
        }
        Element err = getChildElement(third, "Err");
        if (err == null) {
            return false;
        }
        // Err goes through getS32Value, so "S32,0,0|0" or a bare "0" succeed and "S32,0,0|-1"
        // fails. A missing Err leaf has already returned false.
        return getS32Value(err.getTextContent()) == 0;
    }

    /** 叶子节点 name -> text */
    private static HashMap<String, Object> getLeaves(Element parent) {
        // Keeps only direct children with no element children. getTextContent returns their text
        // as written, whitespace included.
        HashMap<String, Object> hmLeaves = new HashMap<>();
        NodeList nodeList = parent.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && getFirstChildElement((Element) node) == null) {
                hmLeaves.put(((Element) node).getTagName(), node.getTextContent());
            }
        }
        return hmLeaves;
    }

    /** labels[0]/labels[1]/labels[2], null when the path is missing */
    private static Element getThirdElement(Document document, String[] arrayLabels) {
        // Needs at least three labels. Names match exactly and case-sensitively, and the first
        // child with that name is used at each level.
        if (document == null || arrayLabels == null || arrayLabels.length < 3) {
            return null;
        }
        Element root = document.getDocumentElement();
        if (root == null || !arrayLabels[0].equals(root.getTagName())) {
            return null;
        }
        Element second = getChildElement(root, arrayLabels[1]);
        if (second == null) {
            return null;
        }
        return getChildElement(second, arrayLabels[2]);
    }

    private static Element getChildElement(Element parent, String strName) {
        // Searches direct children only, not deeper descendants.
        NodeList nodeList = parent.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && strName.equals(((Element) node).getTagName())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element getFirstChildElement(Element parent) {
        // Skips the text, comment and whitespace nodes that a DOM keeps between elements.
        NodeList nodeList = parent.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) node;
            }
        }
        return null;
    }
}
