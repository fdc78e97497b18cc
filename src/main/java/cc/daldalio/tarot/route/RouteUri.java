/*
 * Describes a nested route as a Uri with a fixed scheme and authority plus optional Bundle
 * arguments, and lets successive handlers walk its path one segment at a time. Builder assembles
 * the Uri and arguments. getCurrentPath and getNextPath read around a cursor that cutPath
 * advances, and the segments are parsed once and cached. Only the Uri and arguments are parcelled,
 * so a route rebuilt from a Parcel starts again at the first segment.
 */
package cc.daldalio.tarot.route;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Preconditions;

import com.solmero.android.support.java.util.Collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 嵌套路由模型.
 * <p>
 * 通过 {@link RouteUri} 可以描述嵌套路由.
 * <p>
 * Scheme format: "route://com.solmero.lender/a/b/d"
 * <p>
 * @see RouteDispatcher
 */
public class RouteUri implements Parcelable, Comparable<RouteUri> {

    /**
     * Builder stamps these two values on every Uri it makes, and RouteManager dispatches only
     * routes whose Uri matches both.
     */
    static final String SCHEME = "route";
    static final String AUTHORITY = "com.solmero.lender";

    private Uri uri;
    private Bundle args;
    /**
     * Cursor into the path segments. It starts at 0 and only cutPath changes it, so each handler
     * sees the route from where the previous one stopped.
     */
    private int segmentIndex;
    private List<String> pathSegments;

    public RouteUri(Uri uri) {
        Preconditions.checkNotNull(uri, "Uri == null");
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getArguments() {
        return args;
    }

    public String getCurrentPath() {
        return getPath(segmentIndex);
    }

    public String getNextPath() {
        return getPath(segmentIndex + 1);
    }

    private String getPath(int index) {
        List<String> list = getPathSegments();
        // An index past the end yields an empty string instead of throwing; for the path home/wish
        // at index 1, getCurrentPath returns "wish" and getNextPath returns "".
        return index < Collections.size(list) ? list.get(index) : "";
    }

    /**
     * Package-private so that only routing code can advance the cursor; after one call on
     * home/wish the current path moves from "home" to "wish".
     */
    void cutPath() {
        segmentIndex++;
    }

    private List<String> getPathSegments() {
        List<String> list = pathSegments;
        // The segments are parsed from the Uri on first use and are not parcelled, so they are
        // parsed again after unparcelling.
        if (list == null) {
            pathSegments = list = uri.getPathSegments();
        }
        return list;
    }

    @Override public int compareTo(RouteUri o) {
        // Routes are ordered by their Uri alone; the arguments and the cursor position do not
        // affect the result.
        return uri.compareTo(o.uri);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeBundle(args);
    }

    protected RouteUri(Parcel source) {
        // This constructor skips the null check of the public one, so getUri can return null;
        // RouteManager checks for that case.
        uri = source.readParcelable(Uri.class.getClassLoader());
        args = source.readBundle(RouteUri.class.getClassLoader());
    }

    public static final Creator<RouteUri> CREATOR = new Creator<RouteUri>() {
        @Override public RouteUri createFromParcel(Parcel source) {
            return new RouteUri(source);
        }

        @Override public RouteUri[] newArray(int size) {
            return new RouteUri[size];
        }
    };

    /**
     * Each Builder starts with the fixed scheme and authority, and addPath appends segments in
     * call order: addPath("home").addPath("wish") yields the path /home/wish.
     */
    public static final class Builder {

        private Uri.Builder uBuilder;
        private Bundle args;

        public Builder() {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(SCHEME);
            builder.authority(AUTHORITY);
            uBuilder = builder;
        }

        public Builder addPath(String path) {
            uBuilder.appendPath(path);
            return this;
        }

        public Builder addArgument(String key, Parcelable value) {
            getBundle().putParcelable(key, value);
            return this;
        }

        public Builder addArgument(String key, Serializable value) {
            getBundle().putSerializable(key, value);
            return this;
        }

        public Builder addArgument(String key, CharSequence value) {
            getBundle().putCharSequence(key, value);
            return this;
        }

        public Builder addArgument(String key, int value) {
            getBundle().putInt(key, value);
            return this;
        }

        public Builder addArgument(String key, float value) {
            getBundle().putFloat(key, value);
            return this;
        }

        public Builder addArgument(String key, double value) {
            getBundle().putDouble(key, value);
            return this;
        }

        public Builder addArgument(String key, short value) {
            getBundle().putShort(key, value);
            return this;
        }

        public Builder addArgument(String key, long value) {
            getBundle().putLong(key, value);
            return this;
        }

        public Builder addArgument(String key, boolean value) {
            getBundle().putBoolean(key, value);
            return this;
        }

        public Builder addArgument(String key, byte value) {
            getBundle().putByte(key, value);
            return this;
        }

        public Builder addArgument(String key, char value) {
            getBundle().putChar(key, value);
            return this;
        }

        public Builder addArgument(String key, ArrayList<Parcelable> list) {
            getBundle().putParcelableArrayList(key, list);
            return this;
        }

        public RouteUri build() {
            RouteUri routeUri = new RouteUri(uBuilder.build());
            routeUri.args = args;
            return routeUri;
        }

        /**
         * The Bundle is created only when the first argument is added, so for a route built
         * without arguments getArguments returns null.
         */
        private Bundle getBundle() {
            Bundle bundle = args;
            if (bundle == null) args = bundle = new Bundle();
            return bundle;
        }
    }
}
