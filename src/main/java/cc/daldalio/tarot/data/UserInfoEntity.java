/*
 * Holds a user's profile as bound from JSON: nickname, sex, face_url avatar, coin balance, level
 * and level name, divination count, a bag string, and the selected face and theme. Callers read it
 * only through getters. getBag and the two selection getters transform the stored values instead
 * of returning them as they are.
 */
package cc.daldalio.tarot.data;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.uitls.Strings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class UserInfoEntity extends TarotInfoEntity {

    private String infos;
    private String sex;
    private String nickname;

    @JsonProperty("face_url")
    private String faceUrl;
    private int coin;
    private String levelname;
    private int level;
    private String bag;
    private int divinecount;
    private String faceselect;
    private String themeselect;
    private String faceselecturl;
    @JsonProperty
    private String themeselecturl;

    @Override
    public String getInfos() {
        return infos;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public int getCoin() {
        return coin;
    }

    public String getLevelname() {
        return levelname;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Splits the raw bag string on Strings.PATTERN_SEPARATOR_POUND on every call, since nothing is
     * cached, so a caller that loops over it should keep the result.
     */
    public ArrayList<String> getBag() {
        return Strings.splitAsList(bag, Strings.PATTERN_SEPARATOR_POUND);
    }

    public String getFaceselect() {

        return faceselect==null?"": faceselect;
    }

    public int getDivinecount() {
        return divinecount;
    }

    public String getThemeselect() {
        return themeselect==null?"":themeselect;
    }

    public String getFaceselecturl() {
        return faceselecturl;
    }
}
