/*
 * Application startup: loads the skin, configures data sources and the view observer factory,
 * registers the Weibo SDK and share helper, then starts GrowingIO tracking of all fragments tagged
 * with the install channel.
 */
package cc.daldalio.tarot;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cc.daldalio.tarot.app.DataSourceConfig;
import cc.daldalio.tarot.app.TarotViewObserverFactory;
import cc.daldalio.tarot.share.ShareHelper;

import com.solmero.presentation.AppActivityContext;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

import skin.support.SkinCompatManager;

public class TarotApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //套用皮肤
        SkinCompatManager.init(this).loadSkin();
        DataSourceConfig.initialize(this);

        // The factory is installed here, before any activity is created, since
        // Application.onCreate runs first.
        AppActivityContext.getInstance().initialize(new TarotViewObserverFactory());

        //微博分享
        WbSdk.install(this, new AuthInfo(this,
                "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        ShareHelper.init(this);

        //GrowingIO
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(getChannel()));

    }

    private String getChannel() {
        // This default is returned only when the package lookup throws; otherwise the result is
        // whatever the manifest meta-data holds under channel_name.
        String msg = "qq";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            msg = info.metaData.getString("channel_name");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("Tarot", " msg == " + msg);
        return msg;
    }


}
