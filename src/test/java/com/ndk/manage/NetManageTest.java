/*
 * Drives NetManage and NetProcess against the server and checks which answers reach registered
 * handlers. collect() registers a main-looper handler that copies every message into m_listMsg.
 * of() filters that list by message type, and await() waits until the n-th answer of a type has
 * arrived. The tests cover a refused and then a successful login, a push-enable request seen by a
 * handler registered twice, and a request sent before the connection exists.
 */
package com.ndk.manage;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.AppTestBase;
import com.MaApplication;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.util.PushUtil;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NetManageTest extends AppTestBase {
    private final List<Message> m_listMsg = new ArrayList<>();

    private Handler collect() {
        // The message is copied with Message.obtain because the dispatched instance is recycled
        // after handling. The trailing "&& false" makes the callback return false, so the
        // Handler's own handleMessage still runs.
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
        // The index n is 1-based, so await(type, 1) returns the first answer of that type once at
        // least one has been collected.
        waitFor(() -> of(what).size() >= n);
        return of(what).get(n - 1);
    }

    @Test
    public void loginSavesAnswerAndWrongPasswordIsRefused() {
        collect();
        SharedPreferencesUtil.saveAccount("demo");
        SharedPreferencesUtil.savePassword("bad");
        // With the password "bad", the test expects a CMD_LOGIN_FAIL message, no CMD_REQ_LOGIN
        // message, and a server version that stays 0.
        NetProcess.setup();
        await(MsgDefined.CMD_LOGIN_FAIL, 1);
        settle();
        assertTrue(of(MsgDefined.CMD_REQ_LOGIN).isEmpty());
        assertEquals(0, SharedPreferencesUtil.getServerVersion());

        // After a successful login the answer under Root/Pat/Login parses as a success, and the
        // stored user type, database id and jurisdiction come from it; the server version reads
        // 1003.
        login();
        assertTrue(XmlDevice.parseReqIsSuccess(((StructDocument) await(MsgDefined.CMD_REQ_LOGIN, 1).obj).getDocument(),
                new String[] {"Root", "Pat", "Login"}));
        assertEquals(1, SharedPreferencesUtil.getUserType());
        assertEquals(1003, MaApplication.getServerVersion());
        assertEquals(1001, SharedPreferencesUtil.getUserDbId());
        assertEquals("1,2,74", SharedPreferencesUtil.getJurisdiction());
    }

    /** Also: a handler registered twice gets each answer once. */
    @Test
    public void pushEnableTaskJudged() {
        login();
        // collect() has already registered the handler, so it is registered twice here; exactly
        // one CMD_XML answer after settle() shows that the duplicate registration gets no second
        // copy.
        NetManage.getSingleton().registerHandler(collect());
        PushUtil.reqPushEnable(true);
        Message msg = await(MsgDefined.CMD_XML, 1);
        settle();
        assertEquals(1, of(MsgDefined.CMD_XML).size());
        // The push-enable answer arrives with arg1 4097, and it is judged against the labels in
        // R.array.PushEnable.
        assertEquals(4097, msg.arg1);
        String[] labels = MaApplication.getContext().getResources().getStringArray(R.array.PushEnable);
        assertTrue(XmlDevice.parseReqIsSuccess(((StructDocument) msg.obj).getDocument(), labels));
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("PushEnable cmd=2 success")));
    }

    @Test
    public void requestBeforeConnectIsDropped() {
        collect();
        // Sent before login(), so no connection exists yet; no CMD_JSON answer ever arrives, which
        // shows the request was dropped rather than queued.
        NetManage.getSingleton().reqServerJson("{\"Cmd\":8503}".getBytes(), 60958);
        login();
        settle();
        assertTrue(of(MsgDefined.CMD_JSON).isEmpty());
    }
}
