/*
 * Carries the link, icon URL, title and description of one share through the share classes. The
 * fields are public and mutable, each setter returns the same object so calls can be chained, and
 * the no-argument constructor leaves every field null.
 */
package cc.daldalio.tarot.share;

public class ShareMsgInfo {
  public String urlInfo;
  public String iconUrlInfo;
  public String titleInfo;
  public String descriptionInfo;

  public ShareMsgInfo() {

  }

  public ShareMsgInfo(String urlInfo, String iconUrlInfo, String titleInfo, String descriptionInfo) {
    this.urlInfo = urlInfo;
    this.iconUrlInfo = iconUrlInfo;
    this.titleInfo = titleInfo;
    this.descriptionInfo = descriptionInfo;
  }

  public ShareMsgInfo setUrlInfo(String urlInfo) {
    this.urlInfo = urlInfo;
    return this;
  }

  public ShareMsgInfo setIconUrlInfo(String iconUrlInfo) {
    this.iconUrlInfo = iconUrlInfo;
    return this;
  }

  public ShareMsgInfo setTitleInfo(String titleInfo) {
    this.titleInfo = titleInfo;
    return this;
  }

  public ShareMsgInfo setDescriptionInfo(String descriptionInfo) {
    this.descriptionInfo = descriptionInfo;
    return this;
  }
}
