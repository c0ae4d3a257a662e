/*
 * Only stores its arguments; no image is ever loaded.
 */
package com.lidroid.xutils;

import android.content.Context;

/**
 * Stand-in for the xUtils image loader, which is not served here: it keeps the context and the
 * default loading image, the members the alarm list calls. The list sets its images itself.
 */
public class BitmapUtils {
    private final Context m_context;
    private int m_s32DefaultLoadingImage;

    public BitmapUtils(Context context) {
        m_context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int s32ResId) {
        m_s32DefaultLoadingImage = s32ResId;
        return this;
    }
}
