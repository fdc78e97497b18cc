package com.solmero.widget.banner;

/**
 * One banner page: the image to load, where it links, and caller-defined extra data of type T.
 */
public interface LenderBannerItem<T> {

  /**
   * image's resource url
   *
   * @return image url
   */
  String getImageViewUrl();

  /**
   * url linked from the image
   *
   * @return link url
   */
  String getLinkUrl();

  /**
   * extra data attached to the item
   *
   * @return extra info
   */
  T getExtraInfo();

}
