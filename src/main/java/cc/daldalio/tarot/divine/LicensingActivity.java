/*
 * Card-drawing screen. It reads the required card count and the reading details from its launching
 * Intent, shows a shuffle view, and once the shuffle callback fires, reveals a three-column card
 * grid with a layout animation. CardAdapter reports each change in the selection count through
 * onCountChange, which updates a highlighted counter. When the begin button is pressed with enough
 * cards chosen, the chosen positions become a comma-separated 1-based list. The chosen card views
 * become shared elements in the transition to ShineActivity. startLicense is the matching launcher
 * that packs the extras this screen reads.
 */
package cc.daldalio.tarot.divine;

import static cc.daldalio.tarot.divine.TarotExtra.EXTRA_COUNT;
import static cc.daldalio.tarot.divine.TarotExtra.EXTRA_FORMATION;
import static cc.daldalio.tarot.divine.TarotExtra.EXTRA_PUBLIC;
import static cc.daldalio.tarot.divine.TarotExtra.EXTRA_QUESTION;
import static cc.daldalio.tarot.divine.TarotExtra.EXTRA_TYPE;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.divine.result.ShineActivity;
import cc.daldalio.tarot.uitls.SpannedUtil;
import cc.daldalio.tarot.widget.card.CardAdapter;
import cc.daldalio.tarot.widget.card.DispatchBrandView;
import cc.daldalio.tarot.widget.card.ItemOffsetDecoration;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.content.res.SkinCompatResources;

public class LicensingActivity extends MVPActivity implements CardAdapter.OnSelectCountChangeListener{

    /**
     * Number of cards the user must pick. It is used as the adapter's limit, as the threshold for
     * the begin button, and as the size of the shared-element array.
     */
    private int        maxSelectCount;
    private TextView   totalView;
    private RecyclerView recyclerView;
    private DispatchBrandView dispatchView;
    private CardAdapter cardAdapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarot_license);
//设置显示数量
        maxSelectCount = getIntent().getIntExtra(EXTRA_COUNT, 3);
        totalView = findViewById(R.id.txt_total_select);
        // The prompt is formatted with maxSelectCount, then handed to SpannedUtil with the
        // skin-aware c1 color and s1 pixel size for styling.
        totalView.setText(SpannedUtil.formatFirstInteger(getString(R.string.divine_meditation_question, maxSelectCount),
                SkinCompatResources.getColor(this, R.color.c1),
                getResources().getDimensionPixelSize(R.dimen.s1)));
//      设置 recyclerView
        recyclerView = findViewById(R.id.recyclerView);
        dispatchView = findViewById(R.id.dispatchView);
        // setupRecyclerView builds the adapter from maxSelectCount, so it has to run after the
        // count is read above.
        setupRecyclerView();
//        洗牌后显示recyclerView
        dispatchView.setListener(() -> {
            recyclerView.setVisibility(View.VISIBLE);
            runLayoutAnimation();
        });
//按钮被点击后 启动ShineActivity
        findViewById(R.id.btn_begin).setOnClickListener(v->{
            VdsAgent.onClick(this, v);
            // Taps are ignored until the adapter reports at least maxSelectCount selected cards.
            if (cardAdapter == null || cardAdapter.getSelectCount()<maxSelectCount){
                return;
            }
            //得到被选牌的序号（从1开始），以逗号分隔
            Map<Integer, View> selectView = cardAdapter.getSelectView();
             // Keys are 0-based adapter positions, and each is shifted up by one. For example,
             // keys 0, 4 and 7 build "1,5,8,", and the substring then drops the trailing comma to
             // give "1,5,8".
             Set<Integer> cardIndexes = selectView.keySet();
            Iterator <Integer>  iterator =  cardIndexes.iterator();
            StringBuilder sb = new StringBuilder();
            while (iterator.hasNext()){
                sb.append(iterator.next()+1);
                sb.append(",");
            }
            String substring = sb.substring(0, sb.length() - 1);
//            得到被选牌的View
            Pair[] selectPairs = new Pair[maxSelectCount];
            Iterator<View> selectViewIterator = selectView.values().iterator();
            int viewIndex=0;
            while (selectViewIterator.hasNext()){
                selectPairs[viewIndex] = new Pair(selectViewIterator.next(),"brand"+viewIndex);
                viewIndex++;
            }
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, selectPairs);
            // The formation, type, question and public flag are forwarded unchanged from this
            // activity's own Intent. Only the selection string is produced here.
            ActivityCompat.startActivity(this,ShineActivity.createDivineIntent(this, getIntent().getStringExtra(EXTRA_FORMATION),
                    getIntent().getStringExtra(EXTRA_TYPE),
                    getIntent().getStringExtra(EXTRA_QUESTION),
                    getIntent().getBooleanExtra(EXTRA_PUBLIC, false),
                    substring),options.toBundle());

        });
    }

    @Override protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    /**
     * Reloading the layout animation and calling notifyDataSetChanged makes the items lay out
     * again, so scheduleLayoutAnimation plays across the whole grid. The total-count prompt fades
     * in at the same time.
     */
    private void runLayoutAnimation() {
          final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.grid_tarot_animation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        showTotalText();
    }

    private void setupRecyclerView() {
        // Three columns. Spacing comes from the skin-aware divider drawable and the small default
        // spacing dimension.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        cardAdapter = new CardAdapter(maxSelectCount);
        cardAdapter.setOnSelectCountChangeListener(this);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(ItemOffsetDecoration.Layout.GRID,
                SkinCompatResources.getDrawable(this, R.drawable.divine_grid_divider),
                getResources().getDimensionPixelSize(R.dimen.default_spacing_small)));
    }

    /**
     * Called by CardAdapter whenever the selection count changes. It reveals the bottom bar and
     * rebuilds its counter text.
     */
    @Override public void onCountChange(int selectCount) {
        findViewById(R.id.bottom).setVisibility(View.VISIBLE);
        TextView txtView = findViewById(R.id.txt_select_count);
        SpannableString string = new SpannableString(
                getString(R.string.divine_select_count, selectCount, maxSelectCount));
        // Compile regular expression
        final Pattern p = Pattern.compile("\\d+");
        // Match regex against input
        Matcher m = p.matcher(string);
        // The span runs from the start of the first number to the end of the last one. In a text
        // such as "Selected 2 / 3" it covers "2 / 3", including the characters between the
        // numbers.
        int firstStart = -1;
        int lastEnd = -1;
        while (m.find()) {
            if (firstStart < 0) firstStart = m.start();
            lastEnd = m.end();
        }
        // With no digits, both markers stay -1. If the first number begins at index 0, firstStart
        // is 0. In either case no span is applied.
        if (firstStart>0){
            string.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.c1)),
                    firstStart, lastEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.s1)),
                    firstStart, lastEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        txtView.setText(string);
    }


    private void showTotalText() {
        // Fades totalView from fully transparent to opaque over 1000 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(totalView, "alpha", 0f, 1f);
        alpha.setDuration(1000);
        alpha.start();
    }

    /**
     * Packs the card count and the reading details into the extras that onCreate and the begin
     * button read back.
     */
    public static void startLicense(Context context, int selectCount, String formationName,
            String type, String question, boolean isPublic) {
        Intent intent = new Intent(context, LicensingActivity.class);
        intent.putExtra(EXTRA_COUNT, selectCount);
        intent.putExtra(EXTRA_FORMATION, formationName);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_QUESTION, question);
        intent.putExtra(EXTRA_PUBLIC, isPublic);
        context.startActivity(intent);
    }
}
