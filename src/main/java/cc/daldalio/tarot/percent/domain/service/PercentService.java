/*
 * Domain-level service for profile, backpack and paged trade history, returning models rather than
 * response entities.
 */
package cc.daldalio.tarot.percent.domain.service;

import cc.daldalio.tarot.percent.domain.model.BackpackModel;
import cc.daldalio.tarot.percent.domain.model.BonusTradeModel;
import cc.daldalio.tarot.percent.domain.model.TradeModel;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;

import java.util.ArrayList;

public interface PercentService {

    /**
     * Sent as pagecount with every page request, so each page holds at most this many rows.
     */
    int PAGE_COUNT = 20;

    UserProfileModel getUserProfile();

    BackpackModel getUserBackpackInfo();

    /**
     * The page number is passed to the server as given; its base is set by the server.
     */
    ArrayList<TradeModel> getTradeList(int page);

    ArrayList<BonusTradeModel> getBonusTradeList(int page);

}
