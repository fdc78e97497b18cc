/*
 * Shows a confirmation screen that reads a coin count from the launching Intent, formats it into a
 * localized message and leaves the screen when the complete button is tapped.
 */
package cc.daldalio.tarot.percent.presentation.using;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import com.solmero.presentation.AppActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class UsingCoinSuccessActivity extends AppActivity {

    public static final String EXTRA_COIN = "coin";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_using_coin_success);

        // A missing extra falls back to 0, so the message then shows "0" instead of failing.
        int coin = getIntent().getIntExtra(EXTRA_COIN, 0);
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(getString(R.string.bp_using_coin_success, Integer.toString(coin)));
        findViewById(R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is handed to VdsAgent first, then backOut, inherited from AppActivity,
                // is called.
                VdsAgent.onClick(this, view);
                backOut();
            }
        });
    }
}
