/*
 * Supplies this app's share configuration. init hands the fixed app ids, default link and launcher
 * icon to ShareAPI, and share builds a message with the app name and description and starts the
 * share picker. init must run before share, or ShareAPI rejects the request.
 */
package cc.daldalio.tarot.share;

import android.content.Context;
import android.content.res.Resources;

import cc.daldalio.tarot.R;

public class ShareHelper {
  private static final String URL = "http://app.share.example/app_server/app_h5/tarot_h5/#/download";
  private static final String DEFAULT_URL = "http://app.share.example/app/app.php";
  private static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
  private static final String QQ_APPID = "YOUR_QQ_APP_ID";
  private static final String WEIBO_APPKEY = "YOUR_WEIBO_APP_KEY";

  private static final String ICONURL = "http://app.share.example/app_server/app_h5/tarot_h5/app-static/logo.jpg";

  public static void share(Context context) {
    Resources resources = context.getResources();
    ShareMsgInfo shareMsginfo = new ShareMsgInfo(URL, ICONURL,
      resources.getString(R.string.app_name),
      resources.getString(R.string.drshare_dec));
    ShareAPI.share(context, shareMsginfo);
  }

  public static void init(Context context) {
    Resources resources = context.getResources();
    // The app name serves as both the default title and the default description.
    ShareAPI.init(
      WEIBO_APPKEY,
      WECHAT_APPID,
      QQ_APPID,
      resources.getString(R.string.app_name),
      resources.getString(R.string.app_name),
      DEFAULT_URL,
      R.mipmap.ic_launcher
    );
  }
}
