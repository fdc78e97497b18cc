/*
 * Profile payload from the user-info call. Several JSON keys are mapped onto renamed fields with
 * @JsonProperty, and every field is read-only after deserialization. The bag string is what later
 * drives both the backpack item count and the item-info request.
 */
package cc.daldalio.tarot.percent.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserProfileEntity extends TarotInfoEntity {
    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = 8082096337338956071L;

    /**
     * JSON key face_url is mapped onto the camel-case field name.
     */
    @JsonProperty("face_url")
    private String faceUrl;

    @JsonProperty("nickname")
    private String nickName;

    private String sex;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    private int coin;

    @JsonProperty("divinecount")
    private int divineCount;

    @JsonProperty("levelname")
    private String levelName;

    private int level;

    /**
     * The bag string. PercentServiceImpl counts the pieces Strings.split returns for it and also
     * sends it unchanged as the items field of the item-info call.
     */
    @JsonProperty("bag")
    private String pacakgeItemIds;

    /**
     * Id of the selected head frame; an item is marked selected only when its id equals this
     * value.
     */
    private String faceselect;

    private String faceselecturl;

    /**
     * Id of the selected theme, matched against item ids in the same way as faceselect.
     */
    private String themeselect;

    private String themeselecturl;

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public int getCoin() {
        return coin;
    }

    public int getDivineCount() {
        return divineCount;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevel() {
        return level;
    }

    public String getPacakgeItemIds() {
        return pacakgeItemIds;
    }

    public String getFaceselect() {
        return faceselect;
    }

    public String getFaceselecturl() {
        return faceselecturl;
    }

    public String getThemeselect() {
        return themeselect;
    }

    public String getThemeselecturl() {
        return themeselecturl;
    }
}
