/*
 * Second step of a reading. The user types a question, chooses whether it is public, and moves on
 * to LicensingActivity with the spread, count, topic and question. Meanwhile suggested questions
 * for this spread and topic are fetched in the background and drawn as scrolling barrage text;
 * tapping a suggestion copies it into the input. Results that arrive before the barrage view is
 * prepared are buffered in cacheList and drawn once it is ready. onDestroy must stop the pending
 * reload and release the view.
 */
package cc.daldalio.tarot.divine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import skin.support.content.res.SkinCompatResources;

public class DivineQuestionActivity extends MVPActivity implements IDanmakuView.OnDanmakuClickListener, RadioGroup.OnCheckedChangeListener {

    DanmakuView mFaq;
    private DanmakuContext mFaqContext;
    private String formation;
    private EditText edit;
    private RadioGroup questionRadio;
    /**
     * Set only in onCheckedChanged: it is true when public_btn is checked and false for any other
     * button.
     */
    private boolean publicQuestion;
    private String type;
    /**
     * Buffers suggestions loaded before the barrage is ready; prepared draws them all at once.
     */
    private List<String> cacheList = new ArrayList<>();
    /**
     * Becomes true in prepared. Until then, loaded suggestions go to cacheList instead of the
     * view.
     */
    private boolean isFaqStart = false;
    /**
     * Reloads the question suggestions. It is posted again after every load, so loading repeats
     * every 4000 ms until the screen is destroyed.
     */
    private Runnable runnable = () -> loadFaqs();

    protected static void startInputQuestion(Context context, int count, String formation, String type, boolean advance) {
        final Intent intent = new Intent(context, DivineQuestionActivity.class);
        intent.putExtra("extraFormation", formation);
        intent.putExtra("extraCount", count);
        intent.putExtra("extraType", type);
        intent.putExtra("extraAdvance", advance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_divine_question);

        formation = getIntent().getStringExtra("extraFormation");
        type = getIntent().getStringExtra("extraType");
        mFaq = findViewById(R.id.faq);
        edit = findViewById(R.id.edit);
        questionRadio = findViewById(R.id.question_radio);
        // The listener is attached before a button is checked, so the initial selection already
        // runs onCheckedChanged and sets publicQuestion.
        questionRadio.setOnCheckedChangeListener(this);
        RadioButton selfBtn = (RadioButton) questionRadio.getChildAt(1);
        selfBtn.setChecked(true);
        prepareDanmu();

        findViewById(R.id.btn_next).setOnClickListener(v -> {
            final String question = edit.getText().toString();
            // An empty question shows a hint toast and stays on this screen.
            if (!TextUtils.isEmpty(question)) {
                int count = getIntent().getIntExtra("extraCount", -1);
                LicensingActivity.startLicense(v.getContext(),
                        count,
                        formation,
                        type,
                        question,
                        publicQuestion);
            } else {
                Toast.makeText(v.getContext(), R.string.input_question_hint, Toast.LENGTH_SHORT).show();
            }
        });

        // First fetch; each later one is scheduled when the previous load completes.
        loadFaqs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reload posts itself again, and the barrage runs until it is released.
        mFaq.removeCallbacks(runnable);
        mFaq.release();
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    private void prepareDanmu() {
        mFaq.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                // The flag is set before the cached list is drawn, so loads that finish after this
                // point draw directly.
                isFaqStart = true;
                mFaq.start();
                // convert touches views and the cached list, so it is moved onto the UI thread
                // with runOnUiThread.
                runOnUiThread(() -> convert(cacheList));
            }

            @Override
            public void drawingFinished() {
                // Seeking back to 0 restarts the timeline so the barrage keeps playing.
                mFaq.seekTo(0L);
            }
        });
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, true);// 防止滚动弹幕和顶部弹幕重叠
        maxLinesPair.put(5, true);
        mFaq.enableDanmakuDrawingCache(false);
        mFaqContext = DanmakuContext.create()
                .setScrollSpeedFactor(2f)
                .preventOverlapping(maxLinesPair)
                .setDanmakuMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        // The parser supplies an empty set; every item is added later by convert.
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
        // Uses the text of the first item in the tapped group, which convert has already cut to at
        // most 12 characters.
        edit.setText(danmakus.first().text);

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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.public_btn) {
            publicQuestion = true;
        } else {
            publicQuestion = false;
        }
    }


    private void loadFaqs() {
        // The question service is queried with the advance flag, spread and topic from the Intent.
        // A null result adds nothing. Before the view is ready, a list is buffered; afterwards it
        // is drawn at once.
        getUiBinder()
                .workInBackground(() -> PresentationContext.getInstance().getServiceManager().getQuestionService().getQuestion(getIntent().getBooleanExtra("extraAdvance", false), formation, type))
                .holdDataInUi(strings -> {
                    if (!isFaqStart || strings == null ) {
                        if (strings != null) {
                            cacheList.addAll(strings);
                        }
                    } else {
                        convert(strings);
                    }
                })
                .completeInUi(() ->
                        mFaq.postDelayed(runnable, 4000))
                .applySilence();
    }

    private void convert(List<String> strings) {
        // A null or empty list adds nothing.
        if (strings == null || strings.isEmpty()) {
            return;
        }

        for (String string : strings) {

            BaseDanmaku danmaku = mFaqContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mFaqContext);
            // A null from the factory skips that text and moves on.
            if (danmaku == null) {
                continue;
            }
            danmaku.flags = mFaqContext.mGlobalFlagValues;
            // The text is cut to its first 12 characters before newlines are removed, so a
            // 20-character text keeps 12 characters, and fewer if those include line breaks.
            if (string.length() > 12) {
                string = string.substring(0, 12);
            }
            danmaku.text = string.replaceAll("\n", "");
            danmaku.textSize = SkinCompatResources.getDimensionPixelSize(this, R.dimen.s4);//公共资源
            danmaku.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            danmaku.textColor = SkinCompatResources.getColor(this, R.color.c6);
            danmaku.borderColor = Color.TRANSPARENT;
            // Start times are spread at random over the next 0 to 5000 ms of the view clock, so a
            // batch does not enter all at once.
            danmaku.setTime((long) (mFaq.getCurrentTime() + Math.random() * 5000));
            mFaq.addDanmaku(danmaku);

        }
    }

}
