/*
 * Runs the two data requests for the goods screen and passes each result to its TarotCircumView,
 * skipping the call when the view reference is null. Goods come from the TarotCircumService by
 * page, and news comes from the TarotCircumRepository.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.uibinder.UiBinder;

public class TarotCircumPresenter extends AppPresenter {
    private static final int PAGE_COUNT = 10;

    private TarotCircumView mView;

    public TarotCircumPresenter(TarotCircumView view){
        this.mView = view;
    }

    /**
     * Loads page (from 0) of PAGE_COUNT goods. silence only chooses between the two flag values
     * passed to apply. News always loads with applySilence.
     */
    void loadGoodData(int page, boolean silence) {
        // The service is called with the given page and PAGE_COUNT (10) as arguments. The list it
        // returns goes unchanged to bindListViewData.
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getServiceManager().getTarotCircumService().getTarotCircumInfo(page, PAGE_COUNT)).holdDataInUi(datas -> {
            if (mView != null) {
                mView.bindListViewData(datas);
            }
        }).apply(silence ? 0x78000000 : UiBinder.DEFAULT_UNIQUE_IDENTIFIER);
    }

    void loadNewsData(){
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getTarotCircumRepository().getNewsData()).holdDataInUi(newsEntity -> {
            if (mView != null) {
                mView.bindNewsData(newsEntity.getNews());
            }
        }).applySilence();
    }
}
