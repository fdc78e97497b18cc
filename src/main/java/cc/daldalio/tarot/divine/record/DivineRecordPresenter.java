/*
 * Fetches one page of up to PAGE_COUNT records on a background thread through the divine
 * repository and hands it to DivineRecordView on the UI thread. isSelf is sent to the repository
 * as "yes" or "no". A non-null list updates the footer and the rows, and completion ends the
 * refresh.
 */
package cc.daldalio.tarot.divine.record;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.uibinder.UiBinder;

public class DivineRecordPresenter extends AppPresenter {
    private DivineRecordView recordView;
    private static final int PAGE_COUNT = 10;

    public DivineRecordPresenter(DivineRecordView recordView) {
        this.recordView = recordView;
    }

    void requestRecordList(boolean isSelf, final int pageIndex) {
        UiBinder<?> uiBinder = getUiBinder();
        String self = isSelf ? "yes":"no";
        uiBinder.workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getDivineRepository().getTarotList(pageIndex, PAGE_COUNT, self))
                .holdDataInUi((tarotList) -> {
                    if (null != tarotList.getRecordList()) {
                        // A full page may mean more records exist; with PAGE_COUNT 10, 10 records
                        // show the footer and 7 records hide it.
                        recordView.setHasFooter(tarotList.getRecordList().size() >= PAGE_COUNT);
                        recordView.renderRecordList(tarotList.getRecordList());
                    }
                })
                .completeInUi(() -> recordView.setFreshEnd())
                .apply();
    }
}
