/*
 * Callbacks the presenter uses to push loaded data, a wish result and an error message to the
 * screen; WishPoolFragment implements them.
 */
package cc.daldalio.tarot.wishpool;

import cc.daldalio.tarot.data.wishpool.WishResultEntity;
import cc.daldalio.tarot.data.wishpool.WishesModel;

public interface WishPoolView {

    void bindViewData(WishesModel wishesModel);

    void wishResult(WishResultEntity wishResultEntity);

    void toastError(String error);
}
