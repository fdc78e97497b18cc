/*
 * Runs the daily sign-in screen. The user taps a face-down card, the sign request goes to
 * SignPresenter, and the result is shown by flipping the card and stamping the first day slot
 * before returning to the caller. Views are looked up in onContentChanged, where only the card
 * back gets a click listener. On success SignPresenter calls delegateSignInfo, which plays the
 * animation and then returns RESULT_OK with today's tarot and the check count. On failure it calls
 * onSignFail, which closes without a result.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.data.SignEntity;
import cc.daldalio.tarot.uitls.AnimatorUtils;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import skin.support.content.res.SkinCompatResources;

public class GuideActivity extends MVPActivity implements View.OnClickListener, SignView {

  /**
   * Result extra keys read by the caller: today's tarot card and the sign count.
   */
  public static final String EXTRA_CARD = "Card";
  public static final String EXTRA_DAY = "day";

  private ImageButton mFigure;
  private ImageView mCardBack;
  private ImageView mDay1;
  private ImageView mDay2;
  private ImageView mDay3;
  private ImageView mDay4;
  private ImageView mDay5;
  private ImageView mDay6;
  private ImageView mDay7;
  private ImageView mCard;
  private ProgressBar mShine;

  public static Intent createIntent(Context context) {
    return new Intent(context, GuideActivity.class);
  }

  /**
   * Pairs the caller's card and seven day views with the transition names card and day1 to day7;
   * each name must match the corresponding view here for the shared elements to animate.
   */
  public static Bundle createOptions(Activity from, View card, View day1, View day2, View day3,
      View day4, View day5, View day6, View day7) {

    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(from,
        Pair.create(card, "card"),
        Pair.create(day1, "day1"),
        Pair.create(day2, "day2"),
        Pair.create(day3, "day3"),
        Pair.create(day4, "day4"),
        Pair.create(day5, "day5"),
        Pair.create(day6, "day6"),
        Pair.create(day7, "day7")
    );
    return options.toBundle();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);

  }

  @Override
  protected AppPresenter[] onCreatePresenter() {
    return new AppPresenter[]{new SignPresenter(this)};
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    mFigure = findViewById(R.id.figure);
    mCardBack = findViewById(R.id.cardBack);
    mDay1 = findViewById(R.id.day1);
    mDay2 = findViewById(R.id.day2);
    mDay3 = findViewById(R.id.day3);
    mDay4 = findViewById(R.id.day4);
    mDay5 = findViewById(R.id.day5);
    mDay6 = findViewById(R.id.day6);
    mDay7 = findViewById(R.id.day7);
    mCard = findViewById(R.id.card);
    mShine = findViewById(R.id.shine);
    // Only the card back responds to taps, and the figure blinks as a hint until the user taps.
    mCardBack.setOnClickListener(this);
    mFigure.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_forever));
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    findPresenter(SignPresenter.class).sign();
    // Disabling the card back right after sending the request stops a second tap from signing
    // again while the first is pending.
    mCardBack.setEnabled(false);
    mFigure.clearAnimation();
    mFigure.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_away));
    mFigure.setVisibility(View.INVISIBLE);
    mShine.setVisibility(View.VISIBLE);
  }

  @Override
  protected boolean onBackKeyPressed() {
    finishAfterTransition();
    return true;
  }

  private void doAnimation(SignEntity data) {
    // The system's long animation duration drives both the flip and the cross-fade, so they end
    // together.
    int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);

    mCard.setImageResource(ResourceConstants.getCardRes(data.getTodayTarot()));

    mShine.animate()
        .alpha(0)
        .start();

    AnimatorUtils.flip(mCardBack, mCard, animTime);
    // Cross-fades day1 from transparent to the sign stamp for today's card; cross-fade mode fades
    // the transparent layer out as the stamp fades in.
    TransitionDrawable transitionDrawable = new TransitionDrawable(
        new Drawable[]{
            new ColorDrawable(Color.TRANSPARENT),
            SkinCompatResources.getDrawable(this, ResourceConstants.getSignRes(data.getTodayTarot()))
        });
    mDay1.setImageDrawable(transitionDrawable);
    transitionDrawable.setCrossFadeEnabled(true);
    transitionDrawable.startTransition(animTime);

    // After a fixed 1000 ms delay the result is set and the screen closes, so the caller gets the
    // card and day count only after the animation has had time to play.
    mCard.postDelayed(() -> {
          setResult(RESULT_OK,
              new Intent().putExtra(EXTRA_CARD, data.getTodayTarot())
                  .putExtra(EXTRA_DAY, data.getCheckCount()));
          finishAfterTransition();
        }, 1000
    );
  }

  @Override
  public void delegateSignInfo(SignEntity data) {
    doAnimation(data);
  }

  @Override
  public void onSignFail() {
    // Closing without setResult leaves the caller with the default cancelled result.
    finishAfterTransition();
  }
}
