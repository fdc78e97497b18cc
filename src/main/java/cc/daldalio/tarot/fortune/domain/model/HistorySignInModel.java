/*
 * Mutable snapshot of a user's sign-in history. It holds the fortune text and type, a card index,
 * orientation and memorial tablet strings, whether today is already signed in, and an array of
 * sign-in days. Every setter stores its value unchecked, and every getter returns it unchanged.
 */
package cc.daldalio.tarot.fortune.domain.model;

public class HistorySignInModel {
    private String fortune;
    private int mCardIndex;
    private String mOrientation;
    private String mMemorialTablet;
    private boolean mIsTodaySignIned;
    private String mFortuneType;
    private int[] mSignInDays;

    public void setFortune(String fortune) {
        this.fortune = fortune;
    }

    public void setCardIndex(int cardIndex) {
        mCardIndex = cardIndex;
    }

    public void setOrientation(String orientation) {
        mOrientation = orientation;
    }

    public void setMemorialTablet(String memorialTablet) {
        mMemorialTablet = memorialTablet;
    }

    public String getFortune() {
        return fortune;
    }

    public int getCardIndex() {
        return mCardIndex;
    }

    public String getOrientation() {
        return mOrientation;
    }

    public String getMemorialTablet() {
        return mMemorialTablet;
    }

    public boolean isTodaySignIned() {
        return mIsTodaySignIned;
    }

    public void setTodaySignIned(boolean todaySignIned) {
        mIsTodaySignIned = todaySignIned;
    }

    public String getFortuneType() {
        return mFortuneType;
    }

    public void setFortuneType(String fortuneType) {
        mFortuneType = fortuneType;
    }

    /**
     * Returns the stored array reference itself, so a caller that writes into the array also
     * changes this model.
     */
    public int[] getSignInDays() {
        return mSignInDays;
    }

    public void setSignInDays(int[] signInDays) {
        mSignInDays = signInDays;
    }

}
