/*
 * First step of a reading. The screen receives the spread, a card count and an advanced flag in
 * its launch Intent, and passes them on, together with the chosen topic, to
 * DivineQuestionActivity. startChooseType packs those extras. onCreate closes the screen at once
 * when the count extra is missing or negative. The topic sent on is the visible text of the tapped
 * view, not its id.
 */
package cc.daldalio.tarot.divine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

public class ChooseTypeActivity extends MVPActivity implements View.OnClickListener {

    /**
     * The extras keys written here must match the keys read in onCreate and startInputQuestion.
     */
    public static void startChooseType(Context context, int type, String formation, boolean advance) {
        final Intent intent = new Intent(context, ChooseTypeActivity.class);
        intent.putExtra("extraFormation", formation);
        intent.putExtra("extraCount", type);
        intent.putExtra("extraAdvance", advance);
        context.startActivity(intent);
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is returned when extraCount was not supplied, so such a launch finishes before any
        // layout is set.
        int type = getIntent().getIntExtra("extraCount", -1);
        if (type < 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_choose_type);

    }

    @Override
    public void onClick(View v) {
        // Every listed topic id leads to the same step; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.txt_love:
            case R.id.txt_interpersonal:
            case R.id.txt_wealth:
            case R.id.txt_career:
            case R.id.txt_health:
            case R.id.txt_fate:
                startInputQuestion(v.getId());
                break;
        }
    }

    private void startInputQuestion(int typeId) {
        // The label currently shown on the tapped view becomes the type string sent to the next
        // screen.
        TextView typeView = findViewById(typeId);

        // The count falls back to -1 here as well, but onCreate has already closed the screen in
        // that case.
        DivineQuestionActivity.startInputQuestion(this,
                getIntent().getIntExtra("extraCount", -1),
                getIntent().getStringExtra("extraFormation"),
                typeView.getText().toString(),
                getIntent().getBooleanExtra("extraAdvance",false));
    }
}
