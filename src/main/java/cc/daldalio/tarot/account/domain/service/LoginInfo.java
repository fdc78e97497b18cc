/*
 * Mutable holder that is filled step by step with a third-party user's id, nickname, avatar url
 * and gender. Only the platform type is fixed at construction. Every other field stays null until
 * its setter runs.
 */
package cc.daldalio.tarot.account.domain.service;

/**
 * 第三方平台(如 QQ)登录得到的用户信息, 用于 login_thirdplatform.
 */
public class LoginInfo
{
    /**
     * Set once in the constructor, and the only field without a setter.
     */
    private final String fromType;
    private String openID;
    private String nickName;
    private String avatarUrl;
    private String gender;

    public LoginInfo(String fromType)
    {
        this.fromType = fromType;
    }

    public String getFromType()
    {
        return fromType;
    }

    public String getOpenID()
    {
        return openID;
    }

    public void setOpenID(String openID)
    {
        this.openID = openID;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    /**
     * "MALE" 或 "FEMALE".
     */
    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }
}
