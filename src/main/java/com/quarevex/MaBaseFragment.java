package com.quarevex;

import androidx.fragment.app.Fragment;

/**
 * 碎片基类
 */
public abstract class MaBaseFragment extends Fragment {

    /**
     * 注册网络消息处理
     */
    public abstract void registerHandler();
}
