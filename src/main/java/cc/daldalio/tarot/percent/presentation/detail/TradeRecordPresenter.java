/*
 * Fetches one page of trade records off the UI thread and hands it to the view on the UI thread,
 * together with the service's page size. A failure is turned into an empty page, so the view still
 * ends its refresh and updates the footer.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import cc.daldalio.tarot.percent.domain.model.TradeModel;
import cc.daldalio.tarot.percent.domain.service.PercentService;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

import java.util.ArrayList;

public class TradeRecordPresenter extends AppPresenter {
    private TradeRecordView mView;

    public TradeRecordPresenter(TradeRecordView view) {
        mView = view;
    }

    public void loadData(int page) {
        // Chain order: the fetch runs in the background, a result goes to handleTradeData in the
        // UI, an error goes to the handler below, and apply starts it.
        getUiBinder()
                .workInBackground(
                        () -> PresentationContext.getInstance()
                                .getServiceManager()
                                .getPercentService()
                                .getTradeList(page))
                .holdDataInUi(this::handleTradeData)
                .catchErrorInUi(errorMessage -> {
                    // An empty list ends the refresh, shows the empty text on page 0 and turns
                    // load-more off, because 0 differs from the page size.
                    handleTradeData(new ArrayList<>(0));
                    return false;
                })
                .apply();
    }

    /**
     * Shared by the success path and the error path.
     */
    private void handleTradeData(ArrayList<TradeModel> list) {
        // The page size is compared with the returned count to decide whether another page may exist.
        mView.bindViewData(list, PercentService.PAGE_COUNT);
    }
}
