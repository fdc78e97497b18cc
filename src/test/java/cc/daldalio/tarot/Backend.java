package cc.daldalio.tarot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in (stubs/backend/server.py) on a free port of 127.0.0.1 for one test
 * class and points the app at it through the tarot.server setting, read when TarotApp starts.
 * Use as: {@code @ClassRule public static Backend backend = new Backend();}
 */
public class Backend extends ExternalResource {
    private final String[] options;
    private Process process;

    public Backend(String... options) {
        this.options = options;
    }

    @Override
    protected void before() throws Throwable {
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/backend/server.py", "--port", "0"));
        command.addAll(Arrays.asList(options));
        process = new ProcessBuilder(command).directory(new File(System.getProperty("user.dir")))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null) {
            throw new IllegalStateException("the backend stand-in did not start");
        }
        System.setProperty("tarot.server", line.substring(line.indexOf("http://")));
    }

    @Override
    protected void after() {
        System.clearProperty("tarot.server");
        process.destroy();
    }

    /**
     * Runs the main looper until the condition holds: background work of the UiBinder hands its
     * results to the main thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a new guest in through the app's own login service and account store, as the login
     * screen does: for tests of screens that need a user.
     */
    public static UserAccountInfo signInAsGuest() {
        return AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(),
                PresentationContext.getInstance().getServiceManager().getLoginService().loginAsGuest(),
                UserAccountInfo.ROLE_GUEST);
    }
}
