/*
 * Runs the circle crop first. For a positive border width only, it then paints an anti-aliased
 * stroke directly onto the cropped bitmap and returns that same resource. getId folds both
 * settings into the id that Glide uses for caching.
 */
package com.solmero.android.uikit.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Crops the centre square of a bitmap to a circle (glide-transformations' CropCircleTransformation)
 * and rings it with a border of the given width (in pixels) and colour.
 */
public class CropCircleBorderTransformation implements Transformation<Bitmap> {
    private final CropCircleTransformation mCropCircle;
    private final int mBorderWidth;
    @ColorInt
    private final int mBorderColor;

    public CropCircleBorderTransformation(Context context, int borderWidth, @ColorInt int borderColor) {
        mCropCircle = new CropCircleTransformation(context);
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Resource<Bitmap> circle = mCropCircle.transform(resource, outWidth, outHeight);
        if (mBorderWidth > 0) {
            Bitmap bitmap = circle.get();
            // The circle crop returns a square bitmap, so half its width gives both centre
            // coordinates and the outer radius.
            float radius = bitmap.getWidth() / 2f;
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            // A stroke is centred on its path, so the circle is drawn half a border width inside
            // the edge to keep the whole ring on the bitmap. Example: width 100 and border 4 give
            // radius 50 and path radius 48, so the ring covers radii 46 to 50.
            new Canvas(bitmap).drawCircle(radius, radius, radius - mBorderWidth / 2f, borderPaint);
        }
        return circle;
    }

    @Override
    public String getId() {
        // Width and colour are both part of the id, so images with different borders get separate
        // cache entries.
        return "CropCircleBorderTransformation(borderWidth=" + mBorderWidth + ", borderColor="
                + mBorderColor + ")";
    }
}
