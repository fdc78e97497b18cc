/*
 * Carries the name, gender letter and large avatar url from Weibo's user reply. The field names
 * match the JSON keys, which is why avatar_large keeps its underscore. Fields missing from the
 * reply stay null.
 */
package cc.daldalio.tarot.account.data.entity;

import com.solmero.android.datasource.http.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 微博 2/users/show.json 的应答; 只取用到的字段, 其余忽略.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeiboUserEntity implements Entity
{
    private static final long serialVersionUID = 1L;

    private String name;

    /**
     * "m" 男, "f" 女, "n" 未知.
     */
    private String gender;

    private String avatar_large;

    public String getName()
    {
        return name;
    }

    public String getGender()
    {
        return gender;
    }

    public String getAvatar_large()
    {
        return avatar_large;
    }
}
