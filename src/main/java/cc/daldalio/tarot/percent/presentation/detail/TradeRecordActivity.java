/*
 * Trade record screen: TradeRecordPresenter fetches pages of TradeModel, and each record becomes a
 * row reading as a signed amount plus trade name, with a coin icon and its time.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.percent.domain.model.TradeModel;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.android.support.java.util.Collections;
import com.solmero.presentation.mvp.AppPresenter;

import java.util.ArrayList;

public class TradeRecordActivity extends AbstractTradeRecordActivity<TradeModel> {

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{
                new TradeRecordPresenter(this)
        };
    }

    @Override
    protected void loadData(int page) {
        // Delegates to the presenter created in onCreatePresenter; the page comes from the base
        // class cursor.
        findPresenter(TradeRecordPresenter.class).loadData(page);
    }

    @Override
    protected ArrayList<TradeViewModel> convert(ArrayList<TradeModel> data) {
        int size = Collections.size(data);
        // Every record yields one row, so the converted size equals the raw size.
        ArrayList<TradeViewModel> models = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            TradeModel model = data.get(i);
            int amount = model.getAmount();
            String tradeName = Strings.null2Empty(model.getTradeName());
            // A negative amount already carries its minus sign: -5 with "Fee" gives "-5 Fee", 10
            // gives "+ 10 Fee", and 0 counts as positive, giving "+ 0 Fee".
            String content = amount < 0 ? String.format("%1$s %2$s", amount, tradeName)
                    : String.format("+ %1$s %2$s", amount, tradeName);

            TradeViewModel viewModel = new TradeViewModel(content, model.getTradeAt());
            // A non-zero resource id makes the adapter draw the local coin icon instead of loading
            // a URL.
            viewModel.setIconResId(R.drawable.ic_coin);
            models.add(viewModel);
        }
        return models;
    }

}
