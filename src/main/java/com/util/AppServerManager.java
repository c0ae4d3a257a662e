/*
 * Restarts the network layer through a lazily created singleton: regServerInfo logs the custom id,
 * then always tears down NetProcess before setting it up again.
 */
package com.util;

import com.ndk.manage.NetProcess;
import com.tech.util.LogUtil;

/**
 * 服务器连接管理
 */
public class AppServerManager {
    private static AppServerManager m_instance;

    public static synchronized AppServerManager getInstance() {
        if (m_instance == null) {
            m_instance = new AppServerManager();
        }
        return m_instance;
    }

    /**
     * 重新连接服务器并登录
     */
    public void regServerInfo(String strCustomId) {
        LogUtil.d("regServerInfo() " + strCustomId);
        // Destroy must come before setup so the new setup does not run alongside the old
        // connection.
        NetProcess.destroy();
        NetProcess.setup();
    }
}
