/*
 * Starts the Backend with a newer version on offer and signs in as a guest before opening the main
 * screen. The update dialog must then appear, its positive button must open the download link, and
 * neither the tap nor back may close it.
 */
package cc.daldalio.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check on start, against a server that offers 9.9.9 (StartTest: one that offers none). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @ClassRule
    public static Backend backend = new Backend("--new-version", "9.9.9");

    @Test
    public void theServersNewVersionShowsTheUpdateDialog() {
        Backend.signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the check answers, so the test waits on Robolectric's
        // record of the latest alert dialog instead of reading it at once.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.update_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Only the end of the link is fixed, and the file name carries the version passed to the
        // class rule.
        assertTrue(download.getDataString().endsWith("/files/tarot-9.9.9.apk"));
        // not cancelable: it stays after the tap and after back
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
