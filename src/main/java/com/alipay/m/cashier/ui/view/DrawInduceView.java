package com.alipay.m.cashier.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.alipay.m.cashier.util.RingDrawableFactory;

/**
 * 声波感应动画。Draws RingDrawableFactory's rings around the top centre and lights them from the
 * centre out to currentFrame, one ring a frame, so a louder level lights more rings in more frames.
 */
public class DrawInduceView extends View {

    /** Index of the outermost lit ring, counted from the centre; set before invalidate(). */
    public int currentFrame;

    private final LayerDrawable rings;

    private volatile boolean stopped;

    public DrawInduceView(Context context) {
        super(context);
        rings = RingDrawableFactory.createArcDrawable(context);
    }

    /** Laid out and not stopped. */
    public boolean isReady() {
        return getWidth() > 0 && !stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public int getStartFrameCount() {
        return 6;
    }

    public int getRequestFrameCount() {
        return 6;
    }

    public int getSilentFrameCount() {
        return 1;
    }

    public int getQuietFrameCount() {
        return 2;
    }

    public int getLowFrameCount() {
        return 3;
    }

    public int getMediumFrameCount() {
        return 4;
    }

    public int getLoudFrameCount() {
        return 5;
    }

    public int getLoudestFrameCount() {
        return 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = rings.getNumberOfLayers();
        for (int i = 0; i < count; i++) {
            // Layer count - 1 is the centre ring; rings past currentFrame are not drawn.
            rings.getDrawable(i).setAlpha(count - 1 - i <= currentFrame ? 255 : 0);
        }
        int radius = rings.getIntrinsicWidth() / 2;
        rings.setBounds(getWidth() / 2 - radius, -radius, getWidth() / 2 + radius, radius);
        rings.draw(canvas);
    }
}
