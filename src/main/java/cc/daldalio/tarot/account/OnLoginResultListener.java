/*
 * Receives true when an account exists after the login flow ends.
 */
package cc.daldalio.tarot.account;

public interface OnLoginResultListener {
    void onLoginResult(boolean success);
}
