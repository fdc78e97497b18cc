/*
 * Holds the version check response as four string fields that Jackson fills from the version,
 * iosurl, androidurl and needupdate keys; needupdate stays text, so callers compare strings rather
 * than a boolean.
 */
package cc.daldalio.tarot.data;

import com.solmero.android.datasource.http.Entity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckVersionEntity implements Entity{

    @JsonProperty("version")
    private String version;
    @JsonProperty("iosurl")
    private String iosurl;
    @JsonProperty("androidurl")
    private String androidurl;
    @JsonProperty("needupdate")
    private String needupdate;

    public String getVersion() {
        return version;
    }

    public String getIosurl() {
        return iosurl;
    }

    public String getAndroidurl() {
        return androidurl;
    }

    public String getNeedupdate() {
        return needupdate;
    }
}
