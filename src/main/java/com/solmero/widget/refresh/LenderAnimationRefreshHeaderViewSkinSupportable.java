package com.solmero.widget.refresh;

import android.support.annotation.RawRes;

/**
 * {@link LenderAnimationRefreshHeaderView} skin attribute interface.
 */
interface LenderAnimationRefreshHeaderViewSkinSupportable {


    /**
     * Dynamic change pull animation skin by resource id.
     *
     * @param pullAnimationResId pull animation resource id.
     */
    void setPullAnimation(@RawRes int pullAnimationResId);

    /**
     * Dynamic change animation skin by resource id.
     *
     * @param refreshAnimationResId refresh animation resource id.
     */
    void setRefreshAnimation(@RawRes int refreshAnimationResId);
}
