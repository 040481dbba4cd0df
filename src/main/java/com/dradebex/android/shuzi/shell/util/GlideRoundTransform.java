/*
 * Works as a Glide bitmap transformation that redraws an image with rounded corners and an
 * optional border. transform paints the source through a clamped shader into a pooled bitmap of
 * the source's own size, then strokes the border just inside the edge. updateDiskCacheKey folds
 * the class name and all three settings into the cache key, so differently styled results of one
 * image are cached apart.
 */
package com.dradebex.android.shuzi.shell.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds a bitmap's corners by radius px (a radius of half the size or more makes it round) and
 * draws a border of the given colour, borderWidth dp wide.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;
    private final String borderColor;
    private final int borderWidth;

    public GlideRoundTransform(Context context, int radius, String borderColor, int borderWidth) {
        this.radius = radius;
        this.borderColor = borderColor;
        // Converted once here, so transform and the cache key both work in pixels; for example 2
        // dp at density 3 gives (int)(6 + 0.5) = 6 px.
        this.borderWidth = Util.dip2px(context, borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's width and height and does not use outWidth or outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha lets the corners outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(Color.parseColor(borderColor));
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap; with 6 px the rectangle shrinks 3 px on each side.
            rect.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + borderColor + borderWidth)
                .getBytes(Charset.forName("UTF-8")));
    }
}
