/*
 * Fetches one page of wishes, 20 per page, from the wish pool repository and hands the list and
 * the total count to the view.
 */
package cc.daldalio.tarot.wishpool;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class WishForMePresenter extends AppPresenter {
    private static final int PAGE_COUNT = 20;
    WishForMeView mView;

    public WishForMePresenter(WishForMeView view) {
        mView = view;
    }

    protected void loadData(int page) {
        getUiBinder().workInBackground(() -> {
            return PresentationContext.getInstance().getRepositoryManager()
                    .getWishPoolRepository().getWishes(page,
                            PAGE_COUNT,
                            "yes");
        })
                .holdDataInUi((wishesEntity) -> {
                    // A null view drops the result instead of throwing.
                    if (mView != null) {
                        mView.bindViewData(wishesEntity.getWishList(), wishesEntity.getWishCount());
                    }
                })
                .apply();
    }
}
