/*
 * Draws a bitmap and then dims the part above a download progress line by blending a
 * semi-transparent rectangle over it in DST_IN mode, optionally with a centered percentage label.
 * Progress, mask alpha and text style live in a ConstantState that also carries the wrapped bitmap
 * drawable's state, so every drawable created from one state shows the same progress until one of
 * them is mutated. The nested transcoder turns a Glide still-bitmap result into a
 * ProgressDrawableResource, whose get hands out a fresh drawable from that shared state, while GIF
 * results pass through unchanged. Most Drawable calls are forwarded to the wrapped BitmapDrawable.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;

import cc.daldalio.tarot.uitls.DownloadProgressUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Util;

/**
 * This drawable will set progress mask to target drawable
 */
public class ProgressDrawable extends GlideDrawable implements Drawable.Callback, DownloadProgressUtils.Progressable {
    /**
     * Set once mutate has given this instance its own state, so later mutate calls return at once.
     */
    private boolean mMutated;
    /**
     * Kept per instance, outside the constant state, so drawables made from the same state each
     * need their own formatter.
     */
    private ProgressFormatter mProgressFormatter;

    /**
     * Shared with every drawable built from it through newDrawable; the setters below write into
     * it, so a change reaches all of them until mutate replaces it with a copy.
     */
    private ProgressDrawableConstantState mState;
    /**
     * The wrapped image; this drawable registers itself as its callback so the image's
     * invalidations come back through here.
     */
    private BitmapDrawable mDrawable;

    /**
     * DST_IN keeps the pixels already drawn only as far as the mask's alpha allows, so with the
     * default alpha of 127 the covered area is left at about half opacity.
     */
    private Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Filled on each draw rather than allocated there.
     */
    private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();

    private Rect mMaskRect = new Rect();

    public ProgressDrawable(Bitmap target, Resources res) {
        this(new BitmapDrawable(res, target), res);
    }

    /**
     * A fresh state measures the default text size from res, so res must not be null here.
     */
    public ProgressDrawable(BitmapDrawable target, Resources res) {
        mState = new ProgressDrawableConstantState(res);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setDrawable(target);
    }

    /**
     * Used by the constant state's newDrawable; res may be null and is only handed on to rebuild
     * the wrapped image.
     */
    public ProgressDrawable(ProgressDrawableConstantState constantState, Resources res) {
        mState = constantState;
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        updateLocalState(res);
    }

    /**
     * update mDrawable from mState.mDrawableState
     */
    private void updateLocalState(Resources res) {
        if (mState != null && mState.mDrawableState != null) {
            // The stored state always comes from a BitmapDrawable, through setDrawable, mutate or
            // the copying constructor, so the new drawable can be cast back.
            setDrawable((BitmapDrawable) mState.mDrawableState.newDrawable(res));
        }
    }

