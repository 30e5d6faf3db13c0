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
		float dm = metrics.density;
		int size = (int) (580 / 1.5 * dm);
		
        ShapeDrawable tempDrawable = new ShapeDrawable(new ArcShape(0, 180));
        int padding = (int) (50 / 1.5 * dm);
        tempDrawable.setIntrinsicHeight(padding*2);
        tempDrawable.setIntrinsicWidth(padding*2);
        tempDrawable.getPaint().setColor(0XFFC3C3C3);
        
        ShapeDrawable tempDrawable2 = new ShapeDrawable(new ArcShape(0, 180));
        int padding2 = (int) (120 / 1.5 * dm);
        tempDrawable2.setIntrinsicHeight(padding2*2);
        tempDrawable2.setIntrinsicWidth(padding2*2);
        tempDrawable2.getPaint().setColor(0XFFCACACA);
        
        ShapeDrawable tempDrawable3 = new ShapeDrawable(new ArcShape(0, 180));
        int padding3 = (int) (212 / 1.5 * dm);
        tempDrawable3.setIntrinsicHeight(padding3*2);
        tempDrawable3.setIntrinsicWidth(padding3*2);
        tempDrawable3.getPaint().setColor(0XFFD6D6D6);
        
        ShapeDrawable tempDrawable4 = new ShapeDrawable(new ArcShape(0, 180));
        int padding4 = (int) (325 / 1.5 * dm);
        tempDrawable4.setIntrinsicHeight(padding4*2);
        tempDrawable4.setIntrinsicWidth(padding4*2);
        tempDrawable4.getPaint().setColor(0XFFDFDFDF);
        
        ShapeDrawable tempDrawable5 = new ShapeDrawable(new ArcShape(0, 180));
        int padding5 = (int) (434 / 1.5 * dm);
        tempDrawable5.setIntrinsicHeight(padding5*2);
        tempDrawable5.setIntrinsicWidth(padding5*2);
        tempDrawable5.getPaint().setColor(0XFFEAEAEA);
        
        ShapeDrawable tempDrawable6 = new ShapeDrawable(new ArcShape(0, 180));
        int padding6 = (int) (580 / 1.5 * dm);
        tempDrawable6.setIntrinsicHeight(padding6*2);
        tempDrawable6.setIntrinsicWidth(padding6*2);
        tempDrawable6.getPaint().setColor(0XFFF3F3F3);
		
        
        LayerDrawable pic = new LayerDrawable(new Drawable[] { tempDrawable6,
        		tempDrawable5, tempDrawable4, tempDrawable3, tempDrawable2, tempDrawable });
        // Set the inset of each layer.
        pic.setLayerInset(0, 0, 0, 0, 0);
        pic.setLayerInset(5, (int)(size -padding), (int)(size -padding),
                (int)(size -padding), (int)(size -padding));
        
        pic.setLayerInset(4, (int)(size - padding2), (int)(size - padding2),
                (int)(size - padding2), (int)(size - padding2));
        
        pic.setLayerInset(3, (int)(size - padding3), (int)(size - padding3),
                (int)(size - padding3), (int)(size- padding3));
        
        pic.setLayerInset(2, (int)(size- padding4), (int)(size - padding4),
                (int)(size - padding4), (int)(size - padding4));
        
        pic.setLayerInset(1, (int)(size - padding5), (int)(size - padding5),
                (int)(size - padding5), (int)(size - padding5));
        
        pic.setLayerInset(0, (int)(size - padding6), (int)(size - padding6),
                (int)(size - padding6), (int)(size - padding6));
        
        return pic;
	}
}
