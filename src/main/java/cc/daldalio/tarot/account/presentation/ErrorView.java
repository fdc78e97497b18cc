/*
 * Lets a screen show an error from either a plain message or a string resource id.
 */
package cc.daldalio.tarot.account.presentation;

import android.support.annotation.StringRes;

interface ErrorView
{
    void showError(String message);

    void showError(@StringRes int id);
}
