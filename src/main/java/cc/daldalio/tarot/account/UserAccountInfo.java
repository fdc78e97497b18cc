/*
 * Immutable login state for one user (session token, role and new-player flag), passed between
 * components as a Parcelable and rebuilt from AccountManager user data stored under the EXTRA_
 * keys.
 */
package cc.daldalio.tarot.account;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAccountInfo implements Parcelable {
    /**
     * The only two roles login accepts; isGuest compares against ROLE_GUEST.
     */
    public final static int ROLE_GUEST = 0x1001;
    public final static int ROLE_OFFICIAL = 0x1002;
    static final String EXTRA_SESSION = "accountSession";
    static final String EXTRA_ROLE = "accountRole";
    static final String EXTRA_IS_NEW_PLAYER = "accountIsNewPlayer";
    public static final Creator<UserAccountInfo> CREATOR = new Creator<UserAccountInfo>() {
        @Override
        public UserAccountInfo createFromParcel(Parcel in) {
            return new UserAccountInfo(in);
        }

        @Override
        public UserAccountInfo[] newArray(int size) {
            return new UserAccountInfo[size];
        }
    };
    private final String session;
    private final int role;
    private final boolean isNewPlayer;

    /**
     * Placeholder for no login: empty session, guest role, new player.
     */
    UserAccountInfo() {
        session = "";
        role = UserAccountInfo.ROLE_GUEST;
        isNewPlayer = true;
    }

    UserAccountInfo(String session, int role, boolean isNewPlayer) {
        this.session = session;
        this.role = role;
        this.isNewPlayer = isNewPlayer;
    }

    public String getSession() {
        return session;
    }

    public int getRole() {
        return role;
    }

    public boolean isNewPlayer() {
        return isNewPlayer;
    }

    public boolean isGuest() {
        return role == ROLE_GUEST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, int, byte must match the read order in the Parcel constructor,
        // or fields are read from the wrong offsets.
        dest.writeString(this.session);
        dest.writeInt(this.role);
        dest.writeByte((byte) (this.isNewPlayer ? 1 : 0));
    }

    protected UserAccountInfo(Parcel in) {
        this.session = in.readString();
        this.role = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.isNewPlayer = in.readByte() != 0;
    }
}
