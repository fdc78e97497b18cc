/*
 * Shows the waiting page after a divination item has been redeemed. It uses no presenters, and its
 * only action, tvComplete, closes it. DivinationContactActivity starts it just before finishing.
 */
package cc.daldalio.tarot.tarotcircum;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

/**
 * 占卜兑换成功等待页面.
 *
 */
public class DivinationPreSuccessActivity extends MVPActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_presuccess);
        ButterKnife.bind(this);
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @OnClick(R.id.tvComplete)
    public void onCompleteClick() {
        finish();
    }
}
