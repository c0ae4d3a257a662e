/*
 * Keeps one client socket for the whole app through a lazily created singleton. Callers register
 * Handlers, connect, then send framed requests; a send made before the connection is up is
 * dropped, not held for later. Answers are decoded by type and posted to every registered Handler,
 * so each handler filters on msg.what itself.
 */
package com.ndk.manage;

import android.os.Handler;
import android.os.Message;

import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;

/**
 * One socket to the server. Frames both ways: 4-byte big-endian type, 4-byte arg, 4-byte length,
 * then length bytes of UTF-8. Connect and every write run on one single-thread executor, so they
 * keep their order and never run on the main thread; a reader thread per socket hands each answer
 * to every registered handler.
 */
public class NetManage {
    private static final int CONNECT_TIMEOUT = 5000;

    private static NetManage m_singleton;

    /**
     * A single thread means connect, sends and disconnect run in the order they were called. For
     * example, NetProcess.setup's connect always runs before its login request.
     */
    private final ExecutorService m_executor = Executors.newSingleThreadExecutor();
    private final List<Handler> m_listHandler = new ArrayList<Handler>();
    /**
     * volatile because isConnected can be read from any thread, while only the executor writes
     * this field.
     */
    private volatile Socket m_socket;
    /**
     * Touched only on the executor thread, so it needs no lock.
     */
    private DataOutputStream m_outStream;

    public static synchronized NetManage getSingleton() {
        if (m_singleton == null) {
            m_singleton = new NetManage();
        }
        return m_singleton;
    }

    /**
     * Closes any old socket, then connects; both run on the executor.
     */
    public void connect(final String strHost, final int s32Port) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                // A reconnect closes the old socket first, and that socket's reader thread then
                // fails on its read and ends.
                closeSocket();
                try {
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(strHost, s32Port), CONNECT_TIMEOUT);
                    m_outStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    // Published after the stream is set, so isConnected only turns true once sends
                    // can write.
                    m_socket = socket;
                    startReader(socket);
                    LogUtil.d("connect() " + strHost + ":" + s32Port);
                } catch (IOException e) {
                    // On failure m_socket stays null, so later sends are dropped until another
                    // connect succeeds.
                    LogUtil.e("connect() " + strHost + ":" + s32Port + " failed: " + e);
                }
            }
        });
    }

    public void disconnect() {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                closeSocket();
            }
        });
    }

    public boolean isConnected() {
        Socket socket = m_socket;
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void registerHandler(Handler handler) {
        synchronized (m_listHandler) {
            // Null and duplicate registrations are ignored, so each handler gets a message only
            // once.
            if (handler != null && !m_listHandler.contains(handler)) {
                m_listHandler.add(handler);
            }
        }
    }

    public void unregisterHandler(Handler handler) {
        synchronized (m_listHandler) {
            m_listHandler.remove(handler);
        }
    }

    public void reqTap(byte[] xml, int tap) {
        // The tap value is carried in the arg field of the frame.
        send(MsgDefined.CMD_XML, tap, xml);
    }

    public void reqServerJson(byte[] json, int arg) {
        send(MsgDefined.CMD_JSON, arg, json);
    }

    public void reqDeviceJson(byte[] json) {
        send(MsgDefined.CMD_ANDROID_HOST_JSON, 0, json);
    }

    public void reqLogin(byte[] xml) {
        send(MsgDefined.CMD_REQ_LOGIN, 0, xml);
    }

    private void send(final int s32Type, final int s32Arg, final byte[] data) {
        m_executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is queued, so a send queued right after
                // connect sees that connect's result.
                if (!isConnected()) {
                    LogUtil.d("send() not connected, dropped type=" + s32Type + " arg=" + s32Arg);
                    return;
                }
                try {
                    // For example, a 5-byte payload goes out as 12 header bytes plus 5 data bytes,
                    // pushed out together by the flush.
                    m_outStream.writeInt(s32Type);
                    m_outStream.writeInt(s32Arg);
                    m_outStream.writeInt(data.length);
                    m_outStream.write(data);
                    m_outStream.flush();
                } catch (IOException e) {
                    LogUtil.e("send() type=" + s32Type + " failed: " + e);
                    // A write failure drops the connection, and later sends are dropped until
                    // connect is called again.
                    closeSocket();
                }
            }
        });
    }

    /** Runs on the executor only. */
    private void closeSocket() {
        Socket socket = m_socket;
        m_socket = null;
        m_outStream = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.e("closeSocket() " + e);
            }
        }
    }

    private void startReader(final Socket socket) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream inStream = new DataInputStream(socket.getInputStream());
                    // Reads frames until the stream ends or fails. readFully waits for the whole
                    // body, so a frame split across packets is still read whole.
                    while (true) {
                        int s32Type = inStream.readInt();
                        int s32Arg = inStream.readInt();
                        byte[] data = new byte[inStream.readInt()];
                        inStream.readFully(data);
                        dispatch(s32Type, s32Arg, data);
                    }
                } catch (IOException e) {
                    LogUtil.d("reader end: " + e);
                }
                try {
                    // Closing here makes isConnected report false after the server closes the
                    // connection or a read fails.
                    socket.close();
                } catch (IOException e) {
                    LogUtil.e("reader close " + e);
                }
            }
        }, "NetManageReader");
        // A daemon thread, so the reader never keeps the process from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * XML answers (CMD_XML, CMD_REQ_LOGIN, CMD_LOGIN_FAIL) go out as StructDocument, the others
     * as String.
     */
    private void dispatch(int s32Type, int s32Arg, byte[] data) {
        Object obj;
        if (s32Type == MsgDefined.CMD_XML || s32Type == MsgDefined.CMD_REQ_LOGIN
                || s32Type == MsgDefined.CMD_LOGIN_FAIL) {
            Document document = XmlDevice.parseInStreamToDoc(new ByteArrayInputStream(data));
            // An answer that does not parse as XML is logged and reaches no handler.
            if (document == null) {
                LogUtil.e("dispatch() bad xml, type=" + s32Type);
                return;
            }
            obj = new StructDocument(document, XmlDevice.getXmlLabel(document));
        } else {
            obj = new String(data, StandardCharsets.UTF_8);
        }

        List<Handler> listHandler;
        synchronized (m_listHandler) {
            // Copied under the lock so handlers can register or unregister while messages are
            // going out.
            listHandler = new ArrayList<Handler>(m_listHandler);
        }
        for (Handler handler : listHandler) {
            // Posts to each handler's own looper with what set to the frame type and arg1 to the
            // frame arg; every handler receives the same obj.
            Message.obtain(handler, s32Type, s32Arg, 0, obj).sendToTarget();
        }
    }
}
