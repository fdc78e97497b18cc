/*
 * Holds the share configuration in static fields and converts a ShareMsgInfo into each platform's
 * payload. init must run before share, which refuses to start SettingShareActivity while any
 * default text or URL is still null. The activity then reads the defaults again to fill gaps in
 * the message. The Weibo and WeChat builders fetch the icon as a bitmap, while the QQ builders
 * pass the icon URL through in a Bundle.
 */
package cc.daldalio.tarot.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.uitls.BitmapUtils;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;

public class ShareAPI {

  /**
   * Set only by init and read by share and by SettingShareActivity; all stay null until init runs.
   */
  public static String qqAppId;
  public static String weiboAppKey;
  public static String wechatAppId;
  public static String defaultShareUrl;
  public static String defaultShareTitle;
  public static String defaultShareDescription;
  @DrawableRes
  public static int defaultShareIcon;


  public static void init(@NonNull String weiboAppKey, @NonNull String wechatAppId,
                          @NonNull String qqAppId, @NonNull String defaultShareTitle, @NonNull String defaultShareDescription,
                          @NonNull String defaultShareUrl, @DrawableRes int defaultShareIcon) {
    ShareAPI.weiboAppKey = weiboAppKey;
    ShareAPI.wechatAppId = wechatAppId;
    ShareAPI.qqAppId = qqAppId;
    ShareAPI.defaultShareTitle = defaultShareTitle;
    ShareAPI.defaultShareDescription = defaultShareDescription;
    ShareAPI.defaultShareUrl = defaultShareUrl;
    ShareAPI.defaultShareIcon = defaultShareIcon;
  }

  public static void share(Context context, ShareMsgInfo shareMsgInfo) {
    // The check covers only the three default strings; null app ids are still put into the Intent.
    if (defaultShareTitle == null || defaultShareDescription == null || defaultShareUrl == null) {
      toast(context, context.getString(R.string.drshare_parameter_error));
      return;
    }
    Intent intent = new Intent(context, SettingShareActivity.class);
    // Content fields may be null here, and SettingShareActivity replaces empty ones with the
    // defaults.
    intent.putExtra(SettingShareActivity.EXTRA_TITLE, shareMsgInfo.titleInfo);
    intent.putExtra(SettingShareActivity.EXTRA_DESCRIPTION, shareMsgInfo.descriptionInfo);
    intent.putExtra(SettingShareActivity.EXTRA_SHARE_ICON_URL, shareMsgInfo.iconUrlInfo);
    intent.putExtra(SettingShareActivity.EXTRA_SHARE_LINK, shareMsgInfo.urlInfo);
    intent.putExtra(SettingShareActivity.EXTRA_WEIBO_APPKEY, weiboAppKey);
    intent.putExtra(SettingShareActivity.EXTRA_WECHAT_APPID, wechatAppId);
    intent.putExtra(SettingShareActivity.EXTRA_QQ_APPID, qqAppId);
    context.startActivity(intent);
  }

  private static void toast(Context context, String msg) {
    Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    toast.show();
  }

  public static WeiboMultiMessage getWeiboMsg(Context context, ShareMsgInfo shareMsgInfo) {
    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
    weiboMultiMessage.textObject = getWeiBoText(shareMsgInfo);
    weiboMultiMessage.imageObject = getWeiBoImageObj(context, shareMsgInfo);
    return weiboMultiMessage;
  }

  private static TextObject getWeiBoText(ShareMsgInfo shareMsgInfo) {
    TextObject textObject = new TextObject();
    textObject.text = shareMsgInfo.descriptionInfo;
    textObject.title = shareMsgInfo.titleInfo;
    textObject.actionUrl = shareMsgInfo.urlInfo;
    return textObject;
  }

  /**
   * Loads the icon URL through Glide and blocks on get until a 100 by 100 center-cropped bitmap is
   * ready. Any exception falls back to decoding the defaultShareIcon resource, so init must have
   * set that id.
   */
  private static ImageObject getWeiBoImageObj(Context context, ShareMsgInfo shareMsgInfo) {
    ImageObject imageObj = new ImageObject();
    Bitmap bmp;
    try {
      bmp = Glide.with(context)
        .load(shareMsgInfo.iconUrlInfo).asBitmap().centerCrop().into(100, 100).get();
    } catch (Exception ex) {
      bmp = BitmapFactory.decodeResource(context.getResources(), defaultShareIcon);
    }
    imageObj.setImageObject(bmp);
    return imageObj;
  }

  /**
   * Builds the QQ friends Bundle. The image key is added only for a non-null, non-empty URL, so
   * with no icon the link is sent without an image.
   */
  public static Bundle getQQFriendsMsg(ShareMsgInfo shareMsgInfo) {
    String url = shareMsgInfo.urlInfo;
    String imageUrl =shareMsgInfo.iconUrlInfo;
    String title=shareMsgInfo.titleInfo;
    String description=shareMsgInfo.descriptionInfo;
    Bundle bundle = new Bundle();
    bundle.putInt("req_type", 1);
    bundle.putString("title", title);
    bundle.putString("summary", description);
    bundle.putString("targetUrl", url);
    if (imageUrl != null && !imageUrl.isEmpty()) {
      bundle.putString("imageUrl", imageUrl);
    }
    return bundle;
  }

  public static Bundle getQQZoneMsg(ShareMsgInfo shareMsgInfo) {
    String url = shareMsgInfo.urlInfo;
    String imageUrl =shareMsgInfo.iconUrlInfo;
    String title=shareMsgInfo.titleInfo;
    String description=shareMsgInfo.descriptionInfo;
    Bundle bundle = new Bundle();
    bundle.putInt("req_type", 1);
    bundle.putString("title", title);
    bundle.putString("summary", description);
    bundle.putString("targetUrl", url);
    // QZone takes its image as a string list under the same key. With no icon URL the list is put
    // in empty rather than left out.
    ArrayList<String> images = new ArrayList<String>();
    if (imageUrl != null && !imageUrl.isEmpty()) {
      images.add(imageUrl);
    }
    bundle.putStringArrayList("imageUrl", images);
    return bundle;
  }

  /**
   * Wraps the link in a web page object, then attaches the title, the description and a thumbnail
   * that BitmapUtils encodes from the same Glide load and fallback used for the Weibo image.
   */
  public static WXMediaMessage getWeChatMsg(Context context, ShareMsgInfo shareMsgInfo) {
    WXWebpageObject webPage = new WXWebpageObject();
    webPage.webpageUrl = shareMsgInfo.urlInfo;
    WXMediaMessage msg = new WXMediaMessage(webPage);
    msg.title = shareMsgInfo.titleInfo;
    msg.description = shareMsgInfo.descriptionInfo;
    Bitmap bmp;
    try {
      bmp = Glide.with(context)
        .load(shareMsgInfo.iconUrlInfo).asBitmap().centerCrop().into(100, 100).get();
    } catch (Exception ex) {
      bmp = BitmapFactory.decodeResource(context.getResources(), defaultShareIcon);
    }
    msg.thumbData = BitmapUtils.bmpToByteArray(bmp, false);
    return msg;
  }

}
