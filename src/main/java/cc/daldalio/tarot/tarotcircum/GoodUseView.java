/*
 * A single callback that receives the result of a use request made by GoodUsePresenter.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;

public interface GoodUseView {
    /**
     * 使用商品的返回结果处理
     * @param useGoodStatusEntity
     */
    void handleUseGoodResult(UseGoodStatusEntity useGoodStatusEntity);
}
