/*
 * Android fragment that shows the daily fortune: a flippable card, seven daily sign-in icons,
 * fortune texts, the user's avatar and frame, and a scrolling barrage of divination questions.
 * FortunePresenter loads the data and pushes it back through the FortuneView callbacks, while
 * events on the Otto bus trigger reloads after a win, a login, a profile update or a logout. The
 * barrage is prepared once in onActivityCreated. Records that arrive before it is ready are
 * buffered and added in its prepared callback. Card and day views carry card indices as string
 * tags, which checkResult reads to open the result screen.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.TarotFragment;
import cc.daldalio.tarot.account.LoginManager;
import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.divine.record.DivineRecordActivity;
import cc.daldalio.tarot.divine.result.DivineResultActivity;
import cc.daldalio.tarot.model.DivineRecord;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.share.ShareHelper;
import cc.daldalio.tarot.uitls.AnimatorUtils;
import cc.daldalio.tarot.uitls.Strings;
import cc.daldalio.tarot.widget.FaqStuffer;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.solmero.android.setting.SettingEntries;
import com.solmero.presentation.mvp.AppPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import skin.support.content.res.SkinCompatResources;

public class FortuneFragment extends TarotFragment implements IDanmakuView.OnDanmakuClickListener, FortuneView {
    /**
     * First-run flag with a default of true; onViewCreated reads it once and then writes false, so
     * the guide can appear only on the first launch.
     */
    private static SettingEntries.BooleanSettingEntry sIsFirstRun = new SettingEntries.BooleanSettingEntry(R.string.preference_is_first_run,
            R.bool.default_boolean_preference_value_true);
    /**
     * Delay in milliseconds before the posted runnable asks the presenter for more barrage
     * records.
     */
    private static final long DELAY_MILLIS = 4000;
    @BindView(R.id.day1)
    ImageView mDay1;
    @BindView(R.id.day2)
    ImageView mDay2;
    @BindView(R.id.day3)
    ImageView mDay3;
    @BindView(R.id.day4)
    ImageView mDay4;
    @BindView(R.id.day5)
    ImageView mDay5;
    @BindView(R.id.day6)
    ImageView mDay6;
    @BindView(R.id.day7)
    ImageView mDay7;
    @BindView(R.id.card)
    ImageView mCard;
    @BindView(R.id.cardBack)
    ImageView cardBack;
    @BindView(R.id.avatar)
    RoundedImageView mAvatar;
    @BindView(R.id.memorialTablet)
    TextView mMemorialTablet;
    @BindView(R.id.orientation)
    TextView mOrientation;
    @BindView(R.id.gift)
    ProgressBar mGift;
    @BindView(R.id.faq)
    DanmakuView mFaq;
    @BindView(R.id.shine)
    ProgressBar mShine;
    @BindView(R.id.headerBackground)
    ImageView mHeaderBackground;
    @BindView(R.id.fortuneResult)
    TextView mFortuneResult;
    @BindView(R.id.faqLabel)
    TextView mFaqLabel;
    @BindView(R.id.viewMore)
    TextView mViewMore;
    @BindView(R.id.signIn)
    TextView mSignIn;
    @BindView(R.id.imgShare)
    ImageView mImgShare;
    @BindView(R.id.imgFrame)
    ImageView imgFrame;
    @BindView(R.id.star)
    LottieAnimationView mStar;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Set to true in the barrage's prepared callback. It decides whether addFaq draws records at
     * once or buffers them, and it stops onActivityCreated from preparing the barrage again.
     */
    private boolean mIsFaqStarted;
    private BaseCacheStuffer.Proxy mFaqAdapter;
    private DanmakuContext mFaqContext;
    /**
     * Records received before the barrage started; each such call replaces the buffer's contents
     * rather than appending.
     */
    private ArrayList<DivineRecord> mPendingFaqModels = new ArrayList<>();
    /**
     * Created in onViewCreated; it calls loadFaqs and is posted on the barrage view, so
     * removeCallbacks on that view cancels it.
     */
    private Runnable runnable;
    private FaqStuffer mCacheStuffer;
    /**
     * Copied from the first-run flag and consumed by the first setSigned call.
     */
    private boolean needGuide;
    /**
     * Null until the presenter reports the sign-in state, and reset to null by clear; while it is
     * null, clicks that would open a result are ignored.
     */
    private Sign sign;
    /**
     * Cached so that when the view is recreated, the same inflated hierarchy is returned instead
     * of a new one.
     */
    private View mRoot;

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{new FortunePresenter(this)};
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void result(Intent data) {
        if (data != null) {
            String action = data.getAction();
            if ("action_winning_success".equals(action)) {
                findPresenter(FortunePresenter.class).loadData();
            } else if (LoginManager.ACTION_LOGIN.equals(action) || PercentHelper.ACTION_UPDATE_PROFILE.equals
                    (action)) {
                clear();
                findPresenter(FortunePresenter.class).loadUserInfo();
                findPresenter(FortunePresenter.class).loadHistorySignIn();
            } else if (LoginManager.ACTION_LOGOUT.equals(action)) {
                clear();
                findPresenter(FortunePresenter.class).loadHistorySignIn();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events are delivered for the
        // fragment's whole lifetime.
        OttoBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_fortune, container, false);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The flag must be read before it is overwritten on the next line; reversing the two lines
        // would always yield false.
        needGuide = sIsFirstRun.getValue(view.getContext());
        sIsFirstRun.setValue(view.getContext(), false);
        runnable = () -> findPresenter(FortunePresenter.class).loadFaqs();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prepares the barrage and loads data only while the barrage has not started, so running
        // this again after a restart does not prepare it twice.
        if (!mIsFaqStarted) {
            prepareDanmu();
            findPresenter(FortunePresenter.class).loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OttoBus.unregister(this);
        if (mCacheStuffer != null) {
            mCacheStuffer.removeSkinObserve();
        }
        // The barrage, paused at onPause, runs until it is released.
        if (mFaq != null) {
            mFaq.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the barrage and cancels any pending record request, so nothing loads while the
        // fragment is paused.
        if (mFaq != null) {
            mFaq.pause();
            if (runnable != null) {
                mFaq.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFaq != null) {
            mFaq.resume();
            if (runnable != null) {
                // Removing the callback first keeps at most one request pending; the next load
                // then runs 4000 ms after resuming.
                mFaq.removeCallbacks(runnable);
                mFaq.postDelayed(runnable, DELAY_MILLIS);
            }
        }
    }

    @OnClick({R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7, R.id.card, R.id
            .cardBack, R.id.memorialTablet, R.id.orientation, R.id.gift, R.id.viewMore, R.id.imgShare, R.id
            .fortuneResult})
    public void onViewClicked(View view) {
        // The gift view opens the gift box and hides itself. Tapping the card front signs in. The
        // text views open the result for the card behind the flip, while cardBack and the day
        // icons open the card in their own tag. All result opening waits until the sign-in state
        // is known.
        final Context context = view.getContext();
        switch (view.getId()) {
            case R.id.gift:
                startActivity(GiftBoxActivity.createIntent(context));
                view.setVisibility(View.GONE);
                break;
            case R.id.viewMore:
                DivineRecordActivity.showDivineRecord(view.getContext(), false);
                break;
            case R.id.fortuneResult:
            case R.id.memorialTablet:
            case R.id.orientation:
                if (sign == null) {
                    break;
                }
                // The text views hold no card tag, so the drawn card is read from cardBack
                // instead.
                checkResult(this.cardBack);
                break;
            case R.id.card:
                findPresenter(FortunePresenter.class).signIn();
                break;
            case R.id.cardBack:
            case R.id.day1:
            case R.id.day2:
            case R.id.day3:
            case R.id.day4:
            case R.id.day5:
            case R.id.day6:
            case R.id.day7:
                if (sign == null) {
                    break;
                }
                checkResult(view);
                break;
            case R.id.imgShare:
                ShareHelper.share(getContext());
                break;
        }
    }

    /**
     * Sets up the barrage: drawing callbacks, speed, overlap rules, spacing, a custom item
     * renderer and an empty initial parse. Its prepared callback then starts playback.
     */
    private void prepareDanmu() {
        mFaqAdapter = new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {
                // When an item's resources are released, spanned text is replaced with an empty
                // string.
                if (danmaku.text instanceof Spanned) {
                    danmaku.text = "";
                }
            }
        };
        mFaq.setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                // Starts playback and marks the barrage as started. It then posts the add of
                // buffered records to the view, so records received before preparation still
                // appear.
                mFaq.start();
                mIsFaqStarted = true;
                mFaq.post(() -> addFaq(mPendingFaqModels));
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
                // Seeking back to time 0 when drawing finishes restarts the timeline, so the
                // barrage keeps running instead of stopping after its last item.
                mFaq.seekTo(0L);
            }
        });

        mFaq.enableDanmakuDrawingCache(false);
        mFaqContext = DanmakuContext.create();
        // Items scroll at speed factor 2, overlapping is prevented for right-to-left and top-fixed
        // items, and the gap between items is 30 dp converted to pixels for the current screen.
        mFaqContext.setScrollSpeedFactor(2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mFaqContext.preventOverlapping(overlappingEnablePair);
        mFaqContext.setDanmakuMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                .getDisplayMetrics()));
        // Renderer built from a background drawable and a text colour; onDestroy removes its skin
        // observer.
        mCacheStuffer = new FaqStuffer(getContext(), R.drawable.faq_background, R.color.faq_text);
        mFaqContext.setCacheStuffer(mCacheStuffer, mFaqAdapter);
        // The parser returns an empty collection, so the barrage starts with no items and every
        // item arrives later through addFaq.
        mFaq.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, mFaqContext);
        mFaq.setOnDanmakuClickListener(this);
    }

    @Override
    public boolean onDanmakuClick(IDanmakus danmakus) {
        // The tag of the first touched item is the record id set in addFaq; it is unboxed to long
        // and sent as extraId. Returning false leaves the event unconsumed.
        if (danmakus.first() != null) {
            long id = (long) danmakus.first().tag;
            Intent intent = new Intent(getContext(), DivineResultActivity.class);
            intent.putExtra("extraId", id);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean onDanmakuLongClick(IDanmakus danmakus) {
        return false;
    }

    @Override
    public boolean onViewClick(IDanmakuView view) {
        return false;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // On an OK result, the returned card index (default 0) becomes mCard's tag and image and
        // mDay1's icon, and the returned day count (default 1) updates the sign-in text.
        if (resultCode == Activity.RESULT_OK) {
            int card = data.getIntExtra("Card", 0);
            mCard.setTag(String.valueOf(card));
            mCard.setImageResource(ResourceConstants.getCardRes(card));
            mDay1.setImageResource(ResourceConstants.getSignRes(card));
            setSignInDays(data.getIntExtra("day", 1));
        }
    }

    @Override
    public void addFaq(List<DivineRecord> results) {
        if (mIsFaqStarted) {
            if (results != null && !results.isEmpty()) {
                for (DivineRecord data : results) {
                    BaseDanmaku danmaku = mFaqContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL,
                            mFaqContext);
                    String text = data.getQuestion();
                    // Questions longer than 12 characters are cut to their first 12; for example,
                    // a 16-character question shows only characters 0 to 11.
                    if (!Strings.isEmpty(text) && text.length() > 12) {
                        text = text.substring(0, 12);
                    }
                    danmaku.text = text.replaceAll("\n", "");
                    danmaku.tag = data.getId();
                    danmaku.padding = 6;
                    danmaku.isLive = true;
                    danmaku.textSize = SkinCompatResources.getDimensionPixelSize(getContext(), R.dimen.s4);
                    danmaku.setTime(this.mFaq.getCurrentTime() + (long) (Math.random() * 10000));
                    this.mFaq.addDanmaku(danmaku);
                }
            }
        } else {
            // Before the barrage starts, the latest batch replaces the buffer, and the prepared
            // callback adds it later.
            mPendingFaqModels.clear();
            mPendingFaqModels.addAll(results);
        }
    }

    @Override
    public void toggleGift(boolean show, boolean giftReceived) {
        if (giftReceived) {
            startActivity(GiftBoxActivity.createIntent(getContext()));
        } else {
            this.mGift.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setFortune(boolean animate, @DrawableRes int icon, String memorialTablet, String orientation,
                           String fortune) {
        // With animation, the three texts fade in through alpha; without it, they become fully
        // opaque at once, undoing the zero alpha set by clear.
        if (animate) {
            alpha(mFortuneResult);
            alpha(mMemorialTablet);
            alpha(mOrientation);
        } else {
            mFortuneResult.setAlpha(1f);
            mMemorialTablet.setAlpha(1f);
            mOrientation.setAlpha(1f);
        }
        // The icon is drawn at the left of the fortune text at its intrinsic size.
        mFortuneResult.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        mFortuneResult.setText(fortune);
        mMemorialTablet.setText(getString(R.string.fortune_memorial_tablet, memorialTablet));
        mOrientation.setText(getString(R.string.fortune_orientation, orientation));
    }

    @Override
    public void setSignInDays(int days) {
        // Formats the sign-in text with the day count, then colours the first run of whitespace,
        // digits and whitespace using c4. For example, in text like "signed 3 days", the span " 3
        // " is coloured. If nothing matches, the text is shown without colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.fortune_sign_in, days));
        Matcher matcher = Pattern.compile("\\s\\d*\\s").matcher(builder);
        if (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(getContext(), R.color.c4)), matcher
                    .start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mSignIn.setText(builder);
    }

    @Override
    public void setAvatarUrl(String url) {
        // An empty or null URL shows the visitor avatar instead of loading an image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mAvatar.getContext()).load(url).into(mAvatar);
        } else {
            mAvatar.setImageResource(R.drawable.avatar_visitor);
        }
    }

    @Override
    public void setFrameUrl(String url) {
        // With an empty URL, nothing is loaded and the frame keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imgFrame.getContext()).load(url).into(imgFrame);
        }
    }

    @Override
    public void setCard(boolean animate, int card) {
        // A non-negative card means one is drawn. Its index goes into cardBack's tag for
        // checkResult, and the face is shown, either by flipping from mCard over the long
        // animation time or by hiding mCard at once. A negative card shows the plain card back
        // again.
        int res = ResourceConstants.getCardRes(card);
        if (card >= 0) {
            this.cardBack.setTag(String.valueOf(card));
            this.cardBack.setImageResource(res);
            this.cardBack.setVisibility(View.VISIBLE);
            if (animate) {
                int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
                AnimatorUtils.flip(mCard, cardBack, duration);
            } else {
                this.mCard.setVisibility(View.INVISIBLE);
            }
        } else {
            this.mCard.setVisibility(View.VISIBLE);
            this.cardBack.setVisibility(View.INVISIBLE);
            this.mCard.setImageResource(R.drawable.card_background);
        }
    }

    @Override
    public void setSignIn(int[] res) {
        setSignRes(mDay1, res[0]);
        setSignRes(mDay2, res[1]);
        setSignRes(mDay3, res[2]);
        setSignRes(mDay4, res[3]);
        setSignRes(mDay5, res[4]);
        setSignRes(mDay6, res[5]);
        setSignRes(mDay7, res[6]);
    }

    @Override
    public void toggleShine(boolean show) {
        // Acts only when the visibility actually changes, so repeated calls with the same value
        // neither restart nor cancel the animation.
        if (show && mShine.getVisibility() != View.VISIBLE) {
            mShine.setVisibility(View.VISIBLE);
            mShine.animate().start();
        } else if (!show && mShine.getVisibility() == View.VISIBLE) {
            mShine.animate().cancel();
            mShine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFaqRequest() {
        // Schedules the next loadFaqs DELAY_MILLIS later and replaces any request that is still
        // pending.
        mFaq.removeCallbacks(runnable);
        mFaq.postDelayed(runnable, DELAY_MILLIS);
    }

    @Override
    public void setSigned(boolean signed) {
        // The guide opens only on the first run and only while the user is not signed in. It is
        // posted on the root view and given the card and day views for its transition options.
        // needGuide is cleared after the first call in either case, so the guide appears at most
        // once.
        sign = signed ? Sign.SIGN : Sign.UN_SIGN;
        if (needGuide) {
            if (Sign.UN_SIGN == sign) {
                mRoot.post(() -> startActivityForResult(GuideActivity.createIntent(getActivity()), 0, GuideActivity
                        .createOptions(getActivity(), mCard, mDay1, mDay2, mDay3, mDay4, mDay5, mDay6, mDay7)));
            }
        }
        needGuide = false;
    }

    private void alpha(View view) {
        // The view starts fully transparent and fades linearly to opaque over the long animation
        // time, after the medium animation time as a delay.
        view.setAlpha(0f);
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        int delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        view.animate().alpha(1f).setInterpolator(new LinearInterpolator()).setDuration(duration).setStartDelay(delay)
                .start();
    }

    private void setSignRes(ImageView imageView, int res) {
        // A non-negative index is stored as a string tag and enables the view. A negative index
        // clears the tag and disables the view, so checkResult ignores it. The drawable comes from
        // getSignRes in both cases, including -1.
        if (res >= 0) {
            imageView.setTag(String.valueOf(res));
        } else {
            imageView.setTag(null);
        }
        imageView.setEnabled(res >= 0);
        imageView.setImageResource(ResourceConstants.getSignRes(res));
    }

    /**
     * The sign-in state as reported by the presenter; the field holding it is null while the state
     * is unknown.
     */
    enum Sign {
        SIGN, UN_SIGN
    }

    private void checkResult(View view) {
        // Views without a tag open nothing. Otherwise the result screen receives the tag string as
        // extraCard, with sharing enabled.
        String card = (String) view.getTag();
        if (card != null) {
            Intent intent = new Intent(getContext(), DivineResultActivity.class);
            intent.putExtra("extraCard", card);
            intent.putExtra("extraShare", true);
            startActivity(intent);
        }
    }

    private void clear() {
        // Returns the screen to its unsigned look: the state is unknown, the card back is shown
        // without a tag, all seven days are disabled, and the fortune texts are hidden, emptied
        // and stripped of their icon.
        sign = null;
        mCard.setTag(null);
        mCard.setImageResource(R.drawable.card_background);
        mCard.setVisibility(View.VISIBLE);
        cardBack.setVisibility(View.INVISIBLE);
        // Sets the Y rotation of both card faces back to zero, so they start unrotated before the
        // next setCard.
        mCard.setRotationY(0);
        cardBack.setRotationY(0);
        setSignRes(mDay1, -1);
        setSignRes(mDay2, -1);
        setSignRes(mDay3, -1);
        setSignRes(mDay4, -1);
        setSignRes(mDay5, -1);
        setSignRes(mDay6, -1);
        setSignRes(mDay7, -1);
        mFortuneResult.setAlpha(0);
        mMemorialTablet.setAlpha(0);
        mOrientation.setAlpha(0);
        mFortuneResult.setText("");
        mMemorialTablet.setText("");
        mOrientation.setText("");
        mFortuneResult.setCompoundDrawables(null, null, null, null);
    }
}
