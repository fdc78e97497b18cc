/*
 * Turns percent repository entities into domain models. getUserBackpackInfo first loads the
 * profile and then uses its bag string to fetch item details, so each backpack load makes two
 * repository calls in order. Both trade-list methods share one body builder, which pairs the page
 * with PAGE_COUNT, and one time parser, which maps unparseable text to 0.
 */
package cc.daldalio.tarot.percent.domain.service.impl;

import cc.daldalio.tarot.http.TarotRequestBody;
import cc.daldalio.tarot.percent.data.entity.BonusTradeEntity;
import cc.daldalio.tarot.percent.data.entity.BonusTradeListEntity;
import cc.daldalio.tarot.percent.data.entity.GoodsEntity;
import cc.daldalio.tarot.percent.data.entity.TradeEntity;
import cc.daldalio.tarot.percent.data.entity.TradeListEntity;
import cc.daldalio.tarot.percent.data.entity.UserProfileEntity;
import cc.daldalio.tarot.percent.domain.model.BackpackModel;
import cc.daldalio.tarot.percent.domain.model.BonusTradeModel;
import cc.daldalio.tarot.percent.domain.model.GoodsModel;
import cc.daldalio.tarot.percent.domain.model.TradeModel;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;
import cc.daldalio.tarot.percent.domain.service.PercentService;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.android.support.java.util.Collections;
import com.solmero.lender.domain.service.AbstractBusinessService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.RequestBody;

public class PercentServiceImpl extends AbstractBusinessService implements PercentService {

    /**
     * Shared parser for every date-time string; the pattern must match the server's text or the
     * result becomes 0.
     */
    private final static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public UserProfileModel getUserProfile() {
        UserProfileEntity entity = getRepositoryManager().getPercentRepository().getUserProfileInfo();
        // The backpack count is the length of the array Strings.split returns for the bag string,
        // so it is worked out here rather than read from the response.
        int backpackItemCount = Strings.split(entity.getPacakgeItemIds(), Strings.PATTERN_SEPARATOR_POUND).length;
        return convertProfile(entity, backpackItemCount);
    }

    private UserProfileModel convertProfile(UserProfileEntity entity, int backpackItemCount) {
        UserProfileModel model = new UserProfileModel();
        model.setCoin(entity.getCoin());
        model.setDivineCount(entity.getDivineCount());
        model.setFaceUrl(entity.getFaceUrl());
        model.setLevel(entity.getLevel());
        model.setLevelName(entity.getLevelName());
        model.setNickName(entity.getNickName());
        model.setBackpackItemIds(entity.getPacakgeItemIds());
        model.setSex(entity.getSex());
        model.setBackpackItemCount(backpackItemCount);
        model.setFaceselect(entity.getFaceselect());
        model.setFaceselecturl(entity.getFaceselecturl());
        model.setThemeselect(entity.getThemeselect());
        model.setThemeselecturl(entity.getThemeselecturl());
        return model;
    }

