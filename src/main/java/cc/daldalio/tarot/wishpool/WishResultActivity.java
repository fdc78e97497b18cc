/*
 * Shows the wish success message and sets the shared-element transitions for entering and leaving
 * this screen. It enters with a fade combined with a transform change. It reenters and returns
 * with the platform move transition, hiding the text as that transition begins. A tap anywhere on
 * rlContent closes the screen through its return transition.
 */
package cc.daldalio.tarot.wishpool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import com.solmero.presentation.AppActivity;

public class WishResultActivity extends AppActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wishpool_result);

        findViewById(R.id.rlContent)
                .setOnClickListener(v -> {
                    // finishAfterTransition plays the return transition before the activity
                    // closes, instead of finishing at once.
                    finishAfterTransition();
                });

        final TextView textContent = findViewById(R.id.textContent);
        textContent.setText(R.string.wishpool_result_tipsuccess_dec);

        TransitionSet enterSet = new TransitionSet();
        enterSet.addTransition(new Fade());
        enterSet.addTransition(new ChangeTransform());
        getWindow().setSharedElementEnterTransition(enterSet);

        Transition exitTransition = TransitionInflater.from(this)
                .inflateTransition(android.R.transition.move);
        exitTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Hiding the text first keeps it from showing while the shared element moves back.
                textContent.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });

        getWindow().setSharedElementReenterTransition(exitTransition);
        // Shared elements are drawn in the window overlay, above other views, during the
        // transitions.
        getWindow().setSharedElementsUseOverlay(true);
        getWindow().setSharedElementReturnTransition(exitTransition);
    }
}
