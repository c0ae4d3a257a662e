/*
 * Checks that MaDataBase keeps each table as a whole list that every insert replaces. It also
 * checks the fallbacks returned when reading device fields by id, that single-field updates leave
 * the other fields alone, and that user type 8 makes alias, alarm and privacy reads and writes use
 * the sub-device table. Rows are built as one-row lists of string maps by row(), and only()
 * asserts that a fetch returned exactly one row. Each test starts from a new MaDataBase.
 */
package com.database;

import static org.junit.Assert.*;

import com.AppTestBase;
import com.util.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MaDataBaseTest extends AppTestBase {
    /**
     * Builds one row from alternating key and value arguments, so row("DevId", "D1", "DevType",
     * "5") gives {DevId=D1, DevType=5}; an odd argument count throws at kv[i + 1]. All values are
     * strings, as the table hands them back.
     */
    private static List<HashMap<String, Object>> row(String... kv) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return Collections.singletonList(map);
    }

    /**
     * Fails on any size but one, so a second insert that appended instead of replacing would show
     * up here as size 2.
     */
    private static HashMap<String, Object> only(List<HashMap<String, Object>> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void freshIsEmptyAndInsertReplaces() {
        MaDataBase db = new MaDataBase();
        assertTrue(db.fetchAreaAllData().isEmpty());
        assertTrue(db.fetchSubAreaAllData().isEmpty());
        assertTrue(db.fetchDeviceAllData().isEmpty());
        assertTrue(db.fetchSubDeviceAllData().isEmpty());
        assertTrue(db.fetchShareDeviceId().isEmpty());
        db.insertAreaInfo(row("NodeId", "1"));
        // The second insert replaces the first table content, so the single remaining row is the
        // one that carries "Hall".
        db.insertAreaInfo(row("NodeId", "2", "NodeName", "Hall"));
        assertEquals("Hall", only(db.fetchAreaAllData()).get("NodeName"));
        db.insertSubAreaInfo(row("NodeId", "3"));
        db.insertSubAreaInfo(row("NodeId", "4"));
        assertEquals("4", only(db.fetchSubAreaAllData()).get("NodeId"));
        db.insertDeviceInfo(row("DevId", "D1"));
        db.insertDeviceInfo(row("DevId", "D2"));
        assertEquals("D2", only(db.fetchDeviceAllData()).get("DevId"));
        db.insertSubDeviceInfo(row("DevId", "S1"));
        db.insertSubDeviceInfo(row("DevId", "S2"));
        assertEquals("S2", only(db.fetchSubDeviceAllData()).get("DevId"));
        // The share-id list is replaced as a whole: [A, B] followed by [C] leaves only [C].
        db.insertShareDeviceId(Arrays.asList("A", "B"));
        db.insertShareDeviceId(Arrays.asList("C"));
        assertEquals(Arrays.asList("C"), db.fetchShareDeviceId());
    }

    @Test
    public void lookUps() {
        MaDataBase db = new MaDataBase();
        db.insertDeviceInfo(row("DevId", "D1", "P2pId", "p2p", "P2pUserPwd", "pw", "DevAlias", "Home",
                "DevType", "1610612993", "AlarmState", "2"));
        assertEquals("p2p", db.getDevP2pId("D1"));
        assertEquals("pw", db.getDevP2pPsw("D1"));
        assertEquals("Home", db.getDevAlias("D1"));
        // DevType stored as the text "1610612993" comes back as a long, and AlarmState "2" comes
        // back as an int.
        assertEquals(1610612993L, db.getDevType("D1"));
        assertEquals(2, db.getDevAlarmStatus("D1"));
        // An empty id returns empty strings, while an unknown id returns null for text fields and
        // 0 for numeric ones.
        assertEquals("", db.getDevP2pId(""));
        assertEquals("", db.getDevP2pPsw(""));
        assertEquals("", db.getDevAlias(""));
        assertNull(db.getDevP2pId("X"));
        assertNull(db.getDevP2pPsw("X"));
        assertNull(db.getDevAlias("X"));
        assertEquals(0, db.getDevType("X"));
        assertEquals(0, db.getDevAlarmStatus("X"));
    }

    @Test
    public void updates() {
        MaDataBase db = new MaDataBase();
        db.insertDeviceInfo(row("DevId", "D1", "DevType", "5"));
        db.updateDevPrivacy("D1", "1");
        assertTrue(db.isDevPrivacy("D1"));
        db.updateDevPrivacy("D1", "0");
        assertFalse(db.isDevPrivacy("D1"));
        db.updateDevAlarmState("D1", 3);
        assertEquals(3, db.getDevAlarmStatus("D1"));
        db.updateDevAlias("D1", "New");
        assertEquals("New", db.getDevAlias("D1"));
        // The four-argument form with type 0 leaves DevType at "5", while type 7 in the next call
        // replaces it. The three-argument form below writes DevType even when it is 0, and it also
        // sets SourceType.
        db.updateDevState("D1", 1, 0, 0L);
        HashMap<String, Object> map = only(db.fetchDeviceAllData());
        assertEquals("1", map.get("AlarmState"));
        assertEquals("0", map.get("DevState"));
        assertEquals("5", map.get("DevType"));
        db.updateDevState("D1", 1, 1, 7L);
        assertEquals(7L, db.getDevType("D1"));
        db.updateDevState("D1", 0L, 4);
        map = only(db.fetchDeviceAllData());
        assertEquals("0", map.get("DevType"));
        assertEquals("4", map.get("SourceType"));
    }

    @Test
    public void userType8UsesSubTables() {
        // With user type 8, reads return the sub row ("Sub", alarm 1) rather than the main row
        // ("Main"), and an alias update changes only the sub table.
        SharedPreferencesUtil.saveUserType(8);
        MaDataBase db = new MaDataBase();
        db.insertDeviceInfo(row("DevId", "D1", "DevAlias", "Main"));
        db.insertSubDeviceInfo(row("DevId", "D1", "DevAlias", "Sub", "AlarmState", "1"));
        assertEquals("Sub", db.getDevAlias("D1"));
        assertEquals(1, db.getDevAlarmStatus("D1"));
        db.updateDevAlias("D1", "New");
        assertEquals("New", only(db.fetchSubDeviceAllData()).get("DevAlias"));
        assertEquals("Main", only(db.fetchDeviceAllData()).get("DevAlias"));
        db.updateDevPrivacy("D1", "1");
        assertTrue(db.isDevPrivacy("D1"));
    }

    @Test
    public void alarmIdDeDuplication() {
        MaDataBase db = new MaDataBase();
        // Returns true the first time an id is seen and false on a repeat; clearAlarmId forgets
        // all ids, so A1 counts as new again.
        assertTrue(db.isInsertAlarmId("A1"));
        assertFalse(db.isInsertAlarmId("A1"));
        assertTrue(db.isInsertAlarmId("A2"));
        db.clearAlarmId();
        assertTrue(db.isInsertAlarmId("A1"));
    }
}
