/*
 * Hands out one IWXAPI for the app and creates it on demand. The instance is held only through a
 * static SoftReference. If that reference is missing or has been cleared, a new API is created
 * from the app id in manifest meta-data, registered, and cached again.
 */
package cc.daldalio.tarot.wxapi;

import android.content.Context;

import cc.daldalio.tarot.uitls.MetaDatas;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;

public class WeChatApiFactory {
    /**
     * Soft reachability lets the GC reclaim the API under memory pressure; the next call then
     * rebuilds and re-registers it.
     */
    private static SoftReference<IWXAPI> apiRef;

    private WeChatApiFactory()
    {

    }

    public static IWXAPI getCreateIWXAPI(Context context)
    {
        return getBuildIWXAPI(context);
    }

    private static IWXAPI getBuildIWXAPI(Context context)
    {
        IWXAPI iwxapi;
        // The reference is null before the first call; get() returns null after the GC has cleared
        // it.
        if (apiRef != null)
            iwxapi = apiRef.get();
        else
            iwxapi = null;
        if (iwxapi != null)
            return iwxapi;

        IWXAPI api;
        //应用的app id
        String appId = MetaDatas.getMetaData(context, "auth.WeChat.ID");
        api = WXAPIFactory.createWXAPI(context, appId);
        // Registration runs only for a newly built instance; a cached one is returned as it is.
        api.registerApp(appId);
        apiRef = new SoftReference<>(api);
        return api;
    }

}
