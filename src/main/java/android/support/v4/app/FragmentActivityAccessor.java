/*
 * Exposes package-visible FragmentActivity fields by living in its package: the fragment
 * controller and the pending map from request index to fragment key.
 */
package android.support.v4.app;

import android.support.v4.util.SparseArrayCompat;

/**
 * 获取 FragmentActivity 中的一些 "包可见" 成员变量
 *
 */

public class FragmentActivityAccessor {
    public static FragmentController getFragmentController(FragmentActivity activity) {
        return activity.mFragments;
    }

    /**
     * Hack mPendingFragmentActivityResults
     */
    public static SparseArrayCompat<String> getPendingFragmentActivityResults(FragmentActivity activity) {
        return activity.mPendingFragmentActivityResults;
    }
}
