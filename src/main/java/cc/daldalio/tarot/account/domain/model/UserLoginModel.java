/*
 * Domain result of a login, holding the session and new-player flag, both fixed when it is built
 * because there are no setters.
 */
package cc.daldalio.tarot.account.domain.model;

public class UserLoginModel
{
    private String session;
    private boolean isNewPlayer;

    public UserLoginModel(String session, boolean isNewPlayer)
    {
        this.session = session;
        this.isNewPlayer = isNewPlayer;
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
