/*
 * Response payload exposing a user's email and social id, with socialId read from the JSON key
 * "social_id".
 */
package cc.daldalio.tarot.account.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserSocialEntity extends TarotInfoEntity
{
    private String email;
    @JsonProperty("social_id")
    private String socialId;

    public String getEmail()
    {
        return email;
    }

    public String getSocialId()
    {
        return socialId;
    }
}
