/*
 * Award record screen: AwardRecordPresenter fetches pages of BonusTradeModel, and each record that
 * has an icon becomes a row with a remote image, its trade name and its time.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import cc.daldalio.tarot.percent.domain.model.BonusTradeModel;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.android.support.java.util.Collections;
import com.solmero.presentation.mvp.AppPresenter;

import java.util.ArrayList;

public class AwardRecordActivity extends AbstractTradeRecordActivity<BonusTradeModel> {

    @Override
    protected void loadData(int page) {
        // Delegates to the presenter created in onCreatePresenter below; the page number comes
        // from the base class cursor.
        findPresenter(AwardRecordPresenter.class).loadData(page);
    }

    @Override
    protected ArrayList<TradeViewModel> convert(ArrayList<BonusTradeModel> data) {
        int size = Collections.size(data);
        // The input size is an upper bound on capacity, since records without an icon are skipped.
        ArrayList<TradeViewModel> models = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            BonusTradeModel model = data.get(i);
            String icon = model.getIcon();
            // records without an icon are not shown
            if (Strings.isEmpty(icon)) {
                // Skipping shrinks the converted list but not the raw count the base class
                // compares with the page size.
                continue;
            }
            // A null name becomes empty text rather than a null label.
            String content = Strings.null2Empty(model.getTradeName());
            TradeViewModel viewModel = new TradeViewModel(content, model.getTradeAt());
            // Only the URL is set, so iconResId stays 0 and the adapter loads the image from the
            // URL.
            viewModel.setIconUrl(icon);
            models.add(viewModel);
        }
        return models;
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{
                new AwardRecordPresenter(this)
        };
    }
}
