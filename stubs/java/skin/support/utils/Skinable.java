// Stand-in for skin-support's Skinable (skin.support.utils): whether a view takes part in skinning.
// It does unless its layout sets an attribute named "skinEnable" to false (read by name, so the
// stand-in needs no resource of its own).
package skin.support.utils;

import android.content.Context;
import android.util.AttributeSet;

public class Skinable {

    private static final String ATTR_SKIN_ENABLE = "skinEnable";

    private final boolean mSkinEnable;

    public Skinable(Context context, AttributeSet attrs) {
        boolean skinEnable = true;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (ATTR_SKIN_ENABLE.equals(attrs.getAttributeName(i))) {
                    skinEnable = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        mSkinEnable = skinEnable;
    }

    public boolean isSkinEnable() {
        return mSkinEnable;
    }
}
