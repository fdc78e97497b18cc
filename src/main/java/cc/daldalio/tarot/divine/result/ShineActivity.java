/*
 * Shows a rotating shine while asking the divine repository to create a reading from the extras
 * written by createDivineIntent. On success it waits one second, then opens DivineResultActivity
 * with the returned id and the again and share flags, and finishes. On failure it shows a toast
 * and returns to the divine screen. Back and up always return to the divine screen.
 */
package cc.daldalio.tarot.divine.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.route.RouteAgent;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.uibinder.UiBinder;

public class ShineActivity extends MVPActivity {

	private ImageView imageShine;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_start_shine);
		imageShine = findViewById(R.id.shine);
		imageShine.setVisibility(View.VISIBLE);
		Animation shine = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
		imageShine.startAnimation(shine);
		startDivine();
	}

	public static final String BRAND = "brand";

	/**
	 * The extra keys written here must match the ones startDivine reads back.
	 */
	public static Intent createDivineIntent(Context context, String formation, String types,
											String question, boolean isPublic, String lucky) {
		Intent intent = new Intent(context, ShineActivity.class);
		intent.putExtra("extraFormation", formation);
		intent.putExtra("extraType", types);
		intent.putExtra("extraQuestion", question);
		intent.putExtra("extraPublic", isPublic);
		intent.putExtra("extraSelect", lucky);
		return intent;
	}

	/**
	 * Back is always consumed and sent to the divine screen.
	 */
	@Override
	protected boolean onBackKeyPressed() {
		routerDivine();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			routerDivine();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected AppPresenter[] onCreatePresenter() {
		return new AppPresenter[0];
	}

	private void startDivine() {
		UiBinder<?> uiBinder = getUiBinder();
		String question = getIntent().getStringExtra("extraQuestion");
		String formation = getIntent().getStringExtra("extraFormation");
		String types = getIntent().getStringExtra("extraType");
		String isPublic = getIntent().getBooleanExtra("extraPublic", false) ? "no" : "yes";
		String lucky = getIntent().getStringExtra("extraSelect");
		uiBinder
				.workInBackground(() -> {
					return PresentationContext.getInstance()
							.getRepositoryManager()
							.getDivineRepository()
							.checkDivineResult(question, formation, types, isPublic, lucky);
				})
				.holdDataInUi(divineResultEntity -> {
					// The result's question value becomes the id that DivineResultActivity passes
					// to getDivineResult.
					final long questionId = divineResultEntity.getQuestion();
					// Posting with a 1000 ms delay keeps the shine animation visible for a second
					// after the result arrives.
					imageShine.postDelayed(() -> {
						// The user has gone back meanwhile: no result screen after that.
						if (isFinishing()) {
							return;
						}
						Intent intent = new Intent(ShineActivity.this, DivineResultActivity.class);
						// The id makes the result screen load this reading. The again flag enables
						// the wish prompt and the back redirect, and the share flag shows the
						// share item.
						intent.putExtra(DivineResultActivity.EXTRA_ID, questionId);
						intent.putExtra(DivineResultActivity.EXTRA_AGAIN, true);
						intent.putExtra(DivineResultActivity.EXTRA_SHARE, true);
						startActivity(intent);
						// Finishing removes this screen once the result screen has been started.
						finish();
					}, 1000);
				})
				.catchErrorInUi(errorMessage -> {
					// A failed request never reaches the result screen; the user is sent back to
					// the divine screen after the toast.
					Toast.makeText(this, R.string.divine_failed, Toast.LENGTH_SHORT).show();
					routerDivine();
					return true;
				})
				.applySilence();
	}

	private void routerDivine() {
		new RouteAgent().routerDivine(this);
	}
}
