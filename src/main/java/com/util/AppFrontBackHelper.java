/*
 * Counts the started activities of one application to tell when it comes to the front or goes to
 * the back. register stores the listener and hooks the lifecycle callbacks. A start that raises
 * the count from 0 to 1 calls onFront, and a stop that brings it back to 0 calls onBack.
 */
package com.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台监听: the first started activity means front, the last stopped one means back.
 */
public class AppFrontBackHelper {
    private OnAppStatusListener m_listener;
    private int m_s32ActivityStartCount;

    /**
     * The listener is called later without a null check, so it must be non-null. Activities
     * started before this call are not counted.
     */
    public void register(Application application, OnAppStatusListener listener) {
        m_listener = listener;
        application.registerActivityLifecycleCallbacks(m_activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks m_activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counting starts rather than resumes keeps the count at 1 or more while moving
            // between screens. When A opens B, B starts (2) before A stops (1), so nothing fires.
            m_s32ActivityStartCount++;
            if (m_s32ActivityStartCount == 1) {
                m_listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 means no activity of the app is visible, e.g. after Home the last stop
            // takes the count from 1 to 0.
            m_s32ActivityStartCount--;
            if (m_s32ActivityStartCount == 0) {
                m_listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
