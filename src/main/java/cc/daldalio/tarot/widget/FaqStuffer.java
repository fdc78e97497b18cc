package cc.daldalio.tarot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

public class FaqStuffer extends SpannedCacheStuffer {

    private Rect mPadding = new Rect();

    private Context mContext;
    @DrawableRes
    private int mDrawableRes;
    private Drawable mDrawable;
    @ColorRes
    private int mTextColorRes;
    private ColorStateList mTextColor;
    public FaqStuffer(Context context,@DrawableRes int barrageDrawable, @ColorRes int textColor) {
        this.mContext = context;
        this.mDrawableRes = barrageDrawable;
        this.mTextColorRes = textColor;
        // mSkinObserver is already set here: Java runs field initializers before the constructor
        // body, even for fields declared after it.
        SkinCompatManager.getInstance().addObserver(mSkinObserver);
        loadStyles();
    }

    private SkinObserver mSkinObserver = new SkinObserver() {
        @Override
        public void updateSkin(SkinObservable observable, Object o) {
            loadStyles();
        }
    };

    private void loadStyles(){
        mDrawable = SkinCompatResources.getDrawable(mContext,mDrawableRes);
        mTextColor = SkinCompatResources.getColorStateList(mContext,mTextColorRes);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Every item takes the skin's default text color, overriding any color set on the item.
        danmaku.textColor = mTextColor.getDefaultColor();
        super.measure(danmaku, paint, fromWorkerThread);

        mPadding.setEmpty();
        mPadding.left = mPadding.right = danmaku.padding;
        mPadding.top = mPadding.bottom = danmaku.padding;

        // The size grows by the padding on both sides. For padding 10, a 200x40 text becomes
        // 220x60.
        danmaku.paintWidth += mPadding.left + mPadding.right;
        danmaku.paintHeight += mPadding.top + mPadding.bottom;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig config) {
        // The background covers the whole padded size at the item's position.
        mDrawable.setBounds((int)left, (int)top, (int)(danmaku.paintWidth+left), (int)(danmaku.paintHeight+top));
        mDrawable.draw(canvas);

        canvas.save();
        // mPadding holds the values from the most recent measure call. save/restore keeps this
        // shift from reaching later draws.
        canvas.translate(mPadding.left, mPadding.top);
        super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread,config);
        canvas.restore();
    }

    /**
     * The skin manager keeps the observer, and through it this stuffer and its Context, until this
     * is called.
     */
    public void removeSkinObserve(){
        SkinCompatManager.getInstance().deleteObserver(mSkinObserver);
    }

}
