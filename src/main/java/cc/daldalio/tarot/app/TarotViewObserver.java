/*
 * State is one activity and at most one live dialog per observer. onCreate must come first,
 * because building the dialog and showing toasts both use the stored activity; it also asks the
 * authenticator to ensure a session account. Start and end callbacks act only on the default
 * binder type and ignore any other, and destroy closes an open dialog, drops the activity and
 * unregisters the observer.
 */
package cc.daldalio.tarot.app;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;

import com.solmero.lender.message.ErrorMessage;
import com.solmero.presentation.UiBinderViewObserver;
import com.solmero.uibinder.UiBinder;

/**
 * Shows a loading dialog for binder type UiBinder.DEFAULT_UNIQUE_IDENTIFIER and toasts not-logged-in errors. It holds the
 * activity until ON_DESTROY.
 */
public class TarotViewObserver implements UiBinderViewObserver {

    private final static String TAG = TarotViewObserver.class.getSimpleName();

    private Dialog loadingDialog;
    private Activity activity;

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
        AccountHelper.getAuthenticator().ensureSessionAccount(activity);
    }

    @Override
    public void onUiBinderStart(int uiBinderType) {
        switch (uiBinderType) {
            // 开始加载 Loading View
            case UiBinder.DEFAULT_UNIQUE_IDENTIFIER:
                // A dialog still showing from an earlier start is dismissed before being replaced,
                // so overlapping starts leave only one dialog on screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = buildDialog();
                loadingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUiBinderError(ErrorMessage errorMessage) {
        // 10003: 账号未登录
        if (errorMessage.getCode() == 10003) {
            Toast.makeText(activity, errorMessage.getMessage(), Toast.LENGTH_LONG)
                .show();
        }

        if (errorMessage instanceof Throwable) {
            Log.e(TAG, "", (Throwable) errorMessage);
        }
    }

    @Override
    public void onUiBinderEnd(int uiBinderType) {
        switch (uiBinderType) {
            // 结束加载 Loading View
            case UiBinder.DEFAULT_UNIQUE_IDENTIFIER:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // The field is cleared only when the dialog was showing; a dialog closed some
                    // other way stays in the field until the next start replaces it.
                    loadingDialog = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onUiBinderIntercepted(int uiBinderType) {
        return false;
    }

    private Dialog buildDialog() {
        Dialog dialog = new AppCompatDialog(activity, R.style.Theme_Tarot_Dialog_NoFrame);
        dialog.setContentView(R.layout.layout_loading);
        return dialog;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy(LifecycleOwner owner) {
        // Reusing onUiBinderEnd dismisses a dialog left open before the activity reference is
        // dropped.
        onUiBinderEnd(UiBinder.DEFAULT_UNIQUE_IDENTIFIER);
        activity = null;
        owner.getLifecycle().removeObserver(this);
    }
}
