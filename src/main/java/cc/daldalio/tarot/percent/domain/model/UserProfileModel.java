/*
 * Mutable bean for the profile, written through setters. sex and divineCount can only be written
 * here, as they have no getters. Each item in use is stored twice, as an id (faceselect,
 * themeselect) and as a url (faceselecturl, themeselecturl), and each half is set separately, so
 * nothing here keeps a pair in step. backpackItemIds and backpackItemCount are also independent,
 * with no check that the count matches the ids.
 */
package cc.daldalio.tarot.percent.domain.model;

/**
 * The user's profile as PercentServiceImpl builds it from UserProfileEntity.
 */
public class UserProfileModel {

    private String faceUrl;

    private String nickName;

    private String sex;

    /**
     * Coin balance as an int, 0 until set.
     */
    private int coin;

    private int divineCount;

    private String levelName;

    /**
     * The level number. levelName holds its display text and is set separately.
     */
    private int level;

    /**
     * Item ids joined by Strings.PATTERN_SEPARATOR_POUND, as the bag field gives them.
     */
    private String backpackItemIds;

    /**
     * Not derived from backpackItemIds. With three ids stored, it still holds only what
     * setBackpackItemCount was given, since nothing here counts them.
     */
    private int backpackItemCount;

    /**
     * Id of the head frame in use.
     */
    private String faceselect;

    /**
     * Url that goes with the head frame id in faceselect.
     */
    private String faceselecturl;

    /**
     * Id of the theme in use.
     */
    private String themeselect;

    /**
     * Url that goes with the theme id in themeselect.
     */
    private String themeselecturl;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDivineCount(int divineCount) {
        this.divineCount = divineCount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBackpackItemIds() {
        return backpackItemIds;
    }

    public void setBackpackItemIds(String backpackItemIds) {
        this.backpackItemIds = backpackItemIds;
    }

    public int getBackpackItemCount() {
        return backpackItemCount;
    }

    public void setBackpackItemCount(int backpackItemCount) {
        this.backpackItemCount = backpackItemCount;
    }

    public String getFaceselect() {
        return faceselect;
    }

    public void setFaceselect(String faceselect) {
        this.faceselect = faceselect;
    }

    public String getFaceselecturl() {
        return faceselecturl;
    }

    public void setFaceselecturl(String faceselecturl) {
        this.faceselecturl = faceselecturl;
    }

    public String getThemeselect() {
        return themeselect;
    }

    public void setThemeselect(String themeselect) {
        this.themeselect = themeselect;
    }

    public String getThemeselecturl() {
        return themeselecturl;
    }

    public void setThemeselecturl(String themeselecturl) {
        this.themeselecturl = themeselecturl;
    }
}
