/*
 * Callbacks through which SignPresenter returns sign data or reports a failure.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import cc.daldalio.tarot.data.SignEntity;

public interface SignView {

  void delegateSignInfo(SignEntity data);

  void onSignFail();
}
