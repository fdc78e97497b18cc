/*
 * Base for per-view skin helpers. loadFromAttributes stores a Skinable built from the view's XML
 * attributes. applySkin then runs the subclass's onApplySkin unless that Skinable reports that
 * skinning is disabled. Subclasses pass resource ids through checkResourceId and treat INVALID_ID
 * as nothing to apply.
 */
package skin.support.helper;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;

import skin.support.utils.SkinLog;
import skin.support.utils.Skinable;

public abstract class SkinCompatHelper {

    protected static final String TAG = SkinCompatHelper.class.getSimpleName();
    public static final int INVALID_ID = 0;
    protected static final String SYSTEM_ID_PREFIX = "1";

    private Skinable mSkinable;

    private boolean mIsConstructed;

    /**
     * Android framework ids such as 0x01080000 print in hex without the leading zero, as
     * "1080000", so they match the prefix and become INVALID_ID. An app id such as 0x7f020001
     * prints as "7f020001" and is returned unchanged.
     */
    public static final int checkResourceId(int resId) {
        String hexResId = Integer.toHexString(resId);
        SkinLog.d(TAG, "hexResId = " + hexResId);
        if (hexResId.startsWith(SYSTEM_ID_PREFIX)) {
            return INVALID_ID;
        }
        return resId;
    }

    @CallSuper
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mSkinable = new Skinable(context, attrs);
    }

    public final void applySkin() {
        // Until loadFromAttributes has run, mSkinable is null, so the skin is still applied; only
        // a Skinable that reports skinning disabled skips it.
        if (this.mSkinable != null && !this.mSkinable.isSkinEnable()) {
            return;
        }
        onApplySkin();
    }

    protected abstract void onApplySkin();

    public boolean isConstructed() {
        return mIsConstructed;
    }

    public void setConstructed(boolean constructed) {
        mIsConstructed = constructed;
    }
}
