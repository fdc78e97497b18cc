/*
 * Lets SharePresenter tell the share screen whether reporting the share succeeded.
 */
package cc.daldalio.tarot.share;

public interface ShareView {
  void onReqeustResult(boolean result);
}
