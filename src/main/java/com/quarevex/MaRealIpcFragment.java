package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.activity.defense.MaBaseVideoActivity;
import com.sdsmartekhome.R;
import com.view.VideoBaseView;

/**
 * Description : 在界面上添加一个视频窗口
 */
public class MaRealIpcFragment extends Fragment {

    private LinearLayout m_layoutVideo;
    private VideoBaseView m_realView;
    private MaBaseVideoActivity m_maVideoActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves m_maVideoActivity null.
        if (context instanceof MaBaseVideoActivity) {
            m_maVideoActivity = (MaBaseVideoActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_ma_real, container,
                false);

        m_layoutVideo = (LinearLayout) rootView.findViewById(R.id.layout_video);


        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The video view is added to the layout only here. A view passed to setReal after this
        // point is not placed into the layout by this fragment. A kept view still sits in the
        // layout of the fragment's previous view, and is taken out of it first.
        if (null != m_realView) {
            if (m_realView.getParent() != null) {
                ((ViewGroup) m_realView.getParent()).removeView(m_realView);
            }
            m_layoutVideo.addView(m_realView);
        }
    }

    /**
     * Description : 给现有的视频window对象，设置一个实例，
     * 如果已经存在VideoBaseView实例并且有父布局，就将这个View
     * 从现在的界面中删除
     *
     * @param realView your own video view instance
     */
    public void setReal(VideoBaseView realView) {

        // Android refuses to add a view that still has a parent, so the old view is detached here
        // to let it be added to another layout.
        if (null != m_realView && m_realView.getParent() != null) {
            ((ViewGroup) m_realView.getParent())
                    .removeView(m_realView);
        }
        // realView must not be null, since setShowBorder is called on it right away.
        m_realView = realView;
        m_realView.setShowBorder(false);
    }
}
