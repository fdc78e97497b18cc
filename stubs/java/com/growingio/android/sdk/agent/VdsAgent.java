// Stand-in for GrowingIO's VdsAgent (com.growingio.android.sdk.agent), the analytics hooks that the
// app calls around its own clicks, fragment changes, dialogs, toasts and popups. Nothing is
// reported. The hooks never repeat the call they follow (the app has already shown the toast,
// dialog or popup), and isRightClass answers whether the first class is the last one or a
// subclass of it, so the app's casts after it hold.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Toast;

public class VdsAgent {

    public static boolean isRightClass(String className, String methodName, String methodDesc,
                                       String targetClassName) {
        try {
            ClassLoader loader = VdsAgent.class.getClassLoader();
            Class<?> target = Class.forName(targetClassName.replace('/', '.'), false, loader);
            return target.isAssignableFrom(Class.forName(className.replace('/', '.'), false, loader));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onItemSelected(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onOptionsItemSelected(Object activity, MenuItem item) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu popupMenu) {
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
    }
}
