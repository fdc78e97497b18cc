/*
 * Swaps fragments in and out of one container of a support FragmentManager. A fragment counts as
 * in the container when its getId equals resId. Each change is one transaction committed with
 * commitNowAllowingStateLoss, so it takes effect before the method returns and still runs after
 * state is saved. Tags default to the class name, which lets restoreOrCreateFragment find a
 * fragment added under that tag. setUserVisibleHint is set true on the fragment shown and false on
 * the ones taken away.
 */
package cc.daldalio.tarot.uitls;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtils {

    /**
     * fragment 标签，一般是对应的类名
     */
    public static void switchToFragment(FragmentManager fragmentManager,
                                        int resId,
                                        Fragment fFragment) {
        switchToFragment(fragmentManager, resId, getFragmentTag(fFragment.getClass()), fFragment);
    }

    /**
     * This is the full class name, so two instances of one class share a tag, and
     * findFragmentByTag returns only one of them.
     */
    public static String getFragmentTag(Class<? extends Fragment> clazz) {
        return clazz.getName();
    }

    public static void switchToFragment(FragmentManager fragmentManager,
                                        int resId,
                                        String tag,
                                        Fragment fFragment) {
        // Every other fragment in resId that is not yet detached is detached here. Each is
        // recorded so its hint can be cleared once the target is set up. The target is excluded so
        // the same transaction does not detach it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        List<Fragment> showFragments = new ArrayList<>();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && resId == fragment.getId() //当前宿主的fragment
                        && fragment != fFragment  //不是要显示的fragment
                        && !fragment.isDetached()) {

                    transaction.detach(fragment);
                    showFragments.add(fragment);
                }
            }
        }

        // fragment尚未添加，直接添加
        if (!fFragment.isAdded() && !fFragment.isDetached()) {
            transaction.add(resId, fFragment, tag);
        } else {
            transaction.attach(fFragment);
        }

        //设置当前可见的fragment显示到UI
        fFragment.setUserVisibleHint(true);

        //移除其他fragment显示
        for (Fragment fragment : showFragments) {
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
            }
        }

        transaction.commitNowAllowingStateLoss();

    }


    /**
     * Detaches each attached fragment in resId. They stay in the manager with their state, so they
     * can be attached again later.
     */
    public static void detachAllFragments(FragmentManager fragmentManager,
                                          int resId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        List<Fragment> showFragments = new ArrayList<>();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && resId == fragment.getId() //当前宿主的fragment
                        && !fragment.isDetached()) {

                    transaction.detach(fragment);
                    showFragments.add(fragment);
                }
            }
        }

        for (Fragment fragment : showFragments) {
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
            }
        }

        transaction.commitNowAllowingStateLoss();
    }


    /**
     * Removes each attached fragment in resId from the manager. Fragments already detached are
     * skipped and stay in the manager.
     */
    public static void removeAllFragments(FragmentManager fragmentManager,
                                          int resId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        List<Fragment> showFragments = new ArrayList<>();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && resId == fragment.getId() //当前宿主的fragment
                        && !fragment.isDetached()) {

                    transaction.remove(fragment);
                    showFragments.add(fragment);
                }
            }
        }

        for (Fragment fragment : showFragments) {
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
            }
        }

        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Unlike the methods above, this also returns detached fragments. The list is new, and empty
     * when none match.
     */
    public static List<Fragment> getAllFragments(FragmentManager fragmentManager,
                                                 int resId) {
        List<Fragment> fragments = fragmentManager.getFragments();
        List<Fragment> showFragments = new ArrayList<>();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null
                        && resId == fragment.getId()) {
                    showFragments.add(fragment);
                }
            }
        }
        return showFragments;
    }

    /**
     * Detaches one fragment without checking its container, clearing its visibility hint first.
     */
    public static void detachFragment(FragmentManager fragmentManager,
                                      Fragment fragment) {
        fragment.setUserVisibleHint(false);
        fragmentManager.beginTransaction()
                .detach(fragment)
                .commitNowAllowingStateLoss();
    }

    public static void addOrAttachFragment(FragmentManager fragmentManager,
                                           int resId,
                                           Fragment fragment) {
        addOrAttachFragment(fragmentManager, resId, fragment, getFragmentTag(fragment.getClass()));
    }

    /**
     * Shows one fragment and leaves the others in the container as they are. A null fragment does
     * nothing. Choosing between add and attach follows the same test as switchToFragment.
     */
    public static void addOrAttachFragment(FragmentManager fragmentManager,
                                           int resId,
                                           Fragment fragment,
                                           String tag) {

        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!fragment.isAdded() && !fragment.isDetached()) {
            transaction.add(resId, fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        fragment.setUserVisibleHint(true);

        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Finds the fragment by its class-name tag, which matches only if it was added with the
     * default tag. Otherwise a new instance is made by reflection, which needs a public
     * no-argument constructor. That instance is not added, so the caller must add it.
     */
    public static Fragment restoreOrCreateFragment(Context context,
                                                   FragmentManager fragmentManager,
                                                   Class<? extends Fragment> primaryFClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag(primaryFClass));
        if (fragment == null) {
            fragment = Fragment.instantiate(context, primaryFClass.getName());
        }
        return fragment;
    }
}
