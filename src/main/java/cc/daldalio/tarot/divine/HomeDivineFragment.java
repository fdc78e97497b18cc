/*
 * Home screen fragment with two entry tiles. Tapping the junior tile opens ChooseSheetActivity and
 * tapping the advance tile opens ChooseFormationActivity, with no extras added to either Intent.
 */
package cc.daldalio.tarot.divine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.divine.advance.ChooseFormationActivity;
import cc.daldalio.tarot.divine.junior.ChooseSheetActivity;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class HomeDivineFragment extends MVPFragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_divine, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both tiles route to this fragment's onClick, which tells them apart by view id.
        findViewById(R.id.layout_divine_junior).setOnClickListener(this);
        findViewById(R.id.layout_divine_advance).setOnClickListener(this);
    }

    /**
     * No presenters are used, so an empty array is returned to the MVP base class.
     */
    @Override protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    /**
     * VdsAgent.onClick passes the tap to the analytics SDK before it is dispatched. Ids other than
     * the two tiles fall through the switch and do nothing.
     */
    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.layout_divine_advance:
            goAdvanceModel(v.getContext());
            break;
        case R.id.layout_divine_junior:
            goJuniorModel(v.getContext());
            break;
        }
    }



    /**
     * Starts the activity from the tapped view's context with a bare Intent, so the next screen
     * receives no extras from here.
     */
    private void goJuniorModel(Context context) {
        startActivity(new Intent(context, ChooseSheetActivity.class));
    }

    private void goAdvanceModel(Context context) {
        startActivity(new Intent(context, ChooseFormationActivity.class));
    }
}
