/*
 * Binds one tarot reading from JSON: the asker's openid and nickname, the question, formation,
 * divine type, a command number and the drawn cards. The cards arrive as cards_infos_array, an
 * array of pound-separated strings, and setCardArray turns each non-empty one into a TarotBrand
 * through generateBrand. The setters let code build or adjust a reading without JSON, and
 * setBrandList replaces the parsed cards wholesale.
 */
package cc.daldalio.tarot.data.divine;

import android.text.TextUtils;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.uitls.Strings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡牌占卜结果
 * <p/>
 * cards_infos_array 指向一个数组,
 * 数组中每一项以 # 分隔
 */
public class TarotDetailEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Field count that switches an entry to the layout with whether at index 6 and fortune at
     * index 7. Any other count takes fortune from index 6.
     */
    private static final int SINGLE_LENGTH = 8;

    @JsonProperty
    private String openid ;
    @JsonProperty
    private int command ;
    @JsonProperty
    private String question;
    @JsonProperty
    private String nickname;
    @JsonProperty
    private String formation;
    @JsonProperty("divine_type")
    private String divineType;
    private List<TarotBrand> brandList;

    @JsonProperty("cards_infos_array")
    public void setCardArray(String[] cardArray){

        // A null array leaves brandList null rather than empty, so callers must check getBrandList
        // for null.
        if(cardArray != null){

            brandList = new ArrayList<TarotBrand>(cardArray.length);
            for(String single:cardArray){

                // Empty entries are dropped, so the list can be shorter than the array and
                // position i no longer matches array index i. For example, the entries "a", "" and
                // "b" yield two brands.
                if(!Strings.isEmpty(single)){

                    brandList.add(generateBrand(single));
                }
            }
        }

    }

    public String getOpenid() {
        return openid;
    }

    public int getCommand() {
        return command;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQuestion() {
        return question;
    }

    public String getFormation() {
        return formation;
    }

    public String getDivineType() {
        return divineType;
    }

    public List<TarotBrand> getBrandList() {
        return brandList;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public void setDivineType(String divineType) {
        this.divineType = divineType;
    }

    /**
     * Replaces the list set by setCardArray without copying it, so later changes to the passed
     * list show here.
     */
    public void setBrandList(List<TarotBrand> brandList) {
        this.brandList = brandList;
    }

    // 0-占卜序数,1-问题提示,2-卡牌序数,3-牌名,4-正逆位,5-含义,6-fortune
    // 共8项时: 6-whether,7-fortune


    private TarotBrand generateBrand(String str){

        // Fields are positional, as the comment above lists. Each one is set only if the entry is
        // long enough to hold it; an empty or non-digit index leaves it unset.
        String[] fields = Strings.split(str,Strings.PATTERN_SEPARATOR_POUND);

        TarotBrand brand = new TarotBrand();

        // The first field is the reading's own index, separate from the card index in field 2.
        // Each is parsed only when it is non-empty and all digits.
        String key = fields[0];
        if(!key.isEmpty() && TextUtils.isDigitsOnly(key)){
            brand.setIndex(Integer.parseInt(key));
        }
        if(fields.length > 1){

            brand.setPrompt(fields[1]);
        }

        if(fields.length > 2){

            key = fields[2];
            if(!key.isEmpty() && TextUtils.isDigitsOnly(key)){
                brand.setCardIndex(Integer.parseInt(key));
            }
        }

        if(fields.length > 3){

            brand.setName(fields[3]);
        }
        if(fields.length > 4){

            brand.setDirection(fields[4]);
        }
        if(fields.length > 5){

            brand.setExplain(fields[5]);
        }
        // Example: with 8 fields, whether is fields[6] and fortune is fields[7]. With 7 or with 9
        // fields, fortune is fields[6] and whether stays unset. With 6 or fewer fields, neither is
        // set.
        if(fields.length == SINGLE_LENGTH){
            if(fields.length > 6){

                brand.setWhether(fields[6]);
            }
            if(fields.length > 7){

                brand.setFortune(fields[7]);
            }
        }else{
            if(fields.length > 6){

                brand.setFortune(fields[6]);
            }
        }
        return brand;
    }
}
