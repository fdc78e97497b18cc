/*
 * Callbacks the fortune presenter uses to update the screen; fromSign is true when the data comes
 * from a fresh sign-in and false when it comes from loaded history.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.support.annotation.DrawableRes;

import cc.daldalio.tarot.model.DivineRecord;

import java.util.List;

public interface FortuneView {
    void setCard(boolean fromSign, int which);
    void setFortune(boolean fromSign, @DrawableRes int fortuneIcon, String cardTitle, String cardPosition, String fortuneExplain);
    void setSignInDays(int duration);
    void setSignIn(@DrawableRes int[] cards);
    void toggleGift(boolean lottery, boolean notSignedToday);
    void setSigned(boolean isTodaySigned);
    void addFaq(List<DivineRecord> faqs);
    void onFaqRequest();
    void setAvatarUrl(String avatarUrl);
    void setFrameUrl(String frameUrl);
    void toggleShine(boolean show);
}
