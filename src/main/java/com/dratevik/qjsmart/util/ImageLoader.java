/*
 * Loads network pictures into ImageViews through Glide, either centre-cropped or cut into a
 * circle, with a light grey placeholder. The placeholder shows while loading, on error, and in
 * place of any request when the address is null or empty. The three aspect-named entry points all
 * share loadCenterCrop, while loadCircle adds CircleTransform and uses an oval placeholder. Every
 * load first passes through showPlaceholder, which can end the call before Glide is asked for
 * anything.
 */
package com.dratevik.qjsmart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide loads for the app's pictures; the name gives the aspect of the view the picture fills.
 */
public final class ImageLoader {
    /**
     * Opaque ARGB grey used by both placeholder shapes.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private ImageLoader() {
    }

    public static void loadImage_2_1(Context context, String url, ImageView imageView) {
        loadCenterCrop(context, url, imageView);
    }

    public static void loadImage_5_3(Context context, String url, ImageView imageView) {
        loadCenterCrop(context, url, imageView);
    }

    public static void loadImage_1_1(Context context, String url, ImageView imageView) {
        loadCenterCrop(context, url, imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        // Each call builds its own GradientDrawable, so no two views share one drawable's state.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(PLACEHOLDER_COLOR);
        // An empty or null address ends the call here, and Glide is never given it.
        if (showPlaceholder(url, imageView, placeholder)) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    private static void loadCenterCrop(Context context, String url, ImageView imageView) {
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        if (showPlaceholder(url, imageView, placeholder)) return;
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    private static boolean showPlaceholder(String url, ImageView imageView, Drawable placeholder) {
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        if (!TextUtils.isEmpty(url)) return false;
        // Clearing first matters for reused views such as list rows: otherwise a request started
        // earlier for another address could finish later and overwrite the placeholder.
        Glide.clear(imageView);
        imageView.setImageDrawable(placeholder);
        return true;
    }

    /** Crops the centre square of the picture into a circle. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The side is the shorter edge. For example, a 400x300 source gives size 300, x 50 and
            // y 0, so the middle 300x300 square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            // pool.get may find no reusable bitmap of this size, so a new one is made instead.
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                // The shift moves source pixel (x, y) to the result's origin. When both offsets
                // are zero, the shader's default mapping already lines up and no matrix is set.
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            // The radius is half the side and the centre is the square's middle, so the circle
            // touches all four edges.
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 uses this id as part of the cache key for transformed results, so it must
            // differ from every other transformation's id.
            return "com.dratevik.qjsmart.util.ImageLoader.CircleTransform";
        }
    }
}
