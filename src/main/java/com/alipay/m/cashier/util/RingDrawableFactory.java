/*
 * Draws six concentric half-disc arcs as one LayerDrawable, the largest and lightest at the bottom
 * and the smallest and darkest on top. Each radius is a design value divided by 1.5 and scaled by
 * screen density. Each layer is inset by size minus its radius on every side, so all the arcs
 * share one center.
 */
package com.alipay.m.cashier.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 同心圆工厂类
 */
public class RingDrawableFactory {

	public static LayerDrawable createArcDrawable(Context context){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		float density = metrics.density;
		// size is the outer radius and equals radius6. For density 2 it is (int) 773.33 = 773, so
		// the whole drawable is 2 * 773 = 1546 px square.
		int size = (int) (580 / 1.5 * density);
		
        // ArcShape(0, 180) fills a 180-degree sweep starting at angle 0, which is half of the
        // circle in the layer's bounds.
        ShapeDrawable ring1 = new ShapeDrawable(new ArcShape(0, 180));
        int radius1 = (int) (50 / 1.5 * density);
        ring1.setIntrinsicHeight(radius1*2);
        ring1.setIntrinsicWidth(radius1*2);
        ring1.getPaint().setColor(0XFFC3C3C3);
        
        ShapeDrawable ring2 = new ShapeDrawable(new ArcShape(0, 180));
        int radius2 = (int) (120 / 1.5 * density);
        ring2.setIntrinsicHeight(radius2*2);
        ring2.setIntrinsicWidth(radius2*2);
        ring2.getPaint().setColor(0XFFCACACA);
        
        ShapeDrawable ring3 = new ShapeDrawable(new ArcShape(0, 180));
        int radius3 = (int) (212 / 1.5 * density);
        ring3.setIntrinsicHeight(radius3*2);
        ring3.setIntrinsicWidth(radius3*2);
        ring3.getPaint().setColor(0XFFD6D6D6);
        
        ShapeDrawable ring4 = new ShapeDrawable(new ArcShape(0, 180));
        int radius4 = (int) (325 / 1.5 * density);
        ring4.setIntrinsicHeight(radius4*2);
        ring4.setIntrinsicWidth(radius4*2);
        ring4.getPaint().setColor(0XFFDFDFDF);
        
        ShapeDrawable ring5 = new ShapeDrawable(new ArcShape(0, 180));
        int radius5 = (int) (434 / 1.5 * density);
        ring5.setIntrinsicHeight(radius5*2);
        ring5.setIntrinsicWidth(radius5*2);
        ring5.getPaint().setColor(0XFFEAEAEA);
        
        ShapeDrawable ring6 = new ShapeDrawable(new ArcShape(0, 180));
        int radius6 = (int) (580 / 1.5 * density);
        ring6.setIntrinsicHeight(radius6*2);
        ring6.setIntrinsicWidth(radius6*2);
        ring6.getPaint().setColor(0XFFF3F3F3);
		
        
        // Layer order runs from ring6 at index 0 to ring1 at index 5; later layers are drawn over
        // earlier ones, so the small rings stay visible.
        LayerDrawable rings = new LayerDrawable(new Drawable[] { ring6,
        		ring5, ring4, ring3, ring2, ring1 });
        // Set the inset of each layer.
        rings.setLayerInset(0, 0, 0, 0, 0);
        // For density 2, radius1 = (int) 66.67 = 66 and the inset is 773 - 66 = 707, which leaves
        // 1546 - 2 * 707 = 132 = 2 * 66 px for the smallest ring.
        rings.setLayerInset(5, size -radius1, size -radius1,
                size -radius1, size -radius1);
        
        rings.setLayerInset(4, size - radius2, size - radius2,
                size - radius2, size - radius2);
        
        rings.setLayerInset(3, size - radius3, size - radius3,
                size - radius3, size- radius3);
        
        rings.setLayerInset(2, size- radius4, size - radius4,
                size - radius4, size - radius4);
        
        rings.setLayerInset(1, size - radius5, size - radius5,
                size - radius5, size - radius5);
        
        // This call sets layer 0 again, after the zero inset above. Because radius6 equals size,
        // both calls give an inset of 0 and ring6 fills the whole drawable.
        rings.setLayerInset(0, size - radius6, size - radius6,
                size - radius6, size - radius6);
        
        return rings;
	}
}
