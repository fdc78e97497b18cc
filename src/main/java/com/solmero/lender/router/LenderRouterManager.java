package com.solmero.lender.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LenderRouterManager {
    /**
     * Name of the application meta-data entry whose XML resource holds item elements with key and
     * value attributes, each mapping one router path to another.
     */
    private static final String MEATA_DATA_NAME     = "lender_router_map_config";
    private static final String TAG_NAME            = "item";
    private static final String ITEM_ATTRIBUTE_KEY   = "key";
    private static final String ITEM_ATTRIBUTE_VALUE   = "value";
    private RouterConfiguration configuration;
    /**
     * Rewrite table from the meta-data XML. It stays null while the XML is missing, unreadable or
     * holds no usable items, and in that case loading is tried again on the next call.
     */
    private HashMap<String,String> routerMap;

    public Intent getIntent(Context context, Uri uri) throws ClassNotFoundException {
        if (uri == null) {
            throw new IllegalUriException("uri == null");
        }
        // The Context serves both path mapping and the Intent; a route that is not found ends in
        // ActivityNotFoundException carrying the URI.
        ActivityInfo activityInfo = getConfiguration().findActivity(routerMapResult(context, uri));
        if (activityInfo == null) {
            throw new ActivityNotFoundException(uri.toString());
        }
        ArrayList<ActivityInfo.Parameter> parameters = activityInfo.getParameters();
        if (activityInfo.getClass() == null) {
            throw new ClassNotFoundException(uri.toString());
        }
        Intent intent = new Intent(context, activityInfo.getActivity());
        if (parameters != null && !parameters.isEmpty()) {
            Iterator<ActivityInfo.Parameter> iter = parameters.iterator();
            while (iter.hasNext()) {
                ActivityInfo.Parameter parameter = iter.next();
                //判空参数，防止出现脏参数导致运行异常
                if (isNameEmpty(parameter) || isParamEmpty(uri, parameter.getName())) {
                    continue;
                }
                Class<?> type = parameter.getType();
                String paramName = parameter.getName();
                // Primitive types map to typed extras, and any other declared type, String
                // included, is put as a String. For "?count=abc" with int type the parse fails and
                // the extra is 0.
                if (int.class.equals(type)) {
                    intent.putExtra(paramName, RouterUtils.getInt(uri, paramName));
                } else if (boolean.class.equals(type)) {
                    intent.putExtra(paramName, RouterUtils.getBoolean(uri, paramName));
                } else if (long.class.equals(type)) {
                    intent.putExtra(paramName, RouterUtils.getLong(uri, paramName));
                } else if (float.class.equals(type)) {
                    intent.putExtra(paramName, RouterUtils.getFloat(uri, paramName));
                } else if (double.class.equals(type)) {
                    intent.putExtra(paramName, RouterUtils.getDouble(uri, paramName));
                } else {
                    intent.putExtra(paramName, RouterUtils.getString(uri, paramName));
                }

            }
        }

        return intent;
    }

    private static boolean isNameEmpty(ActivityInfo.Parameter parameter) {
        return parameter.getName() == null || parameter.getName().isEmpty();
    }

    private static boolean isParamEmpty(Uri uri, String s) {
        return uri == null || s == null || uri.getQueryParameter(s) == null || uri.getQueryParameter(s).isEmpty();
    }

    /**
     * Takes the first implementation the service loader yields and calls initialize once before
     * caching it, so routes are registered before the first lookup.
     */
    private RouterConfiguration getConfiguration() {
        RouterConfiguration temp = this.configuration;
        if (temp == null) {
            temp = RouterUtils.findImplement(RouterConfiguration.class);
            temp.initialize();
            this.configuration = temp;
        }
        return temp;
    }

    private String routerMapResult(Context applicationContext, Uri uri) {
        if (applicationContext == null || uri == null) {
            return null;
        }

        String routerPath = null;

        try {
            if (routerMap == null) {
                routerMap = parsePathStrategy(applicationContext);
            }
        } catch (Exception ignored) {
        }

        routerPath = getRouterPath(uri);

        if (routerMap != null) {
            String url = routerMap.get(routerPath);
            if (!TextUtils.isEmpty(url)) {
                routerPath = url;
            }
        }

        return routerPath;
    }

    private static String getRouterPath(Uri uri) {
        if (uri == null) {
            return "";
        }

        // Drops the query and fragment; Uri.getPath returns the decoded path.
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }

    /**
     * Walks the pull-parser events until END_DOCUMENT, keeping item elements whose key and value
     * are both non-empty; a later duplicate key replaces the earlier one. Returns null if no item
     * qualified, and closes the parser in every case.
     */
    private static HashMap<String, String> parsePathStrategy(Context context) throws PackageManager.NameNotFoundException, IOException, XmlPullParserException {
        HashMap<String,String> parseResult = null;

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        XmlResourceParser metaDataXML = applicationInfo.loadXmlMetaData(packageManager, MEATA_DATA_NAME);
        if (metaDataXML == null) {
            // A missing meta-data entry surfaces as IllegalArgumentException, which
            // routerMapResult catches.
            throw new IllegalArgumentException("Missing " + MEATA_DATA_NAME + ".xml");
        }

        try {
            int eventType = metaDataXML.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG && TAG_NAME.equals(metaDataXML.getName())){
                    String key = metaDataXML.getAttributeValue(null, ITEM_ATTRIBUTE_KEY);
                    String value = metaDataXML.getAttributeValue(null, ITEM_ATTRIBUTE_VALUE);

                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        if (parseResult == null) {
                            parseResult = new HashMap<>();
                        }
                        parseResult.put(key,value);
                    }
                }
                eventType = metaDataXML.next();
            }
        } finally {
            metaDataXML.close();
        }

        return parseResult;
    }
}
