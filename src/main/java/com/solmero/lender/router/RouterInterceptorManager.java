/*
 * Loads router interceptors named in the lender_router_interceptor_config application meta-data
 * XML and runs every opened URI through them. The first open builds the pool. The name attribute
 * of each interceptor element is taken as a class name, instantiated with its public no-argument
 * constructor and added in document order. Later opens reuse that pool.
 */
package com.solmero.lender.router;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.text.TextUtils;

import com.solmero.lender.router.interceptor.RouterInterceptor;
import com.solmero.lender.router.interceptor.RouterInterceptorPool;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 路由拦截器管理
 */
class RouterInterceptorManager {

    private RouterInterceptorPool routerInterceptorPool;

    private static final String MEATA_DATA_NAME     = "lender_router_interceptor_config";
    private static final String TAG_NAME            = "interceptor";
    private static final String ITEM_INTERCEPTOR_ATTRIBUTE_NAME   = "name";

    public void open(Context context, Uri uri, Object... param) {
        // Must run before execute, since the pool field is null until the first call.
        initRouterIntorcepterPool(context);
        routerInterceptorPool.execute(context, uri, param);
    }


    private void initRouterIntorcepterPool(Context context) {
        if (routerInterceptorPool != null) {
            return;
        }
        // Assigned before the meta-data is read, so a missing or broken XML leaves an empty pool
        // that is never reloaded.
        routerInterceptorPool = new RouterInterceptorPool();
        ArrayList<String> metaData = getMetaData(context);
        if (metaData == null) {
            return;
        }
        for (String interceptorClsName : metaData) {
            // Classes that cannot be found, lack a public no-argument constructor, throw while
            // being constructed, or do not implement RouterInterceptor are skipped silently.
            try {
                Object o = Class.forName(interceptorClsName).getConstructor().newInstance();
                routerInterceptorPool.add((RouterInterceptor) o);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for a null Context or any parse failure, including the IllegalArgumentException
     * thrown when the meta-data entry is absent.
     */
    private ArrayList<String>  getMetaData(Context applicationContext) {
        if (applicationContext == null) {
            return null;
        }
        try {
           return parsePathStrategy(applicationContext);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Collects the non-empty name attributes of interceptor elements in order, and returns an
     * empty list, not null, when none match.
     */
    private static ArrayList<String> parsePathStrategy(Context context) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException {
        ArrayList<String> interceptors = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        XmlResourceParser metaDataXML = applicationInfo.loadXmlMetaData(packageManager, MEATA_DATA_NAME);
        if (metaDataXML == null) {
            throw new IllegalArgumentException("Missing " + MEATA_DATA_NAME);
        }

        int eventType = metaDataXML.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if(eventType == XmlPullParser.START_TAG && TAG_NAME.equals(metaDataXML.getName())){
                String intercepterCls = metaDataXML.getAttributeValue(null, ITEM_INTERCEPTOR_ATTRIBUTE_NAME);

                if (!TextUtils.isEmpty(intercepterCls)) {
                    interceptors.add(intercepterCls);
                }
            }
            eventType = metaDataXML.next();
        }

        return interceptors;

    }
}
