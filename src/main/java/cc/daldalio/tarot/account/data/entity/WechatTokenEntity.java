/*
 * Holds the two fields read from WeChat's token reply. Jackson maps access_token to accessToken
 * through JsonProperty, while openid keeps its JSON name. Fields missing from the reply stay null.
 */
package cc.daldalio.tarot.account.data.entity;

import com.solmero.android.datasource.http.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 微信 sns/oauth2/access_token 的应答; 只取用到的字段, 其余(expires_in, refresh_token, scope ...)忽略.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WechatTokenEntity implements Entity
{
    private static final long serialVersionUID = 1L;

    @JsonProperty("access_token")
    private String accessToken;

    private String openid;

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getOpenid()
    {
        return openid;
    }
}
