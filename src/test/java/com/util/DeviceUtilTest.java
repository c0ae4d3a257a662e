/*
 * Tests DeviceUtil. It checks device-type classification by the family byte (bits 24 to 31) and by
 * single flag bits, and the texts for command result codes and JSON ack codes. It also checks that
 * state, alarm, alias and privacy updates change both MaApplication's cached control list and the
 * stored table, using the sub list and sub table for user type 8. Last, it checks the scene
 * backgrounds chosen by position. families() sweeps a range of family bytes, so every value near
 * the accepted ones is also checked false.
 */
package com.util;

import static com.util.DeviceUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.AppTestBase;
import com.MaApplication;
import com.database.MaDataBase;
import com.sdsmartekhome.R;

import java.util.*;
import java.util.function.LongPredicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceUtilTest extends AppTestBase {

    /** Checks the predicate on family (byte 3) values: true exactly for those in yes. */
    private static void families(LongPredicate check, int from, int to, int... yes) {
        // Each family f is tested as the type (f << 24) | 0x0101, so f = 0x60 gives 0x60000101.
        // The result must be true exactly when f is among yes, and the failure message names f in
        // hex.
        for (int f = from; f <= to; f++) {
            boolean bYes = false;
            for (int y : yes) {
                bYes |= y == f;
            }
            assertEquals(Integer.toHexString(f), bYes, check.test(((long) f << 24) | 0x0101));
        }
    }

    @Test
    public void typeFamiliesAndFlags() {
        // Each range reaches past the listed families on both sides, so their neighbours are
        // checked false as well.
        families(DeviceUtil::checkIsPanel, 0x20, 0x70, 0x30, 0x4A, 0x4B, 0x4C, 0x4D, 0x60, 0x62, 0x63, 0x65, 0x66);
        families(DeviceUtil::checkIsNb, 0xCF, 0xE0, 0xD0, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD7);
        families(DeviceUtil::checkIsNbDn, 0xCF, 0xE0, 0xD0, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0xDA, 0xDB, 0xDC, 0xDD, 0xDE, 0xDF);
        families(DeviceUtil::checkIsNewJson, 0x68, 0xD0, 0x69, 0x6B, 0x6C, 0x6D, 0x6E, 0xB0, 0xB1, 0xB2, 0xB3, 0xB4, 0xB5, 0xB6, 0xB7,
            0xC0, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0xCA, 0xCB, 0xCC, 0xCD, 0xCE, 0xCF);
        families(DeviceUtil::checkIsDvrJsonBn, 0xAF, 0xD0, 0xB0, 0xB1, 0xB2, 0xB3, 0xB4, 0xB5, 0xB6, 0xB7, 0xB8, 0xB9, 0xC8, 0xC9);
        families(DeviceUtil::checkIsDvrJsonCn, 0xBF, 0xD0, 0xC0, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0xCA, 0xCB, 0xCC, 0xCD, 0xCE, 0xCF);
        families(DeviceUtil::checkIsFishEye, 0x3F, 0x93, 0x40, 0x5F, 0x92);
        // This value has family byte 0x60 but also bit 32 set, and it is not a panel, so the check
        // looks beyond byte 3 alone.
        assertFalse(checkIsPanel(0x160000000L));
        assertTrue(checkIsGlnk(0xE0000001L) && checkIsEnZhi(0xE1000001L) && !checkIsGlnk(0xE1000001L));

        // IPC: low byte 1, no one-key bit, not a new-JSON, B8 or B9 family.
        assertTrue(checkIsIpc(0x41000001L));
        // Each value breaks one IPC condition: low byte 2, bit 16 set (the one-key bit), family
        // 0x6C, family 0xB8, or family 0xB9.
        assertFalse(checkIsIpc(0x41000002L) || checkIsIpc(0x41010001L) || checkIsIpc(0x6C000001L)
            || checkIsIpc(0xB8000001L) || checkIsIpc(0xB9000001L));

        // True for id "H6000010100A1" with type 0x60000001. False for id "THO000", for type
        // 0x60000101, and for family 0x62.
        assertTrue(checkIsOldPanel("H6000010100A1", 0x60000001L));
        assertFalse(checkIsOldPanel("THO000", 0x60000001L) || checkIsOldPanel("H60", 0x60000101L)
            || checkIsOldPanel("H60", 0x62000001L));
        // A second byte of 2 marks a two-panel type even with no family byte (0x200); a second
        // byte of 1 does not. The bypass and one-WiFi checks also depend on the family: 0x60
        // passes for bypass where 0x69 fails, and 0x62 passes for one-WiFi where 0x65 fails.
        assertTrue(checkIsTwoPanel(0x200L) && checkIsTwoPanel(0x60000201L));
        assertFalse(checkIsTwoPanel(0x60000101L));
        assertTrue(checkIsPanelBypassEx(0x60000101L));
        assertFalse(checkIsPanelBypassEx(0x69000101L) || checkIsPanelBypassEx(0x60000201L));
        assertTrue(checkIsOneWiFiPanel(0x62000100L));
        assertFalse(checkIsOneWiFiPanel(0x65000100L));

        // Each flag is one bit: 16 for one-key, 18 for A106, 19 for 3536d and 23 for Sia. The
        // neighbouring bits below must not set them.
        assertTrue(checkOneKeySetting(1L << 16) && checkIsA106(1L << 18) && checkIs3536d(1L << 19) && checkIsSia(1L << 23));
        assertFalse(checkOneKeySetting(1L << 17) || checkIsA106(1L << 19) || checkIs3536d(1L << 18) || checkIsSia(1L << 22));
    }

    @Test
    public void commandResultTexts() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // "0" maps to the same text as code 00, and upper-case "FF" maps to the network-timeout
        // text. Lower-case "ff", "37", "-1" and null give the unknown text with the code appended,
        // so null appends "null".
        assertEquals(c.getString(R.string.cmd_result_07), getCmdResultString("07"));
        assertEquals(c.getString(R.string.cmd_result_00), getCmdResultString("0"));
        assertEquals(c.getString(R.string.cmd_result_36), getCmdResultString("36"));
        assertEquals(c.getString(R.string.all_network_timeout), getCmdResultString("FF"));
        String strUnknown = c.getString(R.string.cmd_result_unknown);
        for (String strCode : new String[] {"37", "-1", "ff", null}) {
            assertEquals(strUnknown + strCode, getCmdResultString(strCode));
        }

        // Codes pair with ids by index. Codes without a text of their own (-1, 0, 1 and -10) all
        // give the generic failure text.
        int[] acks = {-2, -3, -4, -5, -6, -1, -8, -9, -7, 0, 1, -10};
        int[] ids = {R.string.ack_error_str_over_length, R.string.ack_error_int_over_max, R.string.ack_error_int_low_min,
            R.string.ack_error_time_format, R.string.ack_error_domain_format, R.string.ack_error_failure,
            R.string.ack_error_code_timeout, R.string.ack_error_support, R.string.ack_error_array_count,
            R.string.ack_error_failure, R.string.ack_error_failure, R.string.ack_error_failure};
        for (int i = 0; i < acks.length; i++) {
            assertEquals(c.getString(ids[i]), getCmdResultJson(acks[i]));
        }
    }

    /**
     * Two devices, D1 and D2, differ only in id, so any change seen on D2 would show that an
     * update reached the wrong device.
     */
    private static List<HashMap<String, Object>> devs() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (String strId : new String[] {"D1", "D2"}) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("DevId", strId);
            map.put("DevAlias", "old");
            map.put("DevType", "1610612993");
            map.put("AlarmState", "1");
            map.put("DevState", "1");
            list.add(map);
        }
        return list;
    }

    /** The cached and the stored entry of D1, each as key=value text of the given keys. */
    private static void check(MaDataBase db, boolean bSub, String strExpect, String... keys) {
        // For both MaApplication's cached list and the stored table, row 0 (D1) must give the
        // listed keys' values joined by spaces, where a missing key shows as "null". Row 1 (D2)
        // must still read "1 1 old".
        List<HashMap<String, Object>> stored = bSub ? db.fetchSubDeviceAllData() : db.fetchDeviceAllData();
        for (List<HashMap<String, Object>> list : Arrays.asList(MaApplication.getCtrlDevList(), stored)) {
            StringBuilder sb = new StringBuilder();
            for (String strKey : keys) {
                sb.append(list.get(0).get(strKey)).append(' ');
            }
            assertEquals(strExpect, sb.toString().trim());
            assertEquals("1 1 old", list.get(1).get("AlarmState") + " " + list.get(1).get("DevState") + " " + list.get(1).get("DevAlias"));
        }
    }

    @Test
    public void updatesChangeTheCachedListAndTheDatabase() {
        MaDataBase db = new MaDataBase();
        db.insertDeviceInfo(devs());
        // Called before any update so the cached list exists, built from the two stored devices,
        // when the updates run.
        MaApplication.getCtrlDevList();
        // A type of 0 keeps the stored type. A non-zero type is stored as decimal text, so
        // 0x62000101 becomes "1644167425". The three-argument form writes type 0 and SourceType 4.
        updateState("D1", 3, 0, 0);
        check(db, false, "3 0 1610612993", "AlarmState", "DevState", "DevType");
        updateState("D1", 2, 1, 0x62000101L);
        check(db, false, "2 1 1644167425", "AlarmState", "DevState", "DevType");
        updateState("D1", 0, 4);
        check(db, false, "0 4", "DevType", "SourceType");
        updateAlarmState("D1", 3);
        updateDevAlias("D1", "new");
        updatePrivacy("D1", 1);
        check(db, false, "3 new 1", "AlarmState", "DevAlias", "Privacy");
        // An id that matches no device changes nothing, so D1 keeps alarm state 3.
        updateAlarmState("D9", 2);
        check(db, false, "3", "AlarmState");

        // User type 8 works on the sub list and the sub table.
        SharedPreferencesUtil.saveUserType(8);
        // With user type 8, alarm and alias updates go to the sub list and the sub table, and the
        // main table keeps the alias "new".
        db.insertSubDeviceInfo(devs());
        updateAlarmState("D1", 2);
        updateDevAlias("D1", "sub");
        check(db, true, "2 sub", "AlarmState", "DevAlias");
        assertEquals("new", db.fetchDeviceAllData().get(0).get("DevAlias"));
    }

    @Test
    public void sceneBackgroundByPosition() {
        // Positions run from -1 to 7. Position 0 and the out-of-range -1 and 7 all give
        // st_scene_01, while positions 1 to 6 give st_scene_02 to st_scene_07.
        View view = new View(RuntimeEnvironment.getApplication());
        int[] ids = {R.drawable.st_scene_01, R.drawable.st_scene_01, R.drawable.st_scene_02, R.drawable.st_scene_03,
            R.drawable.st_scene_04, R.drawable.st_scene_05, R.drawable.st_scene_06, R.drawable.st_scene_07, R.drawable.st_scene_01};
        for (int i = 0; i < ids.length; i++) {
            setSceneBg(view, i - 1);
            assertEquals(ids[i], shadowOf(view.getBackground()).getCreatedFromResId());
        }
    }
}
