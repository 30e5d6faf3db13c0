/*
 * Rescales a drawable into a BitmapDrawable for a given width and height. Both zoom methods first
 * render the drawable with toBitmap. They take the horizontal scale from the larger of the width
 * and height ratios, shrink both axes further for low-density bitmaps, and copy the bitmap through
 * the scaling matrix. zoomDrawable then adds transparent side margins with padBitmap, while
 * zoomDrawableCropped can keep only the middle columns. Both lower the target density of
 * high-density results.
 */
package com.alipay.m.cashier.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.common.logging.LogCatLog;

public class ImageZoomUtil {
    private static final double scaleFactor    = 0.65;             // 缩放比例
    private static final int    widthRatio     = 9;                // 宽度比例
    private static final int    lowDensity     = 200;              // 图片精度比较低，当小于200的时候，将图片再次缩放

    private static final int    highDensity    = 420;
    private static final int    densityDivisor = 2;

    /**
     * 
     * @brief 按指定宽高缩放图片，并在左右两侧填充透明边距
     * @param drawable 源图片
     * @param w 目标宽度
     * @param h 目标高度
     * @return 缩放后的图片
     */
    public static BitmapDrawable zoomDrawable(Drawable drawable, double w, double h) {

        LogCatLog.i("PicZoomUtil", "start zoomDrable,the editview width is " + w + " height is " + h);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = toBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
        // Example: a 100x40 drawable with w=900 and h=80 gives scaleHeight 2 and scaleWidth
        // 900/(100*9)=1, so scale becomes 2. The x axis uses the larger ratio while the y axis
        // always uses scaleHeight, so the two axes differ whenever scaleWidth is the larger.
        float scaleHeight = (float) h / height;
        float scaleWidth = (float) w / (width * widthRatio);
        float scale = scaleWidth;
        if (scale < scaleHeight) {
            scale = scaleHeight;
        }
        // 当图片精度比较低，当小于200的时候，将图片再次缩放
        if (oldbmp.getDensity() < lowDensity) {
            matrix.postScale((float) (scale * scaleFactor), (float) (scaleHeight * scaleFactor)); // 设置缩放比例
        } else {
            matrix.postScale(scale, scaleHeight); // 设置缩放比例
        }

        // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, false);
        BitmapDrawable newbmpDraw = new BitmapDrawable(null, padBitmap(newbmp));

        // 当图片精度比较高，大于等于420的时候，调整目标密度
        if (oldbmp.getDensity() >= highDensity) {
            // Integer division halves the density, e.g. 480 becomes 240 and 421 becomes 210.
            newbmpDraw.setTargetDensity(oldbmp.getDensity() / densityDivisor);
        }

        return newbmpDraw;
    }

    /**
     * 
     * @brief 填充图片左右两侧空间
     * @param sourceBmp 源图片
     * @return 返回新区域的图片
     */
    private static Bitmap padBitmap(Bitmap sourceBmp) {
        int oldHeight = sourceBmp.getHeight();
        // Adds five pixels on each side: the source is drawn at x=5, leaving columns 0-4 and the
        // last five empty, so a 200-wide bitmap becomes 210.
        int newWidth = sourceBmp.getWidth() + 10;// 新图片的宽度

        // 建立新的空白bitmap
        Bitmap bmpExpand = Bitmap.createBitmap(newWidth, oldHeight, Bitmap.Config.ARGB_8888);

        Canvas can = new Canvas(bmpExpand);
        Paint paint = new Paint();
        // Color 0 is fully transparent, so this fill leaves the new ARGB_8888 bitmap transparent
        // and the margins see-through.
        paint.setColor(0);
        can.drawRect(new Rect(0, 0, newWidth, oldHeight), paint);
        // 先把源image画到这个空白bitmap上
        can.drawBitmap(sourceBmp, 5, 0, null);
        return bmpExpand;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, which has no alpha channel, and anything else keeps
        // transparency with ARGB_8888. A drawable with no intrinsic size reports -1, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 
     * @param drawable 源图片
     * @param w 目标宽度
     * @param h 目标高度
     * @param cropCenter 为 true 时只保留水平方向中间一半
     * @return 缩放后的图片
     */
    public static BitmapDrawable zoomDrawableCropped(Drawable drawable, double w, double h, boolean cropCenter) {

        LogCatLog.i("PicZoomUtil", "start zoomDrable,the editview width is " + w + " height is " + h);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = toBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
        float scaleHeight = (float) h / height;
        float scaleWidth = (float) w / (width * widthRatio);
        float scale = scaleWidth;
        if (scale < scaleHeight) {
            scale = scaleHeight;
        }
        // 当图片精度比较低，当小于200的时候，将图片再次缩放
        if (oldbmp.getDensity() < lowDensity) {
            matrix.postScale((float) (scale * scaleFactor), (float) (scaleHeight * scaleFactor)); // 设置缩放比例
        } else {
            matrix.postScale(scale, scaleHeight); // 设置缩放比例
        }

        Bitmap newbmp;
        if (cropCenter) {
            // Keeps source columns from a quarter to three quarters of the width before scaling,
            // e.g. width 100 keeps x 25 to 74. The scaled result is therefore about half as wide,
            // and no margins are added.
            newbmp = Bitmap.createBitmap(oldbmp, (int) (0.25F * width), 0, (int) (width * 0.5F), height, matrix, false);
        } else {
            newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, false);
        }
        BitmapDrawable newbmpDraw = new BitmapDrawable(null, newbmp);

        // 当图片精度比较高，大于等于420的时候，调整目标密度
        if (oldbmp.getDensity() >= highDensity) {
            newbmpDraw.setTargetDensity(oldbmp.getDensity() / densityDivisor);
        }

        return newbmpDraw;
    }
}
