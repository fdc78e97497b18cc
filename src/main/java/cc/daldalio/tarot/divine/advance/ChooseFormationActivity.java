/*
 * Formation picker. Ten tappable formation tiles are registered in a list. Tapping one marks only
 * that tile selected, shows the explanation panel, and looks up the alias, explanation and card
 * count from resource arrays by a fixed position. The alias is kept as formationName and the count
 * as brandCount. The next button passes both to ChooseTypeActivity along with the flag true, but
 * only once a tile has been chosen.
 */
package cc.daldalio.tarot.divine.advance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.divine.ChooseTypeActivity;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class ChooseFormationActivity extends MVPActivity implements View.OnClickListener{

    /**
     * Holds every registered tile so that selection can be cleared on all tiles except the tapped
     * one.
     */
    private ArrayList<View> listView = new ArrayList<>();
    private View    formationExplainView;
    private TextView textAlias;
    private TextView textPurpose;
    /**
     * Stays -1 until a formation is picked. After that it holds the value read from
     * R.array.brand_count for that formation.
     */
    private int brandCount = -1;
    private String formationName;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_formation);
        formationExplainView = findViewById(R.id.layout_formation_explain);
        textAlias = findViewById(R.id.txt_formation_alias);
        textPurpose = findViewById(R.id.txt_formation_purpose);
        findViewById(R.id.btn_next).setOnClickListener(this);
        initGridView();
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.btn_next:
            nextStep();
            break;
        case R.id.layout_formation_big_cross:
        case R.id.layout_formation_either:
        case R.id.layout_formation_factor:
        case R.id.layout_formation_fingers:
        case R.id.layout_formation_gypsy:
        case R.id.layout_formation_horseshoe:
        case R.id.layout_formation_masonry:
        case R.id.layout_formation_single:
        case R.id.layout_formation_star:
        case R.id.layout_formation_triangle:
            onFormationChange(v.getId());
            break;
        }
    }

    private void initGridView() {
        // Cleared first so that calling this again does not register the tiles twice.
        listView.clear();
        // Registration order matches the positions used in onFormationChange, from single at 0
        // through star at 9.
        initItem(R.id.layout_formation_single);
        initItem(R.id.layout_formation_triangle);
        initItem(R.id.layout_formation_factor);
        initItem(R.id.layout_formation_masonry);
        initItem(R.id.layout_formation_gypsy);
        initItem(R.id.layout_formation_fingers);
        initItem(R.id.layout_formation_big_cross);
        initItem(R.id.layout_formation_either);
        initItem(R.id.layout_formation_horseshoe);
        initItem(R.id.layout_formation_star);
    }

    private void initItem(int itemId) {
        View itemView = findViewById(itemId);
        itemView.setOnClickListener(this);
        listView.add(itemView);
    }

    private void onFormationChange(int selectedId) {
        if (formationExplainView.getVisibility() != View.VISIBLE) {
            formationExplainView.setVisibility(View.VISIBLE);
        }
        // Single keeps the default of 0, and the other tiles map to 1 through 9. These positions
        // index all three resource arrays.
        int position = 0;
        switch (selectedId) {
        case R.id.layout_formation_triangle:
            position = 1;
            break;
        case R.id.layout_formation_factor:
            position = 2;
            break;
        case R.id.layout_formation_masonry:
            position = 3;
            break;
        case R.id.layout_formation_gypsy:
            position = 4;
            break;
        case R.id.layout_formation_fingers:
            position = 5;
            break;
        case R.id.layout_formation_big_cross:
            position = 6;
            break;
        case R.id.layout_formation_either:
            position = 7;
            break;
        case R.id.layout_formation_horseshoe:
            position = 8;
            break;
        case R.id.layout_formation_star:
            position = 9;
            break;
        }
        // Only the tile whose id matches selectedId ends up selected; every other tile is
        // deselected.
        for (int i=0;i<listView.size();i++) {
            View itemView = listView.get(i);
            itemView.setSelected(itemView.getId()==selectedId);
        }
        String[]  formationAlias = getResources().getStringArray(R.array.formation_alias);
        String[]  formationExplain = getResources().getStringArray(R.array.formation_explain);
        // The position is capped by the length of the shorter of the alias and explanation arrays.
        // For example, position 9 with two arrays of length 10 stays 9.
        int min = Math.min(position, Math.min(formationAlias.length, formationExplain.length));
        brandCount = getBrandCount(min);
        formationName = formationAlias[min];
        textAlias.setText(formationName);
        textPurpose.setText(formationExplain[min]);

    }

    private int getBrandCount(int position) {
        int[] brandCount =  getResources().getIntArray(R.array.brand_count);
        // The modulo keeps the index between 0 and 9, so positions coming from onFormationChange
        // pass through unchanged.
        return brandCount[position%10];
    }

    private void nextStep() {
        // formationName is null until a tile is tapped, so the next button does nothing before
        // then.
        if (!TextUtils.isEmpty(formationName)) {
            ChooseTypeActivity.startChooseType(ChooseFormationActivity.this, brandCount, formationName, true);
        }
    }
}
