/*
 * Sends one request per task and logs whether its reply succeeded. addTask stores the task under
 * its tap number, then builds the XML from the task's second label, third label and leaf map, and
 * sends it with that tap number. The first call creates one main-looper handler and registers it
 * with NetManage. The callback takes CMD_XML messages and removes the task whose tap number is in
 * arg1. It then reads the reply document's Err leaf under the labels from the task's string-array
 * resource. The map is used from the caller's thread and from the main thread, so both sides lock
 * it.
 */
package com.ndk.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MaApplication;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.struct.StructTask;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;

import java.util.HashMap;

/**
 * Sends one-off XML tasks and judges each answer under the labels of the task's string-array
 * resource. Pending tasks are kept by tap number.
 */
public class TaskDispatcher {
    private static TaskDispatcher m_instance;

    /**
     * Pending tasks keyed by tap number. A second task with the same tap number replaces the first
     * before its reply arrives.
     */
    private final HashMap<Integer, StructTask> m_mapTask = new HashMap<Integer, StructTask>();
    private Handler m_handler;

    public static synchronized TaskDispatcher getInstance() {
        if (m_instance == null) {
            m_instance = new TaskDispatcher();
        }
        return m_instance;
    }

    public void addTask(StructTask task) {
        synchronized (m_mapTask) {
            // Created under the map lock, so concurrent first calls build and register only one
            // handler.
            if (m_handler == null) {
                m_handler = new Handler(Looper.getMainLooper(), m_callback);
                NetManage.getSingleton().registerHandler(m_handler);
            }
            m_mapTask.put(task.getTapDef(), task);
        }
        byte[] bytes = XmlDevice.setSimplePara(task.getSecondLabel(), task.getThirdLabel(), task.getMapLabel());
        NetManage.getSingleton().reqTap(bytes, task.getTapDef());
    }

    private final Handler.Callback m_callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MsgDefined.CMD_XML) {
                return false;
            }
            StructTask task;
            synchronized (m_mapTask) {
                // Removing the task rather than reading it means a later reply with the same tap
                // number finds nothing and is ignored.
                task = m_mapTask.remove(msg.arg1);
            }
            if (task == null) {
                return false;
            }
            String[] arrayLabels = MaApplication.getContext().getResources().getStringArray(task.getResId());
            StructDocument structDocument = (StructDocument) msg.obj;
            boolean bIsSuccess = XmlDevice.parseReqIsSuccess(structDocument.getDocument(), arrayLabels);
            LogUtil.d("task " + task.getThirdLabel() + " cmd=" + task.getCmd() + (bIsSuccess ? " success" : " fail"));
            // Returning false lets the Handler's own handleMessage run as well; the result is only
            // logged.
            return false;
        }
    };
}
