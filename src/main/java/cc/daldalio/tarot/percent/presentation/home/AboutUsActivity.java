/*
 * Shows a static about-us screen from its layout; it has no presenter, so onCreatePresenter
 * returns an empty array and the activity only sets its content view.
 */
package cc.daldalio.tarot.percent.presentation.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.daldalio.tarot.R;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends MVPActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }
}
