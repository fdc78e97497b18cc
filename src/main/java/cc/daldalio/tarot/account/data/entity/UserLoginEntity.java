/*
 * Login response payload read by Jackson, holding the session string and whether the server
 * reports a new player.
 */
package cc.daldalio.tarot.account.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserLoginEntity extends TarotInfoEntity
{
    private String session;

    private boolean isNewPlayer;

    /**
     * The server sends the new-player flag as an int; only 1 becomes true, so 0, 2 or any other
     * value reads as false.
     */
    @JsonProperty("newplayer")
    public void setNewPlayer(int newPlayer)
    {
        isNewPlayer = 1 == newPlayer;
    }

    public String getSession()
    {
        return session;
    }

    public boolean isNewPlayer()
    {
        return isNewPlayer;
    }
}
