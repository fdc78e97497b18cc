/*
 * Reskins a Lottie animation view by loading its animation file again. The file name comes from
 * the lottie_fileName attribute or from onSetFileName, and each of these then calls applySkin.
 * onApplySkin first opens the file from the assets returned by SkinCompatResources. If that
 * throws, it loads the file from the view's own assets. Both loads run synchronously on the
 * calling thread.
 */
package skin.support.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieComposition;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatLottieAnimationHelper extends SkinCompatHelper {

    private static final int[] ATTRS = new int[]{
            R.attr.lottie_fileName
    };

    private String mFileName;

    private SkinCompatLottieAnimationSupportable mView;

    public SkinCompatLottieAnimationHelper(SkinCompatLottieAnimationSupportable view) {
        this.mView = view;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // Index 0 is the only entry in ATTRS. The value is null when the attribute is absent, and
        // onApplySkin then does nothing.
        this.mFileName = a.getString(0);
        a.recycle();
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        if (!TextUtils.isEmpty(mFileName)) {
            try {
                mView.skinSupportSetComposition(LottieComposition.Factory.fromInputStreamSync(SkinCompatResources.getAssets(mView.getContext()).open(mFileName)));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure with the skin assets, such as the file not being there, falls back
                // to the view's own assets. A second failure is only printed.
                try {
                    mView.skinSupportSetComposition(LottieComposition.Factory.fromInputStreamSync(mView.getResources().getAssets().open(mFileName)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void onSetFileName(String fileName) {
        this.mFileName = fileName;
        applySkin();
    }

}
