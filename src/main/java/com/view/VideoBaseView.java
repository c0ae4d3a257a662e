/*
 * Provides a dark placeholder view for video. setShowBorder toggles a light outline drawn in
 * onDraw, and the stroke width scales with screen density.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频窗口: a plain dark area (the camera stream comes from a device); it can draw a light border.
 */
public class VideoBaseView extends View {
    private boolean m_bIsShowBorder;
    private Paint m_paintBorder;

    public VideoBaseView(Context context) {
        super(context);
        init();
    }

    public VideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        m_paintBorder = new Paint();
        m_paintBorder.setColor(Color.LTGRAY);
        m_paintBorder.setStyle(Paint.Style.STROKE);
        // 2dp stroke width, converted to pixels so it looks the same on every density.
        m_paintBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShowBorder(boolean bIsShowBorder) {
        m_bIsShowBorder = bIsShowBorder;
        // Forces onDraw to run again so the border appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_bIsShowBorder) {
            // The rectangle is inset by half the stroke, because a stroke is centred on its path
            // and would otherwise be half clipped at the edges.
            float fHalf = m_paintBorder.getStrokeWidth() / 2;
            canvas.drawRect(fHalf, fHalf, getWidth() - fHalf, getHeight() - fHalf, m_paintBorder);
        }
    }
}
