/*
 * Starts a session: builds the main-looper login handler once, registers it with NetManage,
 * connects to the saved server address and queues the login request. The login answer handler
 * stores the user type, server version, database id, operator type and jurisdiction for the other
 * screens. destroy only disconnects, and the handler stays registered.
 */
package com.ndk.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MaApplication;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;
import com.util.SharedPreferencesUtil;

import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Connects to the server address setting, logs in with the saved account and keeps what the
 * login answer carries.
 */
public class NetProcess {
    private static Handler m_handler;

    public static synchronized void setup() {
        if (m_handler == null) {
            // Created once and reused, so repeated setup calls register the same handler, which
            // NetManage keeps only once.
            m_handler = new Handler(Looper.getMainLooper(), m_callback);
        }
        NetManage.getSingleton().registerHandler(m_handler);

        // "host:port"
        String strAddress = SharedPreferencesUtil.getServerAddress();
        // Splits at the last colon: "abc:123" gives host abc and port 123. With no colon, the
        // whole text is the host and the port is 0.
        int s32Index = strAddress.lastIndexOf(':');
        String strHost = s32Index < 0 ? strAddress : strAddress.substring(0, s32Index);
        int s32Port = s32Index < 0 ? 0 : XmlDevice.changeStrToS32(strAddress.substring(s32Index + 1).trim());
        NetManage.getSingleton().connect(strHost.trim(), s32Port);

        HashMap<String, String> hmPara = new HashMap<String, String>();
        hmPara.put("Account", XmlDevice.setStrValue(SharedPreferencesUtil.getAccount()));
        hmPara.put("Password", XmlDevice.setStrValue(SharedPreferencesUtil.getPassword()));
        // Queued after connect on NetManage's single executor, so it goes out only after the
        // connect attempt. If that attempt fails, the request is dropped.
        NetManage.getSingleton().reqLogin(XmlDevice.setSimplePara("Pat", "Login", hmPara));
    }

    public static void destroy() {
        NetManage.getSingleton().disconnect();
    }

    private static Handler.Callback m_callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MsgDefined.CMD_REQ_LOGIN) {
                StructDocument structDocument = (StructDocument) msg.obj;
                Document document = structDocument.getDocument();
                String[] arrayLabels = structDocument.getArrayLabels();
                if (XmlDevice.parseReqIsSuccess(document, arrayLabels)) {
                    HashMap<String, Object> hmData = XmlDevice.parseLnList(document, arrayLabels);
                    // The version goes into both preferences and MaApplication.
                    // MaSingleAlarmInfoActivity reads the saved value to decide whether to convert
                    // times from UTC.
                    int s32ServerVersion = XmlDevice.getS32Value((String) hmData.get("ServerVersion"));
                    // MaMainActivity later reads this user type to pick the device table.
                    SharedPreferencesUtil.saveUserType(XmlDevice.getS32Value((String) hmData.get("UserType")));
                    SharedPreferencesUtil.saveServerVersion(s32ServerVersion);
                    MaApplication.setServerVersion(s32ServerVersion);
                    SharedPreferencesUtil.saveUserDbId(XmlDevice.getS32Value((String) hmData.get("UserDbId")));
                    SharedPreferencesUtil.saveOperatorType(XmlDevice.getS32Value((String) hmData.get("OperatorType")));
                    SharedPreferencesUtil.saveJurisdiction(XmlDevice.getStrValue((String) hmData.get("Jurisdiction")));
                    LogUtil.d("login success");
                } else {
                    LogUtil.d("login answer without success");
                }
            } else if (msg.what == MsgDefined.CMD_LOGIN_FAIL) {
                LogUtil.d("login fail");
            }
            return false;
        }
    };
}
