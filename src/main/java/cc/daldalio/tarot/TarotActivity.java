/*
 * Forwards onActivityReenter to the fragment that started the most recent activity for result.
 * Both startActivityForResult overloads record the request code, and onActivityReenter decodes its
 * upper bits into the support library's pending-request index to find the fragment's key and then
 * the fragment.
 */
package cc.daldalio.tarot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivityAccessor;

import com.solmero.presentation.mvp.MVPActivity;

public abstract class TarotActivity extends MVPActivity {
    /**
     * Only the last request code is kept, so an earlier outstanding request is not matched.
     */
    private int mLastRequestCode;

    @Override
    public void onActivityReenter(int resultCode, Intent intent) {
        // Hack
        FragmentActivityAccessor.getFragmentController(this).noteStateNotSaved();
        int requestCode = mLastRequestCode;
        // Fragment requests carry index plus one in the upper 16 bits: index 2 with code 7 gives
        // 196615, which shifts to 3 and decrements to 2; zero means the activity itself started
        // the request.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;

            // The key is only read here: onActivityResult, which follows, consumes it and routes the
            // result to the same fragment.
            String who = FragmentActivityAccessor.getPendingFragmentActivityResults(this).get(index);

            if (who == null) {
                return;
            }
            Fragment targetFragment = FragmentActivityAccessor.getFragmentController(this).findFragmentByWho(who);
            if (targetFragment == null) {
                return;
            }
            if (targetFragment instanceof TarotFragment) {
                ((TarotFragment) targetFragment).onActivityReenter(resultCode, intent);
            }
        } else {
            super.onActivityReenter(resultCode, intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mLastRequestCode = requestCode;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        mLastRequestCode = requestCode;
        super.startActivityForResult(intent, requestCode, options);
    }
}
