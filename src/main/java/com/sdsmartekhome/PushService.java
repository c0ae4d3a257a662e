/*
 * Keeps one socket to the push server on its own thread, registers on it, and hands each pushed
 * message to PushUtil.sendPushData on the main thread. onStartCommand starts the thread only when
 * none is running, and m_socket marks that state under the service's lock. The thread connects and
 * sends a register frame. It then reads length-prefixed frames and passes info frames to
 * processPushInfo, which turns JSON or XML text into PushUtil calls. Disabling, destroying or a
 * read error closes the socket. The next start then opens a new one.
 */
package com.sdsmartekhome;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.tech.define.MsgDefined;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;
import com.util.PushUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * 推送服务: keeps its own socket to the push server, registers, and hands each pushed XML or JSON
 * to PushUtil.sendPushData.
 */
public class PushService extends Service {

    /** Set while the push thread runs (connecting or connected); guarded by this. */
    private Socket m_socket;
    /**
     * Bound to the main looper, so PushUtil.sendPushData always runs on the main thread, never on
     * the socket thread.
     */
    private Handler m_handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The polling alarm starts the service again every minute with the full intent, so it is
        // not restarted by the system.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Without the enable extra, the service stops and drops any live connection.
        if (!intent.getBooleanExtra("IT_PUSH_ENABLE", false)) {
            stopSelf();
            closeSocket();
            return START_NOT_STICKY;
        }
        // m_socket is set before the thread starts, so a repeated start while still connecting
        // does not open a second socket.
        if (!isRunning()) {
            HashMap<String, String> hmPara = new HashMap<String, String>();
            // Each credential becomes a STR leaf, e.g. account "ab" gives "STR,2|ab"; a missing
            // extra gives "STR,0|".
            hmPara.put("Account", XmlDevice.setStrValue(intent.getStringExtra("IT_PUSH_ACCOUNT")));
            hmPara.put("Password", XmlDevice.setStrValue(intent.getStringExtra("IT_PUSH_PSW")));
            hmPara.put("IdentityId", XmlDevice.setStrValue(intent.getStringExtra("IT_PUSH_IDENTITY_ID")));
            hmPara.put("Token", XmlDevice.setStrValue(intent.getStringExtra("IT_PUSH_TOKEN")));
            startPush(intent.getStringExtra("IT_PUSH_ADDRESS"), intent.getIntExtra("IT_PUSH_PORT", 0),
                    XmlDevice.setSimplePara("Pat", "PushRegist", hmPara));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeSocket();
        super.onDestroy();
    }

    /**
     * Connects, sends the register frame, then reads frames until the socket closes.
     */
    private void startPush(final String strAddress, final int s32Port, final byte[] bsRegist) {
        final Socket socket = new Socket();
        synchronized (this) {
            // Published before the thread starts, so isRunning is true at once. A closeSocket from
            // another thread can also break a pending connect or read, which then throws.
            m_socket = socket;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gives up if the server has not accepted within 10000 ms.
                    socket.connect(new InetSocketAddress(strAddress, s32Port), 10000);
                    DataOutputStream outStream = new DataOutputStream(socket.getOutputStream());
                    // Frame layout, both ways: type int, an int sent as 0 and skipped on read,
                    // payload length int, then the payload. DataOutputStream writes the ints
                    // big-endian.
                    outStream.writeInt(MsgDefined.HEADER_PUSH_REGIST);
                    outStream.writeInt(0);
                    outStream.writeInt(bsRegist.length);
                    outStream.write(bsRegist);
                    outStream.flush();

                    DataInputStream inStream = new DataInputStream(socket.getInputStream());
                    // Leaves only by exception: end of stream or a closed socket makes a read
                    // throw. The catch logs it and the finally runs.
                    while (true) {
                        int s32Type = inStream.readInt();
                        inStream.readInt();
                        byte[] data = new byte[inStream.readInt()];
                        inStream.readFully(data);
                        // Frames of other types are read in full and dropped, which keeps the
                        // stream aligned on the next header.
                        if (s32Type == MsgDefined.HEADER_PUSH_INFO) {
                            processPushInfo(new String(data, "UTF-8"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("PushService: " + e);
                } finally {
                    synchronized (PushService.this) {
                        // Only the thread that owns the current socket clears it. After a disable
                        // and re-enable, m_socket holds a newer socket, and an old thread
                        // finishing late leaves that one open.
                        if (m_socket == socket) {
                            closeSocket();
                        }
                    }
                }
            }
        }, "PushService").start();
    }

    /**
     * Parses one pushed XML; its leaves (not the Ln list) go to PushUtil on the main thread. A
     * pushed JSON text goes there whole, under its "aid", as FcmMessagingService sends it.
     */
    private void processPushInfo(final String strXml) throws IOException, JSONException {
        // Text starting with "{" is taken as JSON; a missing "aid" gives "".
        if (strXml.startsWith("{")) {
            final String strAlarmId = new JSONObject(strXml).optString("aid");
            m_handler.post(new Runnable() {
                @Override
                public void run() {
                    PushUtil.sendPushData(strAlarmId, "ACTION_ALARM_JSON", strXml);
                }
            });
            return;
        }
        // An unparsable text gives a null document, so getXmlLabel returns null and the push is
        // logged and dropped.
        Document document = XmlDevice.parseInStreamToDoc(new ByteArrayInputStream(strXml.getBytes("UTF-8")));
        String[] arrayLabels = XmlDevice.getXmlLabel(document);
        if (arrayLabels == null) {
            LogUtil.e("PushService: bad push " + strXml);
            return;
        }
        final HashMap<String, String> hmData = new HashMap<String, String>();
        // Only leaf values are Strings; the Ln entry is a List and the instanceof test leaves it
        // out.
        for (Map.Entry<String, Object> entry : XmlDevice.parseLnList(document, arrayLabels).entrySet()) {
            if (entry.getValue() instanceof String) {
                hmData.put(entry.getKey(), (String) entry.getValue());
            }
        }
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                // The AlarmId leaf is passed without its TYPE prefix, e.g. "STR,3|a12" gives
                // "a12"; an absent leaf gives "".
                PushUtil.sendPushData(XmlDevice.getStrValue(hmData.get("AlarmId")), "ACTION_ALARM_XML", strXml, hmData);
            }
        });
    }

    private synchronized boolean isRunning() {
        return m_socket != null;
    }

    private synchronized void closeSocket() {
        Socket socket = m_socket;
        m_socket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.e("PushService close: " + e);
            }
        }
    }
}
