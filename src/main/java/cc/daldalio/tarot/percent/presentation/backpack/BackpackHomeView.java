package cc.daldalio.tarot.percent.presentation.backpack;

import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.percent.domain.model.GoodsModel;

import java.util.ArrayList;

public interface BackpackHomeView {

    void renderHeadFrameList(ArrayList<GoodsModel> datas);

    void renderThemeList(ArrayList<GoodsModel> datas);

    void renderOtherList(ArrayList<GoodsModel> datas);

    /**
     * statusEntity may report failure along with a message. price is the amount shown on success.
     */
    void renderViewAsCoinUsed(UseGoodStatusEntity statusEntity, int price);

}
