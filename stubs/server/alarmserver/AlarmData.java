/*
 * Gson reads accounts with their devices, alarms and schedules from a UTF-8 JSON file; load turns
 * each HoursAgo into a time measured back from the load moment, truncated to seconds, and sorts
 * each account's alarms newest first, and find matches an account name exactly, giving null when
 * none does.
 */
package alarmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data file, read with Gson: {@code {"accounts": [...]}}. Field names are
 * the file's keys. Fields marked transient are what clients set while the server runs.
 */
final class AlarmData {

    static final class Account {
        String Account = "";
        String Password = "";
        int UserType;
        int ServerVersion;
        int UserDbId;
        int OperatorType;
        String Jurisdiction = "";
        int AreaCount;
        int UserCount;
        List<Device> Devices = new ArrayList<>();
        List<Alarm> Alarms = new ArrayList<>();
        /** DevId -> weekday "0".."6" -> 4 entries {S, E, I}. */
        Map<String, Map<String, JsonArray>> Schedules = new HashMap<>();

        transient boolean m_bPushEn;
        transient String m_strPushUuid = "";
        transient String m_strPos = "";

        /** Times after 1002 are UTC both ways. */
        boolean isUtc() {
            return ServerVersion > 1002;
        }

        boolean hasDevice(String strDevId) {
            for (Device device : Devices) {
                if (device.DevId.equals(strDevId)) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Device {
        String DevId = "";
        String DevAlias = "";
        long DevType;
        int AlarmState;
        int DevState;
    }

    static final class Alarm {
        String DevId = "";
        String DevAlias = "";
        String AlarmCodeId = "";
        double HoursAgo;
        boolean IsAlarmVideo;

        /** AlarmTime, set from HoursAgo when the file is loaded. */
        transient Instant m_time;
    }

    List<Account> accounts = new ArrayList<>();

    /** Reads the file and turns each HoursAgo into a time; records are kept newest first. */
    static AlarmData load(Path dataFile) throws IOException {
        AlarmData data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, AlarmData.class);
        }
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        for (Account account : data.accounts) {
            for (Alarm alarm : account.Alarms) {
                alarm.m_time = now.minusSeconds(Math.round(alarm.HoursAgo * 3600));
            }
            account.Alarms.sort(Comparator.comparing((Alarm alarm) -> alarm.m_time).reversed());
        }
        return data;
    }

    Account find(String strAccount) {
        for (Account account : accounts) {
            if (account.Account.equals(strAccount)) {
                return account;
            }
        }
        return null;
    }
}
