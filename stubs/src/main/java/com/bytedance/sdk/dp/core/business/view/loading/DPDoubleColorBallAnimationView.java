// Stand-in for the drama SDK's loading view
// (com.bytedance.sdk.dp.core.business.view.loading.DPDoubleColorBallAnimationView), which is not
// served: two coloured balls that swap places while loading.
package com.bytedance.sdk.dp.core.business.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DPDoubleColorBallAnimationView extends View {
    private static final long FRAME_MS = 300L;

    private final Paint left = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint right = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable frame = this::nextFrame;
    private boolean loading;
    private boolean swapped;

    public DPDoubleColorBallAnimationView(Context context) {
        this(context, null);
    }

    public DPDoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPDoubleColorBallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        left.setColor(Color.rgb(0xFF, 0x2C, 0x55));
        right.setColor(Color.rgb(0x20, 0xD5, 0xEC));
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        if (loading) return;
        loading = true;
        postDelayed(frame, FRAME_MS);
    }

    public void stopLoading() {
        loading = false;
        removeCallbacks(frame);
        swapped = false;
        invalidate();
    }

    private void nextFrame() {
        if (!loading) return;
        swapped = !swapped;
        invalidate();
        postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
        loading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f);
        if (radius <= 0) return;
        float cy = getHeight() / 2f;
        float x1 = getWidth() / 2f - radius;
        float x2 = getWidth() / 2f + radius;
        canvas.drawCircle(swapped ? x2 : x1, cy, radius, left);
        canvas.drawCircle(swapped ? x1 : x2, cy, radius, right);
    }
}
