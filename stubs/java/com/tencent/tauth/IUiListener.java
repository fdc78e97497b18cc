// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth): the answer to a login, a profile
// request or a share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
