/*
 * Adds a footer TextView that shows the load state and asks an OnLoadListener for more rows. That
 * happens when scrolling stops with the footer as the last visible item, or when the footer is
 * tapped. The owner drives the state with changeState. load refuses while the state is loading or
 * all-loaded, so the owner must move to loading before fetching and leave it afterwards.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdsmartekhome.R;

/**
 * 上拉加载更多列表: a footer shows the load state; reaching the end (or tapping the footer)
 * asks the listener to load more.
 */
public class PullAbleLoadMoreListView extends ListView {
    /** 空闲 */
    private static final int STATE_IDLE = 0;
    /** 加载中 */
    private static final int STATE_LOADING = 1;
    /** 还有更多 */
    private static final int STATE_MORE = 2;
    /** 已全部加载 */
    private static final int STATE_ALL = 3;

    /**
     * Shown as the last list item; its text mirrors m_s32State.
     */
    private TextView m_tvFooter;
    private int m_s32State = STATE_IDLE;
    private OnLoadListener m_onLoadListener;

    public PullAbleLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public PullAbleLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        m_tvFooter = new TextView(context);
        m_tvFooter.setGravity(Gravity.CENTER);
        // 12dp of padding converted to pixels with the screen density.
        int s32Padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        m_tvFooter.setPadding(s32Padding, s32Padding, s32Padding, s32Padding);
        m_tvFooter.setText(R.string.list_footer_idle);
        m_tvFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // Added in init, so it is in place before any adapter is set, which older ListView
        // versions require. The false makes it non-selectable as a row.
        addFooterView(m_tvFooter, null, false);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int s32ScrollState) {
                // getCount includes the footer, so count minus one is the footer's position. With
                // an empty adapter the footer alone is visible and a load fires.
                if (s32ScrollState == SCROLL_STATE_IDLE
                        && getLastVisiblePosition() == getCount() - 1) {
                    load();
                }
            }

            @Override
            public void onScroll(AbsListView view, int s32FirstVisibleItem, int s32VisibleItemCount, int s32TotalItemCount) {
            }
        });
    }

    private void load() {
        // load never changes the state itself. If the listener does not call changeState(1), every
        // later idle stop at the end asks again.
        if (m_s32State != STATE_LOADING && m_s32State != STATE_ALL && m_onLoadListener != null) {
            m_onLoadListener.onLoad(this);
        }
    }

    /**
     * 改变底部状态: 0 idle, 1 loading, 2 more to load, 3 all loaded
     */
    public void changeState(int s32State) {
        // Values outside 1-3 are stored as given but show the idle text, and load treats them like
        // idle or more.
        m_s32State = s32State;
        switch (s32State) {
            case STATE_LOADING:
                m_tvFooter.setText(R.string.list_footer_loading);
                break;
            case STATE_MORE:
                m_tvFooter.setText(R.string.list_footer_more);
                break;
            case STATE_ALL:
                m_tvFooter.setText(R.string.list_footer_all);
                break;
            default:
                m_tvFooter.setText(R.string.list_footer_idle);
                break;
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        m_onLoadListener = onLoadListener;
    }

    /**
     * Gets the list itself so one listener can serve several lists.
     */
    public interface OnLoadListener {
        void onLoad(PullAbleLoadMoreListView view);
    }
}
