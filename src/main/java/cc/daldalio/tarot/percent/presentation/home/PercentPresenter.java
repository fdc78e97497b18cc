/*
 * Loads the user profile in the background, caches it and passes it to the view. The click
 * handlers read the cached profile to navigate, and logout fetches a guest login in the
 * background.
 */
package cc.daldalio.tarot.percent.presentation.home;

import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.presentation.mvp.AppPresenter;

public class PercentPresenter extends AppPresenter {
    private PercentView view;
    private PercentNavigation navigation;

    /**
     * Null until the first load completes; the click methods below assume it is set.
     */
    private UserProfileModel profile;

    public PercentPresenter(PercentView percentView, PercentNavigation percentNavigation) {
        view = percentView;
        navigation = percentNavigation;
    }

    public void loadUserProfile() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile())
                .holdDataInUi(profile -> this.handleUserProfile(profile))
                .apply();
    }

    protected void handleUserProfile(UserProfileModel profile) {
        // Stored before rendering so that listeners wired during rendering already see this
        // profile.
        this.profile = profile;
        view.renderUserProfile(profile);
        view.renderUserItemList(profile);
    }

    public void clickBackpackItem() {
        navigation.navigateToBackpack(profile.getBackpackItemIds());
    }

    public void logout() {
        // The result reaches renderForLogout in the UI, which performs the actual login with the
        // returned model.
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getServiceManager().getLoginService().loginAsGuest())
                .holdDataInUi(model -> view.renderForLogout(model, UserAccountInfo.ROLE_GUEST))
                .apply();
    }

    public void clickSetNickName() {
        String nickName = Strings.null2Empty(profile.getNickName());
        navigation.navigateToSetNickName(nickName);
    }
}
