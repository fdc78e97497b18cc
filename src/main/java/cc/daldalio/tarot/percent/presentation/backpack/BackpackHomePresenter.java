/*
 * Runs backpack work off the UI thread and passes the results to BackpackHomeView. In each chain,
 * the background lambda returns the value that its holdDataInUi lambda then receives. Loading,
 * applying a theme or head frame, and using a coin are separate calls; the first two end by
 * redrawing all three lists.
 */
package cc.daldalio.tarot.percent.presentation.backpack;

import android.content.Intent;

import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.exception.ErrorException;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.domain.model.BackpackModel;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class BackpackHomePresenter extends AppPresenter {

    private BackpackHomeView view;

    public BackpackHomePresenter(BackpackHomeView view) {
        this.view = view;
    }

    public void loadBackpackInfo() {
        getUiBinder()
                .workInBackground(() -> {
                    return PresentationContext.getInstance().getServiceManager()
                            .getPercentService().getUserBackpackInfo();
                })
                .holdDataInUi((model) -> {
                    handleBackpackInfo(model);
                })
                .apply();
    }

    /**
     * The order is fixed: head frames, then themes, then other goods. Each render updates its own
     * header and grid.
     */
    protected void handleBackpackInfo(BackpackModel model) {
        view.renderHeadFrameList(model.getHeadFrameList());
        view.renderThemeList(model.getThemeList());
        view.renderOtherList(model.getOtherList());
    }

    public void usingThemeOrHeadFrame(String goodsId) {
        getUiBinder()
                .workInBackground(() -> {
                    PresentationContext context = PresentationContext.getInstance();
                    UseGoodStatusEntity statusEntity = context.getRepositoryManager().getTarotCircumRepository().useGood(goodsId);
                    // A failed use throws with the server's message, so the backpack is not
                    // fetched again and the UI step does not run.
                    if (!statusEntity.isSuccess()) {
                        throw new ErrorException(statusEntity.getUseInfos());
                    }
                    // Fetched again after a successful use so the selected flags, and the check
                    // marks drawn from them, match the server.
                    return context.getServiceManager().getPercentService().getUserBackpackInfo();
                })
                .holdDataInUi((model) -> {
                    Intent data = new Intent(PercentHelper.ACTION_UPDATE_PROFILE);
                    OttoBus.post(data); //通知更新个人界面
                    handleBackpackInfo(model);
                })
                .apply();
    }

    /**
     * Unlike the theme path, a failed status is not thrown here. It is handed to the view, which
     * chooses between the success screen and a message; the price is passed through only for
     * display.
     */
    public void usingCoin(String goodsId, int price) {
        getUiBinder()
                .workInBackground(() ->
                        PresentationContext.getInstance().getRepositoryManager().getTarotCircumRepository()
                                .useGood(goodsId)
                )
                .holdDataInUi(statusEntity -> {
                    view.renderViewAsCoinUsed(statusEntity, price);
                })
                .apply();
    }

}
