/*
 * Two overloads look up a Button by id in an activity or in a parent view, attach the click
 * listener and return the button.
 */
package com.tech.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

/**
 * 按钮工具类: finds a button, sets its click listener and returns it.
 */
public class ButtonUtil {

    public static Button setButtonListener(Activity activity, int s32Id, View.OnClickListener listener) {
        // Nothing is caught: a missing id throws NullPointerException on the next line, and a
        // non-Button view throws ClassCastException here.
        Button button = (Button) activity.findViewById(s32Id);
        button.setOnClickListener(listener);
        return button;
    }

    public static Button setButtonListener(View view, int s32Id, View.OnClickListener listener) {
        Button button = (Button) view.findViewById(s32Id);
        button.setOnClickListener(listener);
        return button;
    }
}
