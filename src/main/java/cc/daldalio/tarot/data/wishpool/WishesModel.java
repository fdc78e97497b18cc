/*
 * Bundles the user info and the wish pool reply into one Parcelable so both can be passed
 * together. writeToParcel stores each entity as a Serializable, and the Parcel constructor reads
 * them back in the same order: user first, then wishes. The write order and the read order must
 * stay in step. Android rebuilds instances through CREATOR.
 */
package cc.daldalio.tarot.data.wishpool;

import android.os.Parcel;
import android.os.Parcelable;

import cc.daldalio.tarot.data.UserInfoEntity;

public class WishesModel implements Parcelable {

    private UserInfoEntity userInfoEntity;
    private WishesEntity wishesEntity;

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public WishesEntity getWishesEntity() {
        return wishesEntity;
    }

    public void setWishesEntity(WishesEntity wishesEntity) {
        this.wishesEntity = wishesEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.userInfoEntity);
        dest.writeSerializable(this.wishesEntity);
    }

    public WishesModel() {
    }

    /**
     * Reads must follow the write order; swapping them would cast each object to the other type
     * and throw ClassCastException.
     */
    protected WishesModel(Parcel in) {
        this.userInfoEntity = (UserInfoEntity)in.readSerializable();
        this.wishesEntity = (WishesEntity) in.readSerializable();
    }

    public static final Parcelable.Creator<WishesModel> CREATOR = new Parcelable.Creator<WishesModel>() {
        @Override
        public WishesModel createFromParcel(Parcel source) {
            return new WishesModel(source);
        }

        @Override
        public WishesModel[] newArray(int size) {
            return new WishesModel[size];
        }
    };
}
