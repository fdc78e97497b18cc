/*
 * Contract for the gift box screen: takes loaded data and marks a selected gift by index.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import cc.daldalio.tarot.data.fortune.GiftBoxModel;

public interface GiftBoxView {

  void bindViewData(GiftBoxModel data);

  void setGiftSelect(int index, boolean animated);
}
