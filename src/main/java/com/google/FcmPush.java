/*
 * Builds the Firebase configuration at run time from the google-services.json asset. resolve reads
 * the asset, createHashMap copies five fields into a static map, and init passes them to
 * FirebaseOptions.Builder and FirebaseApp.initializeApp. The map, the project id and the context
 * are static fields shared by every call, so a later init overwrites them. unRegister only logs,
 * and getToken always returns an empty string.
 */
package com.google;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.tech.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设计名称：启动FCM推送服务类
 */
public class FcmPush {
    private static String authorizedEntity; // 项目id
    private static HashMap<String, String> m_hashMap = new HashMap<String, String>();
    public static Context context;

    /**
     * Takes the first element of the client array and of its api_key array. A missing key or an
     * empty array throws a JSONException, which resolve catches.
     */
    private static void createHashMap(String strJson) throws Exception {
        JSONObject root = new JSONObject(strJson);
        JSONObject project_info = root.getJSONObject("project_info");
        JSONObject client = root.getJSONArray("client").getJSONObject(0);
        JSONObject api_key = client.getJSONArray("api_key").getJSONObject(0);
        m_hashMap.put("ProjectId", project_info.getString("project_id"));
        m_hashMap.put("ApiKey", api_key.getString("current_key"));
        m_hashMap.put("ApplicationId", client.getJSONObject("client_info").getString("mobilesdk_app_id"));
        m_hashMap.put("DatabaseUrl", project_info.getString("firebase_url"));
        m_hashMap.put("GcmSenderId", project_info.getString("project_number"));
    }

    /**
     * 获取FCM信息
     */
    private static HashMap<String, String> resolve(Context context) {
        // The asset stream is closed however the reading ends.
        try (InputStream is = context.getResources().getAssets().open("google-services.json")) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.flush();
            // The whole asset is buffered before it is decoded, one char per byte, and then
            // parsed.
            String strJson = new String(baos.toByteArray(), "ISO-8859-1");
            createHashMap(strJson);
            baos.close();
        } catch (Exception e) {
            // Failures are only printed, so init learns of them only through an empty map: the
            // entries stored before a missing field are dropped.
            e.printStackTrace();
            m_hashMap.clear();
        }
        return m_hashMap;
    }

    /**
     * 初始化.
     *
     * @param context the context
     */
    public static void init(Context context) {

        HashMap<String, String> hashMap = resolve(context);
        // A null context already fails inside resolve, because getResources throws and the catch
        // empties the map, so either test stops init before Firebase is touched.
        if (context == null || hashMap.isEmpty()) {
            return;
        }
        // The context is stored only after a usable configuration has been read.
        FcmPush.context = context;
        authorizedEntity = hashMap.get("ProjectId"); // 项目id
        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
        builder.setApiKey(hashMap.get("ApiKey"));
        builder.setApplicationId(hashMap.get("ApplicationId"));
        builder.setDatabaseUrl(hashMap.get("DatabaseUrl"));
        builder.setGcmSenderId(hashMap.get("GcmSenderId"));
        FirebaseOptions firebaseOptions = builder.build();
        try {
            // initializeApp throws if a default app already exists, as on a second init; the
            // exception is only printed and the existing app stays in use.
            FirebaseApp.initializeApp(context, firebaseOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销FCM推送（仅记录日志）
     */
    public static void unRegister() {
        LogUtil.e("FCM unRegister");
    }


    /**
     * 获取推送token，当前返回空字符串
     */
    public static String getToken() {
        return "";
    }
}
