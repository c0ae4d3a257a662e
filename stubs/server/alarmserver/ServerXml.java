package alarmserver;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The stand-in server's own XML code, in the client's format: documents
 * {@code <Root><Second><Third>...leaves...</Third></Second></Root>}, leaf text {@code TYPE[,args]|value}.
 */
final class ServerXml {

    /** A parsed request: the second and third labels and the leaves of the third element. */
    static final class Request {
        String m_strSecond = "";
        String m_strThird = "";
        final Map<String, String> m_mapLeaf = new LinkedHashMap<>();

        /** Text after the first '|' of a leaf, "" when absent. */
        String str(String strName) {
            String strText = m_mapLeaf.get(strName);
            if (strText == null) {
                return "";
            }
            int s32Index = strText.indexOf('|');
            return s32Index < 0 ? strText : strText.substring(s32Index + 1);
        }

        int s32(String strName) {
            try {
                return Integer.parseInt(str(strName).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bol(String strName) {
            String strValue = str(strName).trim();
            return "1".equals(strValue) || "true".equals(strValue);
        }
    }

    private ServerXml() {
    }

    /** Parses a request document; null when it is not XML of the expected form. */
    static Request parse(byte[] data) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
            Element second = firstChild(document.getDocumentElement());
            Element third = second == null ? null : firstChild(second);
            if (third == null) {
                return null;
            }
            Request request = new Request();
            request.m_strSecond = second.getTagName();
            request.m_strThird = third.getTagName();
            for (Node node = third.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element && firstChild((Element) node) == null) {
                    request.m_mapLeaf.put(((Element) node).getTagName(), node.getTextContent());
                }
            }
            return request;
        } catch (Exception e) {
            return null;
        }
    }

    private static Element firstChild(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    static String s32(long n) {
        return "S32,0,0|" + n;
    }

    static String str(String s) {
        return s == null ? "STR,0|" : "STR," + s.length() + "|" + s;
    }

    static String bol(boolean b) {
        return b ? "BOL|1" : "BOL|0";
    }

    static String leaf(String strName, String strText) {
        return "<" + strName + ">" + escape(strText) + "</" + strName + ">";
    }

    /** Leaves of each map as {@code <Ln><L0>..</L0><L1>..</L1></Ln>}. */
    static String ln(List<Map<String, String>> list) {
        StringBuilder sb = new StringBuilder("<Ln>");
        for (int i = 0; i < list.size(); i++) {
            sb.append("<L").append(i).append('>');
            for (Map.Entry<String, String> entry : list.get(i).entrySet()) {
                sb.append(leaf(entry.getKey(), entry.getValue()));
            }
            sb.append("</L").append(i).append('>');
        }
        return sb.append("</Ln>").toString();
    }

    /** A whole document around the given inner (already built) leaves. */
    static String doc(String strSecond, String strThird, String strInner) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><" + strSecond + "><" + strThird + ">"
                + strInner + "</" + strThird + "></" + strSecond + "></Root>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
