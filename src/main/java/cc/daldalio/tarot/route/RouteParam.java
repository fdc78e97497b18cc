/*
 * Parcelable value object carrying a page URL, its title and optional share fields between
 * components. The two factories fill either the first two or all five fields, and chainable
 * setters can change them afterwards. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package cc.daldalio.tarot.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteParam implements Parcelable {

    private String url;
    private String title;
    private String shareUrl;
    private String shareIconUrl;
    private String shareDescription;

    /**
     * Private, so instances come only from the factories or CREATOR; fields that are never set
     * stay null.
     */
    private RouteParam() {}

    /**
     * The three share fields stay null here, and writeString/readString carry that null through a
     * Parcel round trip.
     */
    public static RouteParam newInstance(String url, String title) {
        RouteParam param = new RouteParam();
        param.url = url;
        param.title = title;

        return param;
    }

    public static RouteParam newInstance(String url, String title, String shareUrl, String shareIconUrl,
                                         String shareDescription) {
        RouteParam param = new RouteParam();
        param.url = url;
        param.title = title;
        param.shareUrl = shareUrl;
        param.shareIconUrl = shareIconUrl;
        param.shareDescription = shareDescription;

        return param;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters return this, so newInstance(u, t).setShareUrl(s) builds and adjusts an instance in
     * one expression.
     */
    public RouteParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RouteParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public RouteParam setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public RouteParam setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
        return this;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public RouteParam setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
        return this;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order url, title, shareUrl, shareIconUrl, shareDescription must match the read
        // order in RouteParam(Parcel); swapping two lines would put values into the wrong fields.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(shareUrl);
        dest.writeString(shareIconUrl);
        dest.writeString(shareDescription);
    }

    protected RouteParam(Parcel in) {
        url = in.readString();
        title = in.readString();
        shareUrl = in.readString();
        shareIconUrl = in.readString();
        shareDescription = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * instances from a Parcel.
     */
    public static final Creator<RouteParam> CREATOR = new Creator<RouteParam>() {
        @Override public RouteParam createFromParcel(Parcel source) {
            return new RouteParam(source);
        }

        @Override public RouteParam[] newArray(int size) {
            return new RouteParam[size];
        }
    };
}
