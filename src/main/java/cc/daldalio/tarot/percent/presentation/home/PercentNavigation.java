/*
 * Routes presenter clicks to the backpack and nickname-editing screens.
 */
package cc.daldalio.tarot.percent.presentation.home;

public interface PercentNavigation {
    void navigateToBackpack(String itemIds);

    void navigateToSetNickName(String nickName);
}
