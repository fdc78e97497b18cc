package cc.daldalio.tarot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.presentation.LoginActivity;

import com.solmero.presentation.mvp.AppPresenter;

/**
 * Launcher: opens LoginActivity when no account is on the device, else MainActivity, and closes.
 * LoginActivity starts MainActivity itself after a login entered from here.
 */
public class WelcomeActivity extends TarotActivity {

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        // Forced check: only reads the stored account and never opens the login flow itself.
        if (AccountHelper.getAuthenticator().verifyAccountUsability(this)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.EXTRA_ENTER_FROM, WelcomeActivity.class.getName());
        }
        startActivity(intent);
        finish();
    }
}
