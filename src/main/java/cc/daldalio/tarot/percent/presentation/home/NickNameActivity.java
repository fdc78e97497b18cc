/*
 * Lets the user edit their nickname, prefilled from an intent extra. The edit is submitted when
 * the user navigates up or presses back, and a successful update posts a profile-update intent on
 * the Otto bus before the activity closes.
 */
package cc.daldalio.tarot.percent.presentation.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import cc.daldalio.tarot.uitls.Strings;
import com.solmero.lender.message.ErrorMessage;
import com.solmero.presentation.AppActivity;

public class NickNameActivity extends AppActivity {
    public static final String EXTRA_NICK_NAME = "nickName";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        String name = getOriginNickName();
        EditText textView = findViewById(R.id.editName);
        textView.setText(name);
    }

    @Override
    protected boolean onInterceptNavigationUpAndBackKeyPressed() {
        EditText textView = findViewById(R.id.editName);
        String name = textView.getText().toString();
        // Only a non-empty name that differs from the original is sent. With original "Ann", "Ann"
        // or "" just leaves through the superclass, while "Bob" starts the update; the activity
        // then closes itself in both the success and the error callback.
        if (Strings.isNotEmpty(name) && Strings.equals(name, getOriginNickName()) == false) {
            getUiBinder()
                    .workInBackground(() -> PresentationContext.getInstance().getRepositoryManager()
                            .getPercentRepository().updateProfile(name))
                    .holdDataInUi(data -> updateNickNameSuccess())
                    .catchErrorInUi((ErrorMessage message) -> {
                        finishSelf();
                        return false;
                    })
                    .apply();
            return true;
        }
        return super.onInterceptNavigationUpAndBackKeyPressed();
    }

    protected void updateNickNameSuccess() {
        // PercentFragment.receiveLoginStatus picks this action up from the bus and reloads the
        // profile.
        Intent intent = new Intent(PercentHelper.ACTION_UPDATE_PROFILE);
        OttoBus.post(intent);

        finishSelf();
    }

    private String getOriginNickName() {
        // Set by PercentFragment.navigateToSetNickName; getStringExtra gives null if the extra is
        // absent.
        return getIntent().getStringExtra(EXTRA_NICK_NAME);
    }
}
