/*
 * Carries the nickname, sex code and avatar url that Jackson parses from WeChat's user info reply.
 * The JSON names match the field names. If the reply has no sex field, sex stays at 0, the int
 * default.
 */
package cc.daldalio.tarot.account.data.entity;

import com.solmero.android.datasource.http.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 微信 sns/userinfo 的应答; 只取用到的字段, 其余(openid, province, privilege ...)忽略.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WechatUserInfoEntity implements Entity
{
    private static final long serialVersionUID = 1L;

    private String nickname;

    /**
     * 1 为男性, 2 为女性.
     */
    private int sex;

    private String headimgurl;

    public String getNickname()
    {
        return nickname;
    }

    public int getSex()
    {
        return sex;
    }

    public String getHeadimgurl()
    {
        return headimgurl;
    }
}
