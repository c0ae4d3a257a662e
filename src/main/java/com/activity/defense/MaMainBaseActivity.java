/*
 * Base of the tab screens; getAccount returns the account that MaApplication holds.
 */
package com.activity.defense;

import com.MaApplication;

/**
 * 选项卡基类
 */
public class MaMainBaseActivity extends MaBaseActivity {

    public String getAccount() {
        return MaApplication.getAccount();
    }
}
