/*
 * Lets callers set a tab's animated icon from an XML resource.
 */
package com.solmero.widget.tab;

import android.support.annotation.XmlRes;

public interface LenderTabIconSkinSupportable {

    void setAnimateIconResource(@XmlRes int resId);

}
