/*
 * Lets both bingo entities travel between Android components. writeToParcel stores each one as a
 * Java Serializable, and CREATOR rebuilds the model through the Parcel constructor, which reads
 * them back.
 */
package cc.daldalio.tarot.data.fortune;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the bingo bonus list and the bingo bonus result.
 */
public class GiftBoxModel implements Parcelable {

    private BingoBonusListEntity bingoBonusListEntity;
    private BingoBonusEntity bingoBonusEntity;

    public BingoBonusListEntity getBingoBonusListEntity() {
        return bingoBonusListEntity;
    }

    public BingoBonusEntity getBingoBonusEntity() {
        return bingoBonusEntity;
    }

    public void setBingoBonusListEntity(BingoBonusListEntity bingoBonusListEntity) {
        this.bingoBonusListEntity = bingoBonusListEntity;
    }

    public void setBingoBonusEntity(BingoBonusEntity bingoBonusEntity) {
        this.bingoBonusEntity = bingoBonusEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order must match the read order in the Parcel constructor, list first, or the
        // constructor casts the wrong object and throws ClassCastException. Null fields are
        // written and read back as null.
        dest.writeSerializable(bingoBonusListEntity);
        dest.writeSerializable(bingoBonusEntity);
    }

    public GiftBoxModel(){}

    /**
     * Both entities go through Java serialization, so any type they hold must stay Serializable.
     */
    protected GiftBoxModel(Parcel in) {

        bingoBonusListEntity = (BingoBonusListEntity) in.readSerializable();
        bingoBonusEntity = (BingoBonusEntity) in.readSerializable();
    }

    public static final Parcelable.Creator<GiftBoxModel> CREATOR = new Parcelable.Creator<GiftBoxModel>() {
        @Override
        public GiftBoxModel createFromParcel(Parcel source) {
            return new GiftBoxModel(source);
        }

        @Override
        public GiftBoxModel[] newArray(int size) {
            return new GiftBoxModel[size];
        }
    };
}
