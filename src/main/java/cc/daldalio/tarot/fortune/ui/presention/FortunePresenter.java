/*
 * Drives the fortune screen: it runs requests in the background and pushes their results to a
 * FortuneView on the UI thread. loadData starts three independent loads: the FAQ records, the
 * sign-in history and the user profile. signIn records today's sign-in. Both the history load and
 * signIn feed the same delegateSignInfo, which spreads one SignEntity over several view calls and
 * passes fromSign to tell the two sources apart.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.data.SignEntity;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.uitls.DateUtil;

import com.solmero.presentation.mvp.AppPresenter;

import java.util.List;

public class FortunePresenter extends AppPresenter {

    /**
     * The view is held for the presenter's whole life, and every chain delivers its results to it
     * in the UI callbacks.
     */
    public FortunePresenter(FortuneView view) {
        mView = view;
    }

    /**
     * Each of the three chains delivers on its own, so no request waits for another to finish.
     */
    public void loadData() {
        loadFaqs();
        loadHistorySignIn();
        loadUserInfo();
    }

    private FortuneView mView;

    /**
     * Shows the shine indicator before the request, applies the returned sign entity, and hides
     * the shine again when the chain completes.
     */
    public void signIn() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getFortuneRepository().sign())
                .precedeInUi(() -> {
                    mView.toggleShine(true);
                }).holdDataInUi(signEntity -> {
            // The lottery flag is recomputed here, replacing whatever the entity carried: a streak
            // of seven or more turns it on. For example, checkCount 7 gives true and 6 gives
            // false.
            signEntity.setLottery(signEntity.getCheckCount() >= 7);
            delegateSignInfo(true, signEntity);
            mView.setSigned(true);
        }).completeInUi(() -> mView.toggleShine(false)).applySilence();
    }

    /**
     * Adds the returned records to the view's FAQ list, then signals through onFaqRequest that the
     * request has finished.
     */
    void loadFaqs() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getDivineRepository().getTarotList(0, 10, "NO"))
                .holdDataInUi(tarotListEntity -> {
                    mView.addFaq(tarotListEntity.getRecordList());
                }).completeInUi(() -> mView.onFaqRequest()).applySilence();
    }

    /**
     * Unlike signIn, fromSign is false here, and the signed state comes from the entity's own flag
     * for today.
     */
    void loadHistorySignIn() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getFortuneRepository().checkHistory())
                .holdDataInUi(signEntity -> {
                    delegateSignInfo(false, signEntity);
                    mView.setSigned(signEntity.isTodayChecked());
                }).applySilence();
    }

    /**
     * A null entity changes nothing. The card is always set, but the fortune text only when it is
     * present, and the history slots only for a non-empty day list.
     */
    private void delegateSignInfo(boolean fromSign, SignEntity entity) {
        if (entity == null) {
            return;
        }
        mView.setCard(fromSign, entity.getTodayTarot());
        if (entity.getTarotTextEntity() != null) {
            SignEntity.TarotTextEntity tarotTextEntity = entity.getTarotTextEntity();
            mView.setFortune(fromSign, ResourceConstants.getFortuneIcon(tarotTextEntity.getFortune()), tarotTextEntity.getName(), tarotTextEntity.getPosition(), tarotTextEntity.getExplain());
        }
        mView.setSignInDays(entity.getCheckCount());
        boolean curNotSign = false;
        // curNotSign stays false for an empty list; otherwise it is true when the newest (last)
        // day entry is not dated today.
        if (entity.getSignDayList() != null && !entity.getSignDayList().isEmpty()) {
            List<SignEntity.SignDayEntity> history = entity.getSignDayList();
            curNotSign = !DateUtil.isToday(history.get(history.size() - 1).getDate());
            delegateHistory(history, entity.getCheckCount());
        }
        // The gift is toggled only for a lottery entity. For example, after signIn with checkCount
        // 9 and a last entry dated yesterday, the call is toggleGift(true, true).
        if (entity.isLottery()) {
            mView.toggleGift(entity.getCheckCount() >= 7, curNotSign);
        }
    }

    /**
     * Fills seven slots, oldest first, from the last min(size, checkCount, 7) entries. Unused
     * slots stay -1. For example, size 10 and checkCount 3 put entries 7, 8 and 9 into slots 0 to
     * 2. limit is at most 7, the length of result, so a longer streak shows its last seven days.
     */
    private void delegateHistory(List<SignEntity.SignDayEntity> list, int checkCount) {
        int[] result = {-1, -1, -1, -1, -1, -1, -1};
        int limit = Math.min(Math.min(list.size(), checkCount), result.length);
        List<SignEntity.SignDayEntity> sub = list.subList(list.size() - limit, list.size());
        for (int i = 0; i < limit; i++) {
            SignEntity.SignDayEntity signDay = sub.get(i);
            result[i] = signDay.getCardIndex();
        }
        mView.setSignIn(result);
    }

    /**
     * A null profile leaves the avatar and the frame unchanged.
     */
    void loadUserInfo() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile())
                .holdDataInUi(userProfileModel -> {
                    if (userProfileModel != null) {
                        mView.setAvatarUrl(userProfileModel.getFaceUrl());
                        mView.setFrameUrl(userProfileModel.getFaceselecturl());
                    }
                }).apply();
    }
}
