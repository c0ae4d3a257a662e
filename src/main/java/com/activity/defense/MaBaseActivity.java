/*
 * Base activity for these screens: wires the ib_left back button, builds a title-only screen and
 * places fragments in containers. Subclasses set their content view before calling setBackButton,
 * because the button is looked up in the current content.
 */
package com.activity.defense;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sdsmartekhome.R;
import com.tech.util.ViewUtil;

/**
 * 基础activity
 */
public class MaBaseActivity extends FragmentActivity {

    /**
     * 返回按钮: ib_left finishes the screen.
     */
    protected void setBackButton() {
        ViewUtil.setViewListener(this, R.id.ib_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A screen made of the title bar only: shows the title and a back button.
     */
    protected void showTitleScreen(int s32TitleRes) {
        setContentView(R.layout.activity_ma_title_only);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(s32TitleRes);
        setBackButton();
    }

    /**
     * Shows the fragment in the container. The singleton fragments may still sit in another live
     * screen, so they are taken out of it first (a fragment can have one host only).
     */
    protected void showFragment(int s32ContainerId, Fragment fragment) {
        // A fragment already added to this activity is left alone, since the replace below handles
        // it.
        if (fragment.isAdded() && fragment.getActivity() != this) {
            // Removed synchronously, so the fragment is detached before the replace below is
            // queued. State loss is allowed because the other screen may already have saved its
            // state.
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().replace(s32ContainerId, fragment).commit();
    }
}