    @Override
    public BackpackModel getUserBackpackInfo() {
        // Loads the profile first, because both the item ids to request and the selected face and
        // theme ids come from it.
        UserProfileModel userProfileModel = getUserProfile();
        String itemIds = userProfileModel.getBackpackItemIds();
        ArrayList<GoodsEntity> goodsEntityList = getRepositoryManager().getPercentRepository()
                .getUserBackpackInfo(itemIds).getIteminfoslist();
        // On an empty or null item list this returns a model with all three lists left null, not
        // empty lists, so callers must handle null.
        if (Collections.isEmpty(goodsEntityList)) {
            return new BackpackModel();
        }
        int size = goodsEntityList.size();
        // Each list gets the total item count as its capacity, since all the items could fall into
        // any single one of them.
        ArrayList<GoodsModel> headFrameList = new ArrayList<>(size);
        ArrayList<GoodsModel> themeList = new ArrayList<>(size);
        ArrayList<GoodsModel> otherList = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            GoodsEntity entity = goodsEntityList.get(index);
            GoodsModel model = new GoodsModel();
            model.setId(entity.getId());
            model.setName(entity.getName());
            model.setUrl(entity.getUrl());
            model.setDescript(entity.getDescript());
            model.setPrice(entity.getPrice());
            model.setType(entity.getType());
            model.setIcon(entity.getIcon());
            model.setDownload(entity.getDownload());
            model.setStock(entity.getStock());
            String type = entity.getType();
            // The constant sits on the left of equals, so a null type does not throw and simply
            // falls through to the other list.
            if (GoodsEntity.TYPE_HEAD_FRAME.equals(type)) {
                // Exactly one head frame is marked selected when its id equals faceselect; with no
                // match, none is marked.
                model.setSelected(Strings.equals(entity.getId(),
                        userProfileModel.getFaceselect()));
                headFrameList.add(model);
            } else if (GoodsEntity.TYPE_THEME.equals(type)) {
                model.setSelected(Strings.equals(entity.getId(),
                        userProfileModel.getThemeselect()));
                themeList.add(model);
            } else {
                otherList.add(model);
            }
        }
        BackpackModel modelList = new BackpackModel();
        modelList.setHeadFrameList(headFrameList);
        modelList.setThemeList(themeList);
        modelList.setOtherList(otherList);
        return modelList;
    }

    @Override
    public ArrayList<TradeModel> getTradeList(int page) {
        // Each call fetches one page of PAGE_COUNT rows; there is no caching between pages.
        TradeListEntity listEntity = getRepositoryManager().getPercentRepository().getTradeList(buildRequestBody(page));
        ArrayList<TradeEntity> entityArrayList = null;
        // If the entity is null, size stays 0 and an empty list is returned, never null.
        int size = 0;
        if (listEntity != null) {
            entityArrayList = listEntity.getTradelist();
            size = Collections.size(entityArrayList);
        }
        // The list is pre-sized to the row count. For example, 20 rows yield 20 TradeModel objects
        // in server order.
        ArrayList<TradeModel> list = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            TradeEntity entity = entityArrayList.get(index);
            // The item count becomes the amount, and the date-time text is turned into
            // milliseconds by convertTime.
            list.add(new TradeModel(entity.getItemname(), entity.getItemcount(), convertTime(entity.getDatetime())));
        }
        return list;
    }

    @Override
    public ArrayList<BonusTradeModel> getBonusTradeList(int page) {
        BonusTradeListEntity listEntity = getRepositoryManager().getPercentRepository()
                .getBonusTradeList(buildRequestBody(page));
        ArrayList<BonusTradeEntity> entityArrayList = null;
        // Same null handling as getTradeList: a null entity gives size 0 and an empty result list.
        int size = 0;
        if (listEntity != null) {
            entityArrayList = listEntity.getTradelist();
            size = Collections.size(entityArrayList);
        }
        ArrayList<BonusTradeModel> list = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            BonusTradeEntity entity = entityArrayList.get(index);
            // Same mapping as TradeModel, with the entity's icon added as the fourth argument.
            list.add(new BonusTradeModel(entity.getItemname(), entity.getItemcount(),
                    convertTime(entity.getDatetime()), entity.getItemicon()));
        }
        return list;
    }

    /**
     * Builds the paging body with pagecount set to 20 and page set to the caller's value, then
     * converts it to an OkHttp RequestBody.
     */
    private RequestBody buildRequestBody(int page) {
        return TarotRequestBody.newBody()
                .addParameter("pagecount", PAGE_COUNT)
                .addParameter("page", page)
                .toRequestBody();
    }

    /**
     * Returns the parsed date-time as epoch milliseconds, reading the text in the default time
     * zone.
     */
    private long convertTime(String dateTime) {
        try {
            return FORMAT.parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }


}
