/*
 * Draws a bar chart from the int array given to setData. Every bar is scaled against the largest
 * value and labelled with its count. setData triggers a redraw, and onDraw recomputes all geometry
 * from the current size and padding each time.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 告警柱状图: one bar per value, its height relative to the largest value, with the count above it.
 */
public class ChartView extends View {
    private int[] m_arrayValues;
    private Paint m_paintBar;
    private Paint m_paintText;

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Label size is 12sp converted to pixels, so it follows the user's font scale.
     */
    private void init() {
        m_paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_paintBar.setColor(Color.rgb(0x33, 0x99, 0xDD));
        m_paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_paintText.setColor(Color.DKGRAY);
        m_paintText.setTextAlign(Paint.Align.CENTER);
        m_paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setData(int[] arrayValues) {
        m_arrayValues = arrayValues;
        // The array is kept by reference, so later changes to it show only on the next redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_arrayValues == null || m_arrayValues.length == 0) {
            return;
        }
        // Starting at 0 means negative values never become the maximum; with all values 0 or less
        // every bar has zero height.
        int s32Max = 0;
        for (int s32Value : m_arrayValues) {
            s32Max = Math.max(s32Max, s32Value);
        }

        float fTextHeight = m_paintText.getTextSize();
        float fLeft = getPaddingLeft();
        float fBottom = getHeight() - getPaddingBottom();
        // Reserves one and a half text heights above the bars, so the tallest bar's label stays
        // inside the view.
        float fChartHeight = fBottom - getPaddingTop() - fTextHeight * 1.5f;
        // The content width is split into equal slots. Each bar fills 60% of its slot, leaving
        // gaps between bars.
        float fSlot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) m_arrayValues.length;
        float fBarWidth = fSlot * 0.6f;

        for (int i = 0; i < m_arrayValues.length; i++) {
            // Example: values {2, 4} with 100 px chart height give bars of 50 and 100 px. The
            // s32Max check avoids division by zero.
            float fBarHeight = s32Max > 0 ? fChartHeight * m_arrayValues[i] / s32Max : 0;
            float fCenter = fLeft + fSlot * i + fSlot / 2;
            float fTop = fBottom - fBarHeight;
            canvas.drawRect(fCenter - fBarWidth / 2, fTop, fCenter + fBarWidth / 2, fBottom, m_paintBar);
            // The baseline sits a third of a text height above the bar top, so the digits clear
            // the bar.
            canvas.drawText(String.valueOf(m_arrayValues[i]), fCenter, fTop - fTextHeight / 3, m_paintText);
        }
    }
}
