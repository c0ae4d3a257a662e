/*
 * Start screen: when auto-login is saved it goes straight to the main screen; otherwise it shows
 * the login form filled with the saved account and server address. A login saves the form,
 * registers m_handler and starts NetProcess. A success answer opens the main screen, while a
 * failure turns auto-login off and disconnects.
 */
package com.activity.defense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.MaApplication;
import com.ndk.manage.NetManage;
import com.ndk.manage.NetProcess;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.util.ButtonUtil;
import com.tech.util.ToastUtil;
import com.tech.xml.XmlDevice;
import com.util.SharedPreferencesUtil;

/**
 * 启动页: opens the main screen when auto-login is on, else shows the login form.
 */
public class MaSplashActivity extends MaBaseActivity {

    private EditText m_etAccount;
    private EditText m_etPassword;
    private EditText m_etServerAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so on this path the form fields stay null and m_handler
        // is never registered.
        if (SharedPreferencesUtil.isAutoLogin()) {
            goToMain();
            return;
        }

        setContentView(R.layout.activity_ma_splash);
        m_etAccount = (EditText) findViewById(R.id.et_account);
        m_etPassword = (EditText) findViewById(R.id.et_password);
        m_etServerAddress = (EditText) findViewById(R.id.et_server_address);
        m_etAccount.setText(SharedPreferencesUtil.getAccount());
        m_etServerAddress.setText(SharedPreferencesUtil.getServerAddress());
        ButtonUtil.setButtonListener(this, R.id.btn_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering does nothing harmful when the auto-login path never registered the
        // handler.
        NetManage.getSingleton().unregisterHandler(m_handler);
        super.onDestroy();
    }

    /**
     * 登录: saves the form, turns auto-login on and connects.
     */
    private void login() {
        // Account and address are trimmed, but the password is kept as typed. Any empty field
        // stops here with a tip and saves nothing.
        String strAccount = m_etAccount.getText().toString().trim();
        String strPassword = m_etPassword.getText().toString();
        String strServerAddress = m_etServerAddress.getText().toString().trim();
        if (TextUtils.isEmpty(strAccount) || TextUtils.isEmpty(strPassword) || TextUtils.isEmpty(strServerAddress)) {
            ToastUtil.showTips(R.string.screen_login_empty);
            return;
        }
        SharedPreferencesUtil.saveAccount(strAccount);
        // drops the cached account, so the new one is read
        MaApplication.removeAccount();
        SharedPreferencesUtil.savePassword(strPassword);
        SharedPreferencesUtil.saveServerAddress(strServerAddress);
        // Auto-login is turned on before any answer arrives; m_handler turns it off again if the
        // login fails.
        SharedPreferencesUtil.saveAutoLogin(true);
        // Registered before setup queues the connect and login, so the login answer cannot arrive
        // first.
        NetManage.getSingleton().registerHandler(m_handler);
        NetProcess.setup();
    }

    private void goToMain() {
        startActivity(new Intent(this, MaMainActivity.class));
        // Finished so that pressing back on the main screen does not return here.
        finish();
    }

    /** 登录回复 */
    private Handler m_handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A login answer without success does nothing and leaves the form open.
            if (msg.what == MsgDefined.CMD_REQ_LOGIN) {
                StructDocument structDocument = (StructDocument) msg.obj;
                if (XmlDevice.parseReqIsSuccess(structDocument.getDocument(), structDocument.getArrayLabels())) {
                    goToMain();
                }
            } else if (msg.what == MsgDefined.CMD_LOGIN_FAIL) {
                ToastUtil.showTips(R.string.screen_login_fail);
                SharedPreferencesUtil.saveAutoLogin(false);
                // Only disconnects; every saved setting except auto-login is kept.
                NetProcess.destroy();
            }
            return false;
        }
    });
}
