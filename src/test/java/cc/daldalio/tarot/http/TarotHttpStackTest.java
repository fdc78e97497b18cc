/*
 * Calls the data layer directly, with no screen, to check that requests reach the Backend rule's
 * server and that answers come back as entities or exceptions. Each test goes through a different
 * entry point: the login service, CommonRepository, the server manager's environments, and
 * UserRepository.
 */
package cc.daldalio.tarot.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.app.DataSourceConfig;
import cc.daldalio.tarot.data.CheckVersionEntity;
import cc.daldalio.tarot.data.repository.CommonRepository;
import cc.daldalio.tarot.data.repository.UserRepository;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.android.datasource.http.DataSourceContext;
import com.solmero.android.datasource.http.Environment;
import com.solmero.android.datasource.http.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer as TarotApp sets it up: services and repositories found through
 * META-INF/services, Retrofit, TarotRequestConverter, TarotContentConverter and
 * TarotContentParser, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotHttpStackTest {
    /**
     * The new-version argument is what checkVersion is expected to report.
     */
    @ClassRule
    public static Backend backend = new Backend("--new-version", "1.2.0");

    @Test
    public void aGuestLoginRunsFromTheServiceToTheServerAndBack() {
        UserLoginModel model = PresentationContext.getInstance().getServiceManager().getLoginService().loginAsGuest();

        // Any non-empty session counts as a login that went through.
        assertTrue(model.getSession().length() > 0);
    }

    @Test
    public void anAnswerParsesIntoItsEntity() {
        CheckVersionEntity entity = new CommonRepository().checkVersion();

        assertEquals("1.2.0", entity.getVersion());
        // The answer's need-update flag is "yes" for the version the rule was given.
        assertEquals("yes", entity.getNeedupdate());
    }

    @Test
    public void aBaseUrlIsBuiltFromTheEnvironmentAskedForAndZeroMeansTheCurrentOne() {
        HttpServer tarot = DataSourceContext.getInstance().getServerManager().getServer(DataSourceConfig.HTTP_SERVER_TAROT);
        // Registers an environment under the key 2 whose host and root path are overridden.
        tarot.addEnvironment(new Environment(2) {
            @Override
            public String getHost() {
                return "staging.tarot-app.example";
            }

            @Override
            public String getRootPath() {
                return "v2";
            }
        });

        // The no-argument base URL and the one for key 0 are expected to be the same.
        assertEquals(tarot.getBaseUrl(), tarot.getBaseUrl(0));
        // Only the suffix is checked, so any scheme passes; the root path is followed by a slash.
        assertTrue(tarot.getBaseUrl(2).endsWith("://staging.tarot-app.example/v2/"));
    }

    @Test
    public void aRefusedCommandBecomesApiTarotException() {
        // Nobody is signed in, so the session that get_userinfos carries is unknown to the server.
        try {
            new UserRepository().getUserInfo();
            fail("ApiTarotException expected");
        } catch (ApiTarotException e) {
            // The error code is compared as the string "1001", not as a number.
            assertEquals("1001", e.getErrorCode());
        }
    }
}
