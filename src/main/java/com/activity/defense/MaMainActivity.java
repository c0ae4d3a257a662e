/*
 * Main screen: hosts the query fragment, asks the server for the device list and stores each
 * answer in the local database. Its handler is registered with NetManage from onCreate to
 * onDestroy and receives both JSON answers and login results; each successful login triggers a new
 * list request. Broadcasts from inside the app either ask for the list again or reconnect to the
 * server.
 */
package com.activity.defense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MaApplication;
import com.core.def.JsonDef;
import com.database.MaDataBase;
import com.ndk.manage.NetManage;
import com.ndk.manage.NetProcess;
import com.quarevex.MaQueryFragment;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.util.LogUtil;
import com.tech.util.ToastUtil;
import com.tech.xml.XmlDevice;
import com.util.AppUtil;
import com.util.DeviceUtil;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页: shows the query page and keeps the device list in the local database.
 */
public class MaMainActivity extends MaMainBaseActivity {

    /** Device list columns kept from the 8504 answer. */
    private final String[] DEV_KEY_ARRAY = {"DevId", "DevAlias", "DevType", "AlarmState", "DevState"};

    private MaQueryFragment m_queryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set alive for as long as this screen exists; onDestroy clears it last.
        AppUtil.setAppMainThreadAlive(true);
        setContentView(R.layout.activity_ma_main);

        m_queryFragment = MaQueryFragment.newInstance();
        showFragment(R.id.fl_container, m_queryFragment);

        // Registered before the first request, so its answer cannot arrive unheard.
        NetManage.getSingleton().registerHandler(m_handler);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_MAIN_DEV_LIST");
        intentFilter.addAction("ACTION_UPDATE_SERVER_INFO");
        // On API 33 and up the receiver must declare whether it is exported. Not exported means
        // broadcasts from other apps never reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(m_receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(m_receiver, intentFilter);
        }

        // If the socket is not connected yet, NetManage drops this request. The login branch in
        // m_handler asks again after the connection logs in.
        reqServerQueryDev();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_queryFragment.registerHandler();
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate: after this, no new broadcasts or network answers are delivered to this
        // screen.
        unregisterReceiver(m_receiver);
        NetManage.getSingleton().unregisterHandler(m_handler);
        AppUtil.setAppMainThreadAlive(false);
        super.onDestroy();
    }

    /**
     * 请求设备列表
     */
    private void reqServerQueryDev() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Cmd selects the query, and the account goes into both Id and Account. The bytes
            // travel as a CMD_JSON frame whose arg is CMD_CMS_JSON.
            jsonObject.put("Cmd", JsonDef.JSON_SERVER_QUERY_DEV);
            jsonObject.put("Id", getAccount());
            jsonObject.put("User", 0);
            jsonObject.put("Def", "JSON_SERVER_QUERY_DEV");
            jsonObject.put("Account", getAccount());
            NetManage.getSingleton().reqServerJson(jsonObject.toString().getBytes(), MsgDefined.CMD_CMS_JSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the device list (values as text) and drops the cached lists.
     */
    private void saveDevList(JSONArray jsonArray) throws JSONException {
        List<HashMap<String, Object>> listMapDev = new ArrayList<HashMap<String, Object>>();
        // Each device keeps only the DEV_KEY_ARRAY keys. optString turns numbers into text and a
        // missing key into an empty string, so {"DevId":"a","DevType":3} gives DevType "3" and
        // DevAlias "".
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonDev = jsonArray.getJSONObject(i);
            HashMap<String, Object> hmDev = new HashMap<String, Object>();
            for (String strKey : DEV_KEY_ARRAY) {
                hmDev.put(strKey, jsonDev.optString(strKey));
            }
            listMapDev.add(hmDev);
        }

        MaDataBase dataBase = new MaDataBase();
        // User type 8, saved at login by NetProcess, stores into the sub-device table; every other
        // type stores into the device table.
        if (SharedPreferencesUtil.getUserType() == 8) {
            dataBase.insertSubDeviceInfo(listMapDev);
        } else {
            dataBase.insertDeviceInfo(listMapDev);
        }
        // Reached only after the insert call. A JSONException in the loop above leaves both the
        // stored rows and the caches unchanged.
        MaApplication.setMainDevList(null);
        MaApplication.setSubDevList(null);
        MaApplication.setIsUpdateAreaDevList(false);
    }

    /**
     * A main-looper handler, so the database and toast work below runs on the main thread.
     * Returning false passes the message on to the Handler's own handleMessage, which does nothing
     * here.
     */
    private Handler m_handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MsgDefined.CMD_JSON) {
                try {
                    // Every CMD_JSON answer arrives here as a String, and those with another Cmd
                    // are ignored. A missing Cmd, Ack or L field throws and is only logged.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.getInt("Cmd") == JsonDef.JSON_SERVER_QUERY_DEV) {
                        int s32Ack = jsonObject.getInt("Ack");
                        if (s32Ack == 0) {
                            saveDevList(jsonObject.getJSONArray("L"));
                        } else {
                            // A non-zero Ack shows its result text and leaves the stored list
                            // untouched.
                            ToastUtil.showTips(DeviceUtil.getCmdResultJson(s32Ack));
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e("device list: " + e);
                }
            } else if (msg.what == MsgDefined.CMD_REQ_LOGIN) {
                // A request sent before the (re)connection is dropped, so the list is asked again
                // after each login.
                StructDocument structDocument = (StructDocument) msg.obj;
                if (XmlDevice.parseReqIsSuccess(structDocument.getDocument(), structDocument.getArrayLabels())) {
                    reqServerQueryDev();
                }
            }
            return false;
        }
    });

    private BroadcastReceiver m_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // For ACTION_UPDATE_SERVER_INFO, the disconnect and the new connect are queued in
            // order on NetManage's executor, and setup then logs in again with the saved settings.
            if ("ACTION_UPDATE_MAIN_DEV_LIST".equals(strAction)) {
                reqServerQueryDev();
            } else if ("ACTION_UPDATE_SERVER_INFO".equals(strAction)) {
                NetProcess.destroy();
                NetProcess.setup();
            }
        }
    };
}
