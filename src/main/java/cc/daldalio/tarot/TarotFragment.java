/*
 * Fragment base whose empty onActivityReenter hook TarotActivity calls; subclasses override it.
 */
package cc.daldalio.tarot;

import android.content.Intent;

import com.solmero.presentation.mvp.MVPFragment;

public abstract class TarotFragment extends MVPFragment {
    public void onActivityReenter(int resultCode, Intent intent) {

    }
}
