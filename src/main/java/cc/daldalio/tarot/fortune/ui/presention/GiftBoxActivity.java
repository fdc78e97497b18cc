/*
 * Shows a wheel of eight prizes and spins a highlight around it until it lands on the prize that
 * was won. The presenter delivers a GiftBoxModel to bindViewData, which fills each slot's name and
 * icon and keeps the winning entry. Tapping the gift box finds that entry's slot and animates the
 * selection over many laps so that it stops there. When the spin ends, the result screen opens
 * with a transition from the gift box and this activity finishes. Slot i of the three view arrays
 * matches entry i of the bonus list.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.fortune.BingoBonusEntity;
import cc.daldalio.tarot.data.fortune.BonusItemEntity;
import cc.daldalio.tarot.data.fortune.GiftBoxModel;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.uitls.Strings;

import com.bumptech.glide.Glide;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

import java.util.ArrayList;

public class GiftBoxActivity extends MVPActivity implements GiftBoxView, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Action of the Intent posted on the Otto bus once the prize slots have been filled.
     */
    public static final String ACTION_WINNING_SUCCESS = "action_winning_success";
    /**
     * The layout has eight slots, so the bonus list must hold exactly eight entries; ROUND_COUNT
     * is the number of full laps added to each spin.
     */
    private static final int GIFT_COUNT = 8;
    private static final int ROUND_COUNT = GIFT_COUNT;

    @BindView(R.id.llGift1)
    LinearLayout mLlGift1;
    @BindView(R.id.llGift2)
    LinearLayout mLlGift2;
    @BindView(R.id.llGift3)
    LinearLayout mLlGift3;
    @BindView(R.id.llGift4)
    LinearLayout mLlGift4;
    @BindView(R.id.llGift5)
    LinearLayout mLlGift5;
    @BindView(R.id.llGift6)
    LinearLayout mLlGift6;
    @BindView(R.id.llGift7)
    LinearLayout mLlGift7;
    @BindView(R.id.llGift8)
    LinearLayout mLlGift8;
    @BindView(R.id.imgGift1)
    ImageView mImgGift1;
    @BindView(R.id.imgGift2)
    ImageView mImgGift2;
    @BindView(R.id.imgGift3)
    ImageView mImgGift3;
    @BindView(R.id.imgGift4)
    ImageView mImgGift4;
    @BindView(R.id.imgGift5)
    ImageView mImgGift5;
    @BindView(R.id.imgGift6)
    ImageView mImgGift6;
    @BindView(R.id.imgGift7)
    ImageView mImgGift7;
    @BindView(R.id.imgGift8)
    ImageView mImgGift8;
    @BindView(R.id.gift1)
    TextView mGift1;
    @BindView(R.id.gift2)
    TextView mGift2;
    @BindView(R.id.gift3)
    TextView mGift3;
    @BindView(R.id.gift4)
    TextView mGift4;
    @BindView(R.id.gift5)
    TextView mGift5;
    @BindView(R.id.gift6)
    TextView mGift6;
    @BindView(R.id.gift7)
    TextView mGift7;
    @BindView(R.id.gift8)
    TextView mGift8;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.giftBox)
    ImageButton mGiftBox;

    private ArrayList<BonusItemEntity> mBonusItemEntities;
    private BingoBonusEntity mBingoBonusEntity;
    private TextView[] mGifts;
    private View[] mLlGifts;
    private ImageView[] mImgGifts;
    /**
     * The slot currently highlighted, from 0 to 7, or -1 before any spin, when no slot is
     * highlighted.
     */
    private int mCurrentSelectedGiftIndex = -1;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * The running spin, or null; it is replaced on each tap and cleared by resetAnimator.
     */
    private ValueAnimator mAnimator;
    @BindView(R.id.title2)
    TextView mTitle2;

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{new GiftBoxPresenter(this)};
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_box);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so the views can be bound here; the arrays
        // are built in slot order before loadData, so bindViewData can index them.
        ButterKnife.bind(this);
        mLlGifts = new View[]{mLlGift1, mLlGift2, mLlGift3, mLlGift4, mLlGift5, mLlGift6, mLlGift7, mLlGift8};
        mImgGifts = new ImageView[]{mImgGift1, mImgGift2, mImgGift3, mImgGift4, mImgGift5, mImgGift6, mImgGift7, mImgGift8};
        mGifts = new TextView[]{mGift1, mGift2, mGift3, mGift4, mGift5, mGift6, mGift7, mGift8};
        GiftBoxPresenter presenter = findPresenter(GiftBoxPresenter.class);
        presenter.loadData();
    }

    @Override
    public void setGiftSelect(int which, boolean animated) {
        if (animated) {
            resetAnimator();
            float value = mCurrentSelectedGiftIndex;
            mAnimator = ValueAnimator.ofFloat(value, ROUND_COUNT * GIFT_COUNT + which).setDuration(3000);
            mAnimator.setInterpolator(mInterpolator);
            mAnimator.addUpdateListener(this);
            mAnimator.addListener(this);
            mAnimator.start();
        }
    }

    @Override
    public void bindViewData(GiftBoxModel model) {
        // Any missing or empty part of the model leaves the screen as it is.
        if (model == null || model.getBingoBonusListEntity() == null || model.getBingoBonusListEntity().getBonusList() == null || model.getBingoBonusListEntity().getBonusList().isEmpty()) {
            return;
        }
        // The winning entry is stored before the size check; a list that does not hold exactly
        // eight entries closes the activity instead of filling part of the wheel.
        mBingoBonusEntity = model.getBingoBonusEntity();
        mBonusItemEntities = model.getBingoBonusListEntity().getBonusList();
        int size = mBonusItemEntities.size();
        if (size != GIFT_COUNT) {
            finish();
            return;
        }
        for (int i = 0; i < GIFT_COUNT; i++) {
            BonusItemEntity item = mBonusItemEntities.get(i);
            mGifts[i].setText(item.getName());
            ImageView img = mImgGifts[i];
            // Icons load as bitmaps without Glide's fade-in animation.
            Glide.with(this).load(item.getIcon()).asBitmap().dontAnimate().into(img);
        }
        // Posted only after all eight slots have been filled.
        OttoBus.post(new Intent(ACTION_WINNING_SUCCESS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running spin so that no frame callback or end callback reaches a destroyed
        // activity.
        resetAnimator();
    }

    /**
     * Does nothing when no animator exists. All listeners are removed before cancel so no further
     * frame changes the selection and the cancelled spin opens no result screen.
     */
    private void resetAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Maps the animated step count to a slot by modulo eight and highlights only that slot; for
     * example, step 13 selects slot 5. In Java a step of -1 gives -1, so no slot is selected.
     */
    private void setGiftSelect(int which) {
        int value = which % GIFT_COUNT;
        for (int i = 0; i < GIFT_COUNT; i++) {
            View gift = mLlGifts[i];
            gift.setSelected(value == i);
        }
        mCurrentSelectedGiftIndex = value;
    }

    /**
     * Returns the first slot whose id equals the won item's id, compared with Strings.equals, or
     * -1 when data is missing or no id matches.
     */
    private int getWinningIndex() {
        if (mBingoBonusEntity != null && mBingoBonusEntity.getBonusItem() != null && mBonusItemEntities != null && !mBonusItemEntities.isEmpty()) {
            BonusItemEntity itemEntity = mBingoBonusEntity.getBonusItem();
            for (int i = 0; i < mBonusItemEntities.size(); i++) {
                BonusItemEntity bonusItemEntity = mBonusItemEntities.get(i);
                if (Strings.equals(bonusItemEntity.getId(), itemEntity.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @OnClick(R.id.giftBox)
    public void onViewClicked(View view) {
        // When no winning slot is found, the tap does nothing.
        if (view.getId() == R.id.giftBox) {
            int index = getWinningIndex();
            if (index >= 0) {
                // The wheel stops on the winning slot.
                setGiftSelect(index, true);
            }
        }
    }

    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, GiftBoxActivity.class);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The float is truncated toward zero, so every value from 3.0 up to just below 4.0 selects
        // slot 3.
        float value = (float) valueAnimator.getAnimatedValue();
        setGiftSelect((int) value);
    }

    /**
     * Start, cancel and repeat need no handling.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mBingoBonusEntity != null) {
            startActivity(GiftBoxResultActivity.createIntent(this, mBingoBonusEntity.getBonusItem()),
                    GiftBoxResultActivity.createOptions(this, mGiftBox));
        }
        finishAfterTransition();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
