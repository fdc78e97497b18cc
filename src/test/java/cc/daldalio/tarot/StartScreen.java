/*
 * Starts the app the way the launcher would and follows each activity a screen starts until one
 * starts nothing, then checks that a user with no account ends on sign-in. The launch intent comes
 * from the package manager, open builds each intent into a set-up activity, and the loop keeps the
 * last intent so its extras can be checked. collectTexts gathers the final screen's visible texts
 * for printing. The decor view is then drawn into a bitmap and saved as a PNG, which the native
 * graphics mode makes real pixels for.
 */
package cc.daldalio.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.daldalio.tarot.account.presentation.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the backend stand-in, then the app from the manifest's launcher activity,
 * followed as a new user would; prints the screen's visible texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * A single Backend wraps every test of the class as a JUnit class rule.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void startFromTheLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TarotApp);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = open(intent);
        // Each opened screen may start another, which the loop opens in turn. The loop leaves
        // intent holding the last screen's intent, which the extra check below needs, and it ends
        // at a screen that starts nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; intent = next) {
            screen = open(next);
        }
        // nobody is signed in: the launcher leads to sign-in and says it came from there
        assertTrue(screen instanceof LoginActivity);
        assertEquals(WelcomeActivity.class.getName(), intent.getStringExtra(LoginActivity.EXTRA_ENTER_FROM));

        View decor = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows:" + texts);
        assertTrue(texts.length() > 0);
        // createBitmap throws on a zero width or height, so this relies on setup having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream creates no
        // directories, so target must already exist there.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: target/start-screen.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded and narrowed to an Activity subclass. An intent
        // without a component fails here, and a class that is not an activity makes asSubclass
        // throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, post-create, resume and visible, so it
        // can be drawn and the activities it starts are recorded.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks the ancestors, so a view under a hidden parent adds nothing either.
        if (!view.isShown()) {
            return;
        }
        // A TextView with empty text falls to the else branch, where nothing happens, since a
        // TextView is not a ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so the texts come out in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
