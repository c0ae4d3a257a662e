package com.ndk.manage;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.AppTestBase;
import com.MaApplication;
import com.core.struct.StructServerDayAlarmRes;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.util.DateUtil;
import com.util.JsonUtil;
import com.util.PushUtil;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NetManageTest extends AppTestBase {
    private final List<Message> m_listMsg = new ArrayList<>();

    private Handler collect() {
        Handler handler = new Handler(Looper.getMainLooper(), msg -> m_listMsg.add(Message.obtain(msg)) && false);
        NetManage.getSingleton().registerHandler(handler);
        return handler;
    }

    private List<Message> of(int what) {
        List<Message> list = new ArrayList<>();
        for (Message msg : m_listMsg) {
            if (msg.what == what) {
                list.add(msg);
            }
        }
        return list;
    }

    /** Waits for the n-th answer of this type and returns it. */
    private Message await(int what, int n) {
        waitFor(() -> of(what).size() >= n);
        return of(what).get(n - 1);
    }

    private static HashMap<String, Object> leaves(Message msg) {
        StructDocument doc = (StructDocument) msg.obj;
        return XmlDevice.parseLnList(doc.getDocument(), doc.getArrayLabels());
    }

    private static JSONObject json(Object... kv) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.put((String) kv[i], kv[i + 1]);
        }
        return obj;
    }

    @Test
    public void loginSavesAnswerAndWrongPasswordIsRefused() {
        collect();
        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePassword("bad");
        NetProcess.setup();
        await(MsgDefined.CMD_LOGIN_FAIL, 1);
        settle();
        assertTrue(of(MsgDefined.CMD_REQ_LOGIN).isEmpty());
        assertEquals(0, SharedPreferencesUtil.getServerVersion());

        login();
        assertTrue(XmlDevice.parseReqIsSuccess(((StructDocument) await(MsgDefined.CMD_REQ_LOGIN, 1).obj).getDocument(),
                new String[] {"Root", "Pat", "Login"}));
        assertEquals(1, SharedPreferencesUtil.getUserType());
        assertEquals(1003, MaApplication.getServerVersion());
        assertEquals(1001, SharedPreferencesUtil.getUserDbId());
        assertEquals("1,2,74", SharedPreferencesUtil.getJurisdiction());
    }

    @Test
    public void queryAlarmInfoTotalAndPage() {
        login();
        collect();
        String strStart = DateUtil.local2UTC(DateUtil.getYesterdayTime());
        String strEnd = DateUtil.local2UTC(DateUtil.getCurrentTime());
        HashMap<String, String> map = new HashMap<>();
        map.put("IsOnlyGetTotal", XmlDevice.setS32Value(1));
        map.put("StartTime", XmlDevice.setStrValue(strStart));
        map.put("EndTime", XmlDevice.setStrValue(strEnd));
        NetManage.getSingleton().reqTap(XmlDevice.setSimplePara("Pat", "QueryAlarmInfo", map), 9);
        Message msg = await(MsgDefined.CMD_XML, 1);
        assertEquals(9, msg.arg1);
        assertEquals(25, XmlDevice.getS32Value((String) leaves(msg).get("Total")));

        map.put("IsOnlyGetTotal", XmlDevice.setS32Value(0));
        map.put("Index0", XmlDevice.setS32Value(20));
        map.put("Index1", XmlDevice.setS32Value(10));
        NetManage.getSingleton().reqTap(XmlDevice.setSimplePara("Pat", "QueryAlarmInfo", map), 10);
        msg = await(MsgDefined.CMD_XML, 2);
        assertEquals(10, msg.arg1);
        List<?> ln = (List<?>) leaves(msg).get("Ln");
        assertEquals(5, ln.size());
        for (Object item : ln) {
            String strTime = XmlDevice.getStrValue((String) ((HashMap<?, ?>) item).get("AlarmTime"));
            assertTrue(strTime, strTime.compareTo(strStart) >= 0 && strTime.compareTo(strEnd) <= 0);
        }
    }

    /** Also: a handler registered twice gets each answer once. */
    @Test
    public void serverJsonAnswers() throws Exception {
        login();
        NetManage.getSingleton().registerHandler(collect());
        int[] arrayCmd = {8495, 8523, 8503, 8487, 8504};
        for (int s32Cmd : arrayCmd) {
            NetManage.getSingleton().reqServerJson(json("Cmd", s32Cmd, "Account", "demo").toString().getBytes(), 60958);
        }
        await(MsgDefined.CMD_JSON, 5);
        settle();
        List<Message> list = of(MsgDefined.CMD_JSON);
        assertEquals(5, list.size());
        HashMap<Integer, String> answers = new HashMap<>();
        for (Message msg : list) {
            assertEquals(60958, msg.arg1);
            answers.put(new JSONObject((String) msg.obj).getInt("Cmd"), (String) msg.obj);
        }
        assertEquals(3, new JSONObject(answers.get(8495)).getInt("Count"));
        assertEquals(2, new JSONObject(answers.get(8523)).getInt("Count"));
        assertEquals(5, new JSONObject(answers.get(8503)).getInt("Count"));
        int[] arrayDay = JsonUtil.stringToClass(answers.get(8487), StructServerDayAlarmRes.class).getDayCount();
        assertEquals(7, arrayDay.length);
        int s32Sum = 0;
        for (int n : arrayDay) {
            s32Sum += n;
        }
        assertEquals(30, s32Sum);
        JSONArray devs = new JSONObject(answers.get(8504)).getJSONArray("L");
        assertEquals(5, devs.length());
        assertEquals("Home Panel", devs.getJSONObject(0).getString("DevAlias"));
    }

    @Test
    public void hostJsonGetSetAndUnknownId() throws Exception {
        login();
        collect();
        String strId = "A1A000000D044";
        NetManage.getSingleton().reqDeviceJson(json("Cmd", 7071, "Id", strId, "W", 2).toString().getBytes());
        JSONObject answer = new JSONObject((String) await(MsgDefined.CMD_ANDROID_HOST_JSON, 1).obj);
        assertEquals(0, answer.getInt("Ack"));
        assertEquals(4, answer.getJSONArray("L").length());
        JSONArray list = new JSONArray();
        for (int i = 0; i < 4; i++) {
            list.put(json("S", "0" + i + ":00", "E", "18:00", "I", "true"));
        }
        NetManage.getSingleton().reqDeviceJson(json("Cmd", 7072, "Id", strId, "W", 2, "L", list).toString().getBytes());
        assertEquals(0, new JSONObject((String) await(MsgDefined.CMD_ANDROID_HOST_JSON, 2).obj).getInt("Ack"));
        NetManage.getSingleton().reqDeviceJson(json("Cmd", 7071, "Id", strId, "W", 2).toString().getBytes());
        answer = new JSONObject((String) await(MsgDefined.CMD_ANDROID_HOST_JSON, 3).obj);
        assertEquals("03:00", answer.getJSONArray("L").getJSONObject(3).getString("S"));
        NetManage.getSingleton().reqDeviceJson(json("Cmd", 7071, "Id", "NOPE", "W", 2).toString().getBytes());
        assertTrue(new JSONObject((String) await(MsgDefined.CMD_ANDROID_HOST_JSON, 4).obj).getInt("Ack") < 0);
    }

    @Test
    public void pushEnableTaskJudged() {
        login();
        collect();
        PushUtil.reqPushEnable(true);
        Message msg = await(MsgDefined.CMD_XML, 1);
        assertEquals(4097, msg.arg1);
        String[] labels = MaApplication.getContext().getResources().getStringArray(R.array.PushEnable);
        assertTrue(XmlDevice.parseReqIsSuccess(((StructDocument) msg.obj).getDocument(), labels));
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("PushEnable cmd=2 success")));
    }

    @Test
    public void requestBeforeConnectIsDropped() throws Exception {
        collect();
        NetManage.getSingleton().reqServerJson(json("Cmd", 8503).toString().getBytes(), 60958);
        login();
        settle();
        assertTrue(of(MsgDefined.CMD_JSON).isEmpty());
    }
}