    /**
     * Records the new image's constant state in the shared state, so drawables later made from
     * that state rebuild the same image; a null target clears the image but leaves the recorded
     * state as it was.
     */
    public void setDrawable(BitmapDrawable target) {
        mDrawable = target;
        if (mDrawable != null) {
            target.setCallback(this);
            if (mState != null) {
                mState.mDrawableState = target.getConstantState();
            }
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Paint settings are read from the shared state on every draw, so changes made through any
        // drawable sharing that state show on the next frame.
        mMaskPaint.setAlpha(mState.mMaskAlpha);
        mTextPaint.setTextSize(mState.mTextSize);
        mTextPaint.setColor(mState.mTextColor);
        mTextPaint.getFontMetrics(mFontMetrics);

        // The image goes down first because the DST_IN mask can only thin out pixels that are
        // already on the canvas.
        mDrawable.draw(canvas);
        // set mask rect
        Rect bounds = getBounds();
        mMaskRect.set(bounds);
        // The mask runs from the top down to the unfinished share. For bounds 0 to 200 and
        // progress 25, bottom is 200 − 2 × 25 = 150, so the top 150 pixels are dimmed; at 100 the
        // bottom meets the top, the rect is empty and nothing is dimmed, and at 0 the whole image
        // is dimmed.
        mMaskRect.bottom = (int) (bounds.bottom - bounds.bottom / 100f * mState.mProgress);
        canvas.drawRect(mMaskRect, mMaskPaint);
        // draw progress text
        if (mState.mIsShowProgress) {
            // Without a formatter the label is the plain percentage, so 42 becomes "42%".
            String progressText = mProgressFormatter == null
                    ? String.format("%d%%", mState.mProgress)
                    : mProgressFormatter.formatProgress(mState.mProgress);
            // The x offset centers the measured width. For the baseline, with ascent −30 and
            // descent 8 the text is 38 tall, and centerY + 19 − 8 puts the baseline 11 below the
            // center, so the glyphs span center − 19 to center + 19.
            float textWidth = mTextPaint.measureText(progressText);
            // draw vertical middle aligned text
            canvas.drawText(
                    progressText,
                    bounds.centerX() - textWidth / 2f,
                    bounds.centerY() + (mFontMetrics.descent - mFontMetrics.ascent) / 2f - mFontMetrics.descent,
                    mTextPaint
            );
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Each bounds change is passed on so the wrapped image fills the same rect the mask is
        // built from.
        mDrawable.setBounds(bounds);
        // disable hardware acceleration
        Callback callback = getCallback();
        // Only a View callback can be switched; any other callback leaves the mask blending on
        // whatever canvas draw is given.
        if (callback instanceof View) {
            ((View) callback).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public boolean isAnimated() {
        // Reported as animated while start, stop and setLoopCount do nothing and isRunning stays
        // false; what changes on screen comes only from the setters.
        return true;
    }

    @Override
    public void setLoopCount(int loopCount) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // The copying constructor ignores its resources argument, which is why null is passed. The
        // wrapped image is mutated too and its new state recorded, so after this the setters
        // change only this drawable and the drawables later built from its state.
        if (!mMutated && super.mutate() == this) {
            mState = new ProgressDrawableConstantState(mState, null);
            if (mDrawable != null) {
                mDrawable.mutate();
            }
            if (mState != null) {
                mState.mDrawableState = mDrawable != null ? mDrawable.getConstantState() : null;
            }
            mMutated = true;
        }
        return this;
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        // Returning the shared state itself is what lets ProgressDrawableResource hand out
        // drawables that all follow one progress value.
        return mState;
    }

    @Override
    public void setChangingConfigurations(int configs) {
        if (mDrawable != null) {
            mDrawable.setChangingConfigurations(configs);
        }
    }

    @Override
    public int getChangingConfigurations() {
        return mDrawable.getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        mDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mDrawable.setFilterBitmap(filter);
    }

    /**
     * Alpha and the color filter reach only the wrapped image; the mask and the label keep their
     * own paints.
     */
    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mDrawable.setColorFilter(cf);
    }


    @Override
    public boolean isStateful() {
        return mDrawable.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return mDrawable.setState(stateSet);
    }

    @Override
    public int[] getState() {
        return mDrawable.getState();
    }

    @Override
    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(mDrawable);
    }

    @Override
    public Drawable getCurrent() {
        return mDrawable.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Both are always told, so the wrapped drawable's visibility follows this one's.
        return super.setVisible(visible, restart) | mDrawable.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return mDrawable.getTransparentRegion();
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return mDrawable.getPadding(padding);
    }


    @Override
    public void invalidateDrawable(Drawable who) {
        // Invalidations from the wrapped image are raised as this drawable's own, since the host
        // only knows this drawable; scheduling below is relayed the same way.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Level changes go only to the wrapped image, and its answer tells the framework whether a
        // redraw is needed.
        return mDrawable.setLevel(level);
    }


    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(mDrawable, mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(mDrawable);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(mDrawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(mDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(mDrawable, tintMode);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(mDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(mDrawable, left, top, right, bottom);
    }

    // set downloading progress
    @Override
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // The range is only an annotation, and the value is stored as given in the shared state,
        // so other drawables sharing it show it on their next draw.
        mState.mProgress = progress;
        invalidateSelf();
    }

    public int getProgress() {
        return mState.mProgress;
    }

    public void setMaskAlpha(int maskAlpha) {
        // Under DST_IN, 255 leaves the covered area unchanged and 0 clears it completely.
        mState.mMaskAlpha = maskAlpha;
        invalidateSelf();
    }

    public void setTextSize(float textSize) {
        // Used by the paint as pixels; the state's default is 14 dp, already converted.
        mState.mTextSize = textSize;
        invalidateSelf();
    }

    public void setTextColor(@ColorInt int textColor) {
        mState.mTextColor = textColor;
        invalidateSelf();
    }

    public void setShowProgress(boolean isShowProgress) {
        // The label is hidden until this is set, since the state starts with the flag false.
        mState.mIsShowProgress = isShowProgress;
        invalidateSelf();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        mProgressFormatter = formatter;
        invalidateSelf();
    }

    public Bitmap getBitmap() {
        // The resource wrapper uses this bitmap for its size and for pooling.
        return mDrawable.getBitmap();
    }

    /**
     * A {@link GlideDrawable} factory
     */
    public static class ProgressDrawableTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
        /**
         * Created on the first getInstance call and reused afterwards, so later calls ignore their
         * context.
         */
        private static ProgressDrawableTranscoder sInstance;
        private Context mApplicationContext;

        public static ProgressDrawableTranscoder getInstance(@NonNull Context context) {
            if (sInstance == null) {
                sInstance = new ProgressDrawableTranscoder(context);
            }
            return sInstance;
        }

        private ProgressDrawableTranscoder(@NonNull Context context) {
            // Only the application context is kept, so the shared instance holds no reference to
            // the calling screen.
            mApplicationContext = context.getApplicationContext();
        }

        @Override
        public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
            final GifBitmapWrapper gifBitmap = toTranscode.get();
            final Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();
            final Resource drawableResource;
            // When the wrapper has no bitmap resource, its GIF resource is passed on unchanged, so
            // only still images get the progress mask; the unchecked cast covers both branches.
            if (bitmapResource != null) {
                // The ProgressDrawable built here serves as the template whose state get draws
                // from.
                drawableResource = new ProgressDrawableResource(mApplicationContext, new ProgressDrawable(bitmapResource.get(), mApplicationContext.getResources()));
            } else {
                drawableResource = gifBitmap.getGifResource();
            }
            return (Resource<GlideDrawable>) drawableResource;
        }

        @Override
        public String getId() {
            return "apply progress effect to glide bitmap";
        }
    }

    /**
     * Progress Drawable Resource wrapper
     */
    public static class ProgressDrawableResource implements Resource<ProgressDrawable> {
        private Context mContext;
        private ProgressDrawable mDrawable;

        public ProgressDrawableResource(@NonNull Context context, @NonNull ProgressDrawable target) {
            mContext = context;
            mDrawable = target;
        }

        @Override
        public ProgressDrawable get() {
            // Each call builds a new drawable from the template's shared state, so every target
            // gets its own instance while all of them follow the same progress, mask and text
            // settings.
            return (ProgressDrawable) mDrawable.getConstantState().newDrawable(mContext.getResources());
        }

        @Override
        public int getSize() {
            // The size is the byte size of the wrapped bitmap alone.
            return Util.getBitmapByteSize(mDrawable.getBitmap());
        }

        @Override
        public void recycle() {
            // Recycling hands the bitmap back to Glide's pool for reuse by later loads, so
            // drawables obtained from get should no longer be drawn afterwards.
            Glide.get(mContext).getBitmapPool().put(mDrawable.getBitmap());
        }
    }

    /**
     * Supplies the label text in place of the default percentage and receives the raw progress
     * value.
     */
    public interface ProgressFormatter {
        /**
         * format progress
         *
         * @param progress progress value
         * @return value text
         */
        String formatProgress(@IntRange(from = 0, to = 100) int progress);
    }

    /**
     * Drawables made by newDrawable keep a reference to this same object rather than a copy of it.
     */
    final static class ProgressDrawableConstantState extends ConstantState {
        @IntRange(from = 0, to = 100)
        private int mProgress;
        @IntRange(from = 0, to = 255)
        private int mMaskAlpha = 127;
        private float mTextSize;
        private int mTextColor = Color.WHITE;
        private boolean mIsShowProgress;
        private ConstantState mDrawableState;

        public ProgressDrawableConstantState(Resources resources) {
            // 14 dp in pixels, so at a density of 2 this is 28.
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics());
        }

        /**
         * Copies every field, including the wrapped image's state, which mutate then replaces.
         * Resources are unused, and a null source keeps the defaults, with a text size of 0.
         */
        public ProgressDrawableConstantState(ProgressDrawableConstantState cs, Resources resources) {
            if (cs != null) {
                mMaskAlpha = cs.mMaskAlpha;
                mProgress = cs.mProgress;
                mIsShowProgress = cs.mIsShowProgress;
                mTextSize = cs.mTextSize;
                mTextColor = cs.mTextColor;
                mDrawableState = cs.mDrawableState;
            }
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return newDrawable(null);
        }

        @NonNull
        @Override
        public Drawable newDrawable(@Nullable Resources res) {
            return new ProgressDrawable(this, res);
        }

        @Override
        public int getChangingConfigurations() {
            // Reports no configuration changes of its own, whatever the wrapped image would
            // report.
            return 0;
        }
    }
}
