/*
 * Two overloads look up a view by id in an activity or a parent view, attach the click listener
 * and return the view.
 */
package com.tech.util;

import android.app.Activity;
import android.view.View;

/**
 * 控件工具类: finds a view, sets its click listener and returns it.
 */
public class ViewUtil {

    public static View setViewListener(Activity activity, int s32Id, View.OnClickListener listener) {
        // A missing id gives null here, and the next line throws NullPointerException.
        View view = activity.findViewById(s32Id);
        view.setOnClickListener(listener);
        return view;
    }

    public static View setViewListener(View parent, int s32Id, View.OnClickListener listener) {
        View view = parent.findViewById(s32Id);
        view.setOnClickListener(listener);
        return view;
    }
}
