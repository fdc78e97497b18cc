/*
 * Single callback that receives an error message string.
 */
package cc.daldalio.tarot.tarotcircum;

public interface ToastErrorView {

    void toastError(String errorMsg);
}
