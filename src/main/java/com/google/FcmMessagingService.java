/*
 * Handles Firebase Cloud Messaging callbacks. A data message carrying an "aid" key is re-encoded
 * as a JSON object string and passed to PushUtil.sendPushData under the action
 * "ACTION_ALARM_JSON"; a message without that key is only logged. Each new registration token is
 * saved through SharedPreferencesUtil and announced with an "ACTION_TOKEN_REFRESH" broadcast.
 */
package com.google;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tech.util.LogUtil;
import com.util.PushUtil;
import com.util.SharedPreferencesUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设计名称：FCM推送服务类
 * 设计简述：监听FCM消息推送Token刷新
 */
public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * 收到GCM服务器下发的推送消息返回Data。
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.e("Google push");
        Map<String, String> map = remoteMessage.getData();
        if (map != null && map.containsKey("aid")) {
            PushUtil.sendPushData(map.get("aid"), "ACTION_ALARM_JSON", simpleMapToJsonStr(map));
        }
    }

    /**
     * 将Map转换为json
     */
    private String simpleMapToJsonStr(Map<String, String> map) {
        StringBuilder jsonBuilder = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            jsonBuilder.append("{");
            // JSONObject.quote puts each key and value in quotes, escaping quotes, backslashes
            // and control characters.
            for (Object key : map.keySet()) {
                jsonBuilder.append(JSONObject.quote(key.toString())).append(":")
                        .append(JSONObject.quote(map.get(key))).append(",");
            }
            // Every pair ends with a comma, so cutting the last character leaves a valid object:
            // for {aid=7} the builder holds {"aid":"7", and the result is {"aid":"7"}.
            return jsonBuilder.substring(0, jsonBuilder.length() - 1) + "}";
        } else {
            // An empty map yields an empty string, not "{}".
            return "";
        }
    }

    @Override
    public void onNewToken(String strToken) {
        sendRegistrationToServer(strToken);
    }

    /**
     * 保存推送token并发送刷新广播
     */
    private void sendRegistrationToServer(String strToken) {
        LogUtil.e("strToken = " + strToken);
        SharedPreferencesUtil.savePushTokenFcm(strToken);
        sendBroadcast(new Intent("ACTION_TOKEN_REFRESH"));
    }
}
