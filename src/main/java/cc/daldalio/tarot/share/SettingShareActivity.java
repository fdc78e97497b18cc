/*
 * Runs the share picker. ShareAPI.share starts it with the content and app ids as Intent extras,
 * and each button click builds a ShareMsgInfo and hands it to the WeChat, Weibo or QQ SDK. Results
 * come back three ways: Weibo through onNewIntent into the WbShareCallback methods, QQ through
 * onActivityResult into the IUiListener methods, and WeChat as an Intent posted on OttoBus to
 * result. A successful share asks SharePresenter to report it, and the presenter answers through
 * onReqeustResult, which opens the coin screen on success and closes this one.
 */
package cc.daldalio.tarot.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.otto.OttoBus;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SettingShareActivity extends MVPActivity implements View.OnClickListener, WbShareCallback, IUiListener, ShareView{

  public static final String ACTION_WX_SHARE_SUCCESS = "action_wx_share_success";

  public static final String EXTRA_WECHAT_APPID = "wechat_app_id";
  public static final String EXTRA_QQ_APPID = "qq_app_id";
  public static final String EXTRA_WEIBO_APPKEY = "weibo_app_key";

  public static final String EXTRA_SHARE_LINK = "link";
  public static final String EXTRA_SHARE_ICON_URL = "icon_url";
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_DESCRIPTION = "description";

  private WbShareHandler weiboShare;
  private Tencent tencent;

  private String wechatAppId;
  private String qqAppId;

  private String shareUrl;
  private String title;
  private String description;
  private String shareIconUrl;

  /**
   * Receives Intents posted on OttoBus while registered, and only the WeChat success action
   * counts. The activity finishes right after starting the report request, without waiting for
   * onReqeustResult.
   */
  @Subscribe
  public void result(Intent intent) {
    if (intent != null && ACTION_WX_SHARE_SUCCESS.equals(intent.getAction())) {
      findPresenter(SharePresenter.class).appShare();
      processFinish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    // Any extra may be null. getShareMsgInfo substitutes ShareAPI defaults for empty content
    // fields, while the app ids are used as given.
    wechatAppId = getIntent().getStringExtra(EXTRA_WECHAT_APPID);
    qqAppId = getIntent().getStringExtra(EXTRA_QQ_APPID);

    shareUrl = getIntent().getStringExtra(EXTRA_SHARE_LINK);
    title = getIntent().getStringExtra(EXTRA_TITLE);
    description = getIntent().getStringExtra(EXTRA_DESCRIPTION);
    shareIconUrl = getIntent().getStringExtra(EXTRA_SHARE_ICON_URL);

    findViewById(R.id.share_popup).setOnClickListener(this);
    findViewById(R.id.share_cancel).setOnClickListener(this);
    findViewById(R.id.share_wechat).setOnClickListener(this);
    findViewById(R.id.share_wechat_friends).setOnClickListener(this);
    findViewById(R.id.share_weibo).setOnClickListener(this);
    findViewById(R.id.share_qq).setOnClickListener(this);
    findViewById(R.id.share_qqZone).setOnClickListener(this);
    initWeibo();
    initQQ();
    initWeiXin();
    // Registration here is paired with the unregister call in onDestroy; without it the WeChat
    // result posted on the bus never reaches result.
    OttoBus.register(this);
  }

  /**
   * A subclass overriding this must still supply every view id wired in onCreate, or findViewById
   * returns null and setOnClickListener throws.
   */
  protected int getContentViewId() {
    return R.layout.drshare_layout_shares;
  }

  private void initWeiXin() {

  }

  private void initWeibo() {
    // 创建微博分享接口实例
    weiboShare = new WbShareHandler(this);
    weiboShare.registerApp();
    weiboShare.setProgressColor(0xff33b5e5);
  }

  private void initQQ() {
    if (tencent == null) {
      tencent = Tencent.createInstance(qqAppId, this);
    }
  }

  // 处理微博客户端返回的分享结果
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (weiboShare != null) {
      // Hands the returning Intent to the Weibo SDK with this activity as the callback, so the
      // outcome lands in onWbShareSuccess, onWbShareFail or onWbShareCancel.
      weiboShare.doResultIntent(intent, this);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Any touch that reaches the activity itself rather than a button closes the picker.
    finish();
    return true;
  }

  @Override
  public void onClick(View v) {
    // share_popup is also wired to this listener but matches no case, so a click on it does
    // nothing.
    switch (v.getId()) {
      // 微信好友
      case R.id.share_wechat: {
        doShareWechat(true);
      }
      break;
      //微信朋友圈
      case R.id.share_wechat_friends: {
        doShareWechat(false);
      }
      break;
      case R.id.share_weibo: {
        doWeiBoShare();
      }
      break;
      case R.id.share_qq: {
        doShareToQQFriends();
      }
      break;
      case R.id.share_qqZone: {
        doShareTQzoneFriends();
      }
      break;
      case R.id.share_cancel:
        processFinish();
        break;
    }
  }

  /**
   * Builds the message from the launch extras, replacing a null or empty title, link or
   * description with the matching ShareAPI default. The icon URL has no default and stays null.
   * The QQ builders then leave out the image, and the bitmap builders use the default icon
   * resource when loading fails.
   */
  private ShareMsgInfo getShareMsgInfo() {
    ShareMsgInfo shareMsgInfo = new ShareMsgInfo();
    if (!TextUtils.isEmpty(shareUrl)) {
      shareMsgInfo.setUrlInfo(shareUrl);
    } else {
      shareMsgInfo.setUrlInfo(ShareAPI.defaultShareUrl);
    }
    if (!TextUtils.isEmpty(title)) {
      shareMsgInfo.setTitleInfo(title);
    } else {
      shareMsgInfo.setTitleInfo(ShareAPI.defaultShareTitle);
    }
    if (!TextUtils.isEmpty(shareIconUrl)) {
      shareMsgInfo.setIconUrlInfo(shareIconUrl);
    } else {
      shareMsgInfo.setIconUrlInfo(null);
    }

    if (!TextUtils.isEmpty(description)) {
      shareMsgInfo.setDescriptionInfo(description);
    } else {
      shareMsgInfo.setDescriptionInfo(ShareAPI.defaultShareDescription);
    }
    return shareMsgInfo;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // QQ 好友 / QQ 空间分享的返回
    if (requestCode == 10103
      || requestCode == 10104) {
      // Passes this activity as the IUiListener, so the result arrives in onComplete, onError or
      // onCancel.
      Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (tencent != null) {
      tencent.releaseResource();
    }
    // Balances the register call in onCreate so the bus stops delivering to this destroyed
    // activity.
    OttoBus.unregister(this);
  }

  @Override
  protected AppPresenter[] onCreatePresenter() {
    return new AppPresenter[]{new SharePresenter(this)};
  }


  /**
   * Reports the share but leaves the activity open; it closes when the presenter calls
   * onReqeustResult.
   */
  @Override
  public void onWbShareSuccess() {
    findPresenter(SharePresenter.class).appShare();
    toast(getString(R.string.weibosdk_demo_toast_share_success));
  }

  @Override
  public void onWbShareFail() {
    toast(getString(R.string.weibosdk_demo_toast_share_failed));
  }

  @Override
  public void onWbShareCancel() {
    toast(getString(R.string.weibosdk_demo_toast_share_canceled));
  }

  private void doWeiBoShare() {

    if (!weiboShare.isWbAppInstalled()) {
      toast(getString(R.string.weibosdk_demo_toast_notinstall));
      return;
    }
    // 发送图文消息
    WeiboMultiMessage weiboMessage = ShareAPI.getWeiboMsg(this, getShareMsgInfo());
    weiboShare.shareMessage(weiboMessage, false);
  }

  // 分享到QQ好友
  private void doShareToQQFriends() {
    Bundle bundle = ShareAPI.getQQFriendsMsg(getShareMsgInfo());
    tencent.shareToQQ(this, bundle, this);
  }

  // 分享到QQ空间
  private void doShareTQzoneFriends() {
    Bundle bundle = ShareAPI.getQQZoneMsg(getShareMsgInfo());
    tencent.shareToQzone(this, bundle, this);
  }

  /**
   * As on the Weibo success path, finishing is left to onReqeustResult after the report request.
   */
  @Override
  public void onComplete(Object o) {
    findPresenter(SharePresenter.class).appShare();
    toast(getString(R.string.drshare_settingShare_qqSuccess));
  }

  @Override
  public void onError(UiError uiError) {
    toast(uiError.errorMessage);
    processFinish();
  }

  @Override
  public void onCancel() {
    toast(getString(R.string.drshare_xmlForumMenu_shareCancel));
    processFinish();
  }

  private void toast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  private void processFinish() {
    finish();
  }

  private void doShareWechat(boolean share2Session) {
    // A fresh IWXAPI is created on each click and is registered with the app id from the launch
    // Intent before sending.
    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    boolean appInstalled = wxApi.isWXAppInstalled();
    if (!appInstalled) {
      toast(getString(R.string.drshare_settingShare_noWechatApp));
      return;
    }
    wxApi.registerApp(wechatAppId);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = "webpage" + System.currentTimeMillis();
    req.message = ShareAPI.getWeChatMsg(this, getShareMsgInfo());
    // true 分享给好友，false 分享到朋友圈
    req.scene = share2Session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    wxApi.sendReq(req);
  }

  /**
   * Called by SharePresenter after the report request. On success it opens the coin screen with 10
   * coins and the share-success title; in both cases it closes the picker.
   */
  @Override
  public void onReqeustResult(boolean result) {
    if (result) {
      GetCoinActivity.showCoin(this, 10, getString(R.string.share_success));
    }
    finish();
  }
}
