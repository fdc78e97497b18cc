/*
 * Shows a horizontal gallery of spread choices and opens ChooseTypeActivity with the card count
 * and formation for the one picked. generateBrand pairs icon ids with titles into ChooseBrand
 * items, and BrandAdapter binds each item to a gallery cell. Selecting an item stores its index in
 * selectCardPosition and refreshes the example and formation texts. Tapping an item, or pressing
 * the next button, reads junior_count and simple_formation at that index and launches the next
 * screen. The same index is used in every one of these resource arrays, so they must all list the
 * spreads in the same order.
 */
package cc.daldalio.tarot.divine.junior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.divine.ChooseTypeActivity;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ChooseSheetActivity extends MVPActivity {

    /**
     * textExample shows the brand_example entry and textFormation shows the formation_junior entry
     * for the selected gallery index.
     */
    private TextView textExample,textFormation;
    private Gallery gallery;
    /**
     * Holds the last selected gallery index so the next button can launch that spread; it starts
     * at 0 to match the initial setSelection(0, true).
     */
    private int selectCardPosition=0;
    private BrandAdapter brandAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sheet);
        textExample = findViewById(R.id.txt_example);
        textFormation = findViewById(R.id.txt_formation);
        gallery = findViewById(R.id.gallery);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // Storing the position lets btn_next launch the spread the user has scrolled to,
                // even when no item was tapped.
                selectCardPosition = position;
                updateSelectFormation(selectCardPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Uses the tapped position rather than selectCardPosition, so tapping a card that
                // is not yet centered launches that card; neither array is bounds-checked, so each
                // needs at least as many entries as the gallery.
                int[] cardCount = getResources().getIntArray(R.array.junior_count);
                String[] formation = getResources().getStringArray(R.array.simple_formation);
                ChooseTypeActivity.startChooseType(ChooseSheetActivity.this,
                        cardCount[position],
                        formation[position],
                        false);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int[] cardCount = getResources().getIntArray(R.array.junior_count);
                String[] formation = getResources().getStringArray(R.array.simple_formation);
                ChooseTypeActivity.startChooseType(v.getContext(),
                        cardCount[selectCardPosition],
                        formation[selectCardPosition],
                        false);
            }
        });
        brandAdapter = new BrandAdapter(generateBrand());
        gallery.setAdapter(brandAdapter);
        // Spacing derived from half the screen width minus the card image width
        final int spacing = getResources().getDisplayMetrics().widthPixels / 2 ;
        // Worked example: on a 1080 px wide screen, spacing is 540, and with a 400 px wide card
        // drawable the gallery spacing becomes 140 px.
        gallery.setSpacing( spacing - getResources().getDrawable(R.drawable.brand_choose_one).getIntrinsicWidth());
        // Selects the first card so the gallery starts at the index that selectCardPosition
        // already holds.
        gallery.setSelection(0,true);


    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // Returns no presenters, because this screen reads only resources and starts the next
        // activity.
        return new AppPresenter[0];
    }

    private List<ChooseBrand> generateBrand() {
        @SuppressLint("ResourceType") int[] icons = readIntArray(this, R.array.brand_choose_icon);
        String[] titles = getResources().getStringArray(R.array.brand_title);
        // Taking the shorter length drops unmatched trailing entries instead of throwing; for
        // example, 5 icons and 4 titles give 4 cards.
        int count = Math.min(icons.length, titles.length);
        List<ChooseBrand> dataList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            dataList.add(new ChooseBrand(titles[i], icons[i]));
        }
        return dataList;
    }

    private void updateSelectFormation(int position){
        // Both arrays are read again on each selection, and the length checks leave a text
        // unchanged when position is past the end of its array.
        String[] formationNames= getResources().getStringArray(R.array.formation_junior);
        String[] examples = getResources().getStringArray(R.array.brand_example);
        if (examples.length>position){
            textExample.setText(examples[position]);
        }
        if (formationNames.length>position){
            textFormation.setText(formationNames[position]);
        }
    }


    private class BrandAdapter extends BaseAdapter {

        private List<ChooseBrand> dataList;

        private BrandAdapter(List<ChooseBrand> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list is shown as an empty gallery instead of throwing.
            return dataList == null?0:dataList.size();
        }

        @Override
        public ChooseBrand getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell already carries its ViewHolder as its tag, so only a new cell is
            // inflated and tagged.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divine_brand,
                        parent,
                        false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The child views are looked up again on every bind, so the holder's fields are
            // rewritten each time rather than kept from when the cell was inflated.
            holder.imageView = convertView.findViewById(R.id.image);
            holder.textView = convertView.findViewById(R.id.text);
            ChooseBrand chooseBrand = getItem(position);
            holder.imageView.setImageResource(chooseBrand.resId);
            holder.textView.setText(chooseBrand.title);
            return convertView;
        }

        private class ViewHolder {
            private ImageView imageView;
            private TextView textView;
        }
    }

    /**
     * Pairs a title with a drawable resource id for one gallery cell; both fields are set only in
     * the constructor.
     */
    private class ChooseBrand {

        private ChooseBrand(String title, int resId) {
            this.title = title;
            this.resId = resId;
        }

        private String title;
        private int resId;
    }


    // Reads the resource ids referenced by a typed array resource
    private static int[] readIntArray(Context context, int resId) {
        TypedArray ar = context.getResources().obtainTypedArray(resId);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource reference comes back as the default 0.
            resIds[i] = ar.getResourceId(i, 0);
        }
        // The ids are copied out before recycle because a recycled TypedArray must not be read
        // again.
        ar.recycle();
        return resIds;
    }
}
