/*
 * Unit tests for XmlDevice value encoding and document building and parsing, DateUtil's local/UTC
 * text conversion, and StringUtil's hex coding, IP and MAC checks and number-range checks. They
 * run without the app base class. doc() parses an XML string, read as UTF-8 bytes, into a
 * Document.
 */
package com.tech.xml;

import static org.junit.Assert.*;

import com.util.DateUtil;
import com.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.w3c.dom.Document;

public class XmlDeviceTest {
    private static Document doc(String xml) {
        // Yields null for a document that does not parse, as the unclosed "<Root><Pat>" at the end
        // of documentParsedBack shows.
        return XmlDevice.parseInStreamToDoc(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void valueEncoding() {
        // A string is encoded as "STR," plus its length, a bar, then the text, so "ab" becomes
        // "STR,2|ab". The getter keeps everything after the first bar, so "a|b" survives the round
        // trip.
        assertEquals("STR,2|ab", XmlDevice.setStrValue("ab"));
        assertEquals("a|b", XmlDevice.getStrValue(XmlDevice.setStrValue("a|b")));
        assertEquals(-5, XmlDevice.getS32Value(XmlDevice.setS32Value(-5)));
        assertEquals(12345678901L, XmlDevice.getS64Value("S64|12345678901"));
        assertTrue(XmlDevice.getBolValue(XmlDevice.setBolValue(true)));
        assertFalse(XmlDevice.getBolValue(XmlDevice.setBolValue(false)));
        // Null and malformed input give defaults rather than exceptions: "", 0 or false. For
        // example, "S32,0,0|x" and "S64|" both read as 0, and "12x" converts to 0, not 12.
        assertEquals("", XmlDevice.getStrValue(null));
        assertEquals(0, XmlDevice.getS32Value(null));
        assertEquals(0, XmlDevice.getS32Value("S32,0,0|x"));
        assertEquals(0, XmlDevice.getS64Value("S64|"));
        assertFalse(XmlDevice.getBolValue(null));
        assertEquals(0, XmlDevice.changeStrToS32("12x"));
        assertEquals(0, XmlDevice.changeStrToS32(null));
    }

    @Test
    public void documentParsedBack() {
        HashMap<String, String> map = new HashMap<>();
        // The characters < and & must be escaped when the document is built, since they come back
        // intact as "STR,4|a<&b".
        map.put("Name", XmlDevice.setStrValue("a<&b"));
        map.put("Err", XmlDevice.setS32Value(0));
        Document document = XmlDevice.parseInStreamToDoc(
                new ByteArrayInputStream(XmlDevice.setSimplePara("Pat", "Query", map)));
        // The label path follows the first element chain, Root then Pat then Query. Success needs
        // that exact path and Err 0: a different last label gives false, and a wrong middle label
        // gives an empty map.
        String[] labels = XmlDevice.getXmlLabel(document);
        assertArrayEquals(new String[] {"Root", "Pat", "Query"}, labels);
        assertEquals("STR,4|a<&b", XmlDevice.parseLnList(document, labels).get("Name"));
        assertTrue(XmlDevice.parseReqIsSuccess(document, labels));
        assertFalse(XmlDevice.parseReqIsSuccess(document, new String[] {"Root", "Pat", "Other"}));
        assertTrue(XmlDevice.parseLnList(document, new String[] {"Root", "X", "Query"}).isEmpty());

        // Children of Ln (L0, L1) become a list of maps in document order, while Total stays raw
        // text. With no Err element, or with Err -1, the request does not count as a success.
        document = doc("<Root><Pat><Q><Total>S32,0,0|2</Total><Ln><L0><A>1</A></L0>"
                + "<L1><A>2</A><B>x</B></L1></Ln></Q></Pat></Root>");
        HashMap<String, Object> data = XmlDevice.parseLnList(document, XmlDevice.getXmlLabel(document));
        assertEquals("S32,0,0|2", data.get("Total"));
        List<?> ln = (List<?>) data.get("Ln");
        assertEquals(2, ln.size());
        assertEquals("1", ((HashMap<?, ?>) ln.get(0)).get("A"));
        assertEquals("x", ((HashMap<?, ?>) ln.get(1)).get("B"));
        assertFalse(XmlDevice.parseReqIsSuccess(document, XmlDevice.getXmlLabel(document)));
        document = doc("<Root><Pat><Q><Err>S32,0,0|-1</Err></Q></Pat></Root>");
        assertFalse(XmlDevice.parseReqIsSuccess(document, XmlDevice.getXmlLabel(document)));
        assertNull(doc("<Root><Pat>"));
    }

    @Test
    public void dateUtcRoundTrip() {
        TimeZone saved = TimeZone.getDefault();
        // In GMT+08:00, local 2024-03-01 03:00 is 2024-02-29 19:00 UTC, so the conversion crosses
        // the leap day. Text that cannot be parsed is returned unchanged.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("2024-02-29 19:00:00", DateUtil.local2UTC("2024-03-01 03:00:00"));
            assertEquals("2024-03-01 03:00:00", DateUtil.utc2Local("2024-02-29 19:00:00"));
            assertEquals("bad", DateUtil.local2UTC("bad"));
            assertEquals("bad", DateUtil.utc2Local("bad"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void hexCodes() {
        // Encoding gives upper-case hex of the encoded bytes: 中 is three bytes in UTF-8 (E4B8AD)
        // and two in GBK (D6D0), and A is 41. Decoding accepts lower case, while an odd length,
        // non-hex text or null gives "".
        assertEquals("E4B8AD41", StringUtil.toCodeFormatHexStr("中A", "UTF-8"));
        assertEquals("D6D041", StringUtil.toCodeFormatHexStr("中A", "GBK"));
        assertEquals("中A", StringUtil.HexStringToFormatCode("e4b8ad41", "UTF-8"));
        assertEquals("中A", StringUtil.HexStringToFormatCode("D6D041", "GB2312"));
        assertEquals("", StringUtil.HexStringToFormatCode("D6D", "UTF-8"));
        assertEquals("", StringUtil.HexStringToFormatCode("ZZ", "UTF-8"));
        assertEquals("", StringUtil.HexStringToFormatCode(null, "UTF-8"));
    }

    @Test
    public void ipAndMac() {
        // A valid IP needs exactly four non-empty numeric parts, each from 0 to 255, with no
        // trailing dot; null is refused.
        assertTrue(StringUtil.isIp("192.168.0.255"));
        for (String ip : new String[] {"256.1.1.1", "1.2.3", "1.2.3.4.5", "1..2.3", "a.b.c.d", "1.2.3.4.", null}) {
            assertFalse(ip, StringUtil.isIp(ip));
        }
        // A valid MAC needs six hex pairs in either case with one separator kind throughout; mixed
        // separators, five pairs, or a non-hex digit such as G are refused.
        assertTrue(StringUtil.isMac("00:1A:2b:3C:4d:5E"));
        assertTrue(StringUtil.isMac("00-1A-2B-3C-4D-5E"));
        for (String mac : new String[] {"00:1A-2B:3C:4D:5E", "00:1A:2B:3C:4D", "0G:1A:2B:3C:4D:5E", null}) {
            assertFalse(mac, StringUtil.isMac(mac));
        }
    }

    @Test
    public void numberRanges() {
        // Both bounds are inclusive. With a maximum of 0, 99 still passes, so 0 lifts the upper
        // limit.
        assertTrue(StringUtil.isRegNumLen(1, 1, 5));
        assertTrue(StringUtil.isRegNumLen(5, 1, 5));
        assertFalse(StringUtil.isRegNumLen(0, 1, 5));
        assertFalse(StringUtil.isRegNumLen(6, 1, 5));
        assertTrue(StringUtil.isRegNumLen(99, 1, 0));
        // Bounds are inclusive and may be negative. A number beyond the int range, non-numeric
        // text or null all give false rather than throwing.
        assertTrue(StringUtil.isRegNumVal("1", 1, 100));
        assertTrue(StringUtil.isRegNumVal("100", 1, 100));
        assertTrue(StringUtil.isRegNumVal("-5", -10, 0));
        assertFalse(StringUtil.isRegNumVal("0", 1, 100));
        assertFalse(StringUtil.isRegNumVal("101", 1, 100));
        assertFalse(StringUtil.isRegNumVal("99999999999", 0, Integer.MAX_VALUE));
        assertFalse(StringUtil.isRegNumVal("abc", 0, 100));
        assertFalse(StringUtil.isRegNumVal(null, 0, 100));
    }
}
