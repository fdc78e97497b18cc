package cc.daldalio.tarot.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cc.daldalio.tarot.app.PresentationContextStub;
import cc.daldalio.tarot.data.CheckVersionEntity;
import cc.daldalio.tarot.data.repository.CommonRepository;
import cc.daldalio.tarot.data.repository.RepositoryManagerImpl;

import com.solmero.android.datasource.http.Environment;
import com.solmero.android.datasource.http.Headers;
import com.solmero.android.datasource.http.HttpServer;
import com.solmero.android.datasource.http.ServerManagerConfigure;
import com.solmero.okhttp.TimeoutConfig;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs CommonRepository through ApiRepository, Retrofit, TarotRequestConverter,
 * TarotResponseConverter/TarotContentConverter and TarotContentParser against a local server.
 * Robolectric, because Retrofit picks its Android platform when android.os.Build is present.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotHttpStackTest {
    private static com.sun.net.httpserver.HttpServer server;
    private static volatile String answer;
    private static volatile String lastPath;
    private static volatile String lastBody;
    private static final String HOST = System.getProperty("tarot.test.host", "127.0.0.1");

    @BeforeClass
    public static void startServer() throws IOException {
        server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        server.createContext("/", TarotHttpStackTest::handle);
        server.start();
    }

    /**
     * After the application's own setup, so the test server replaces the configured ones.
     */
    @Before
    public void pointTheTarotServerAtTheTestServer() {
        final String address = HOST + ":" + server.getAddress().getPort();
        TarotDataSourceContext.getInstance().initialize(new ServerManagerConfigure() {
            @Override public int environment() { return 1; }
            @Override public String defaultServerName() { return "tarot.api"; }
            @Override public HttpServer[] servers() {
                return new HttpServer[]{new TarotServer("tarot.api", new Environment[]{new Environment(1) {
                    @Override public String getHost() { return address; }
                    @Override public String getRootPath() { return "api"; }
                }}) {
                    @Override public String getScheme() { return "http"; }
                    @Override public String getSession() { return "session-1"; }
                    @Override protected void buildHeaders(Headers headers) {
                        headers.put("version", "201803");
                        headers.put("magiccode", "test");
                    }
                }};
            }
        }, new TarotConfig() {
            @Override public String getAppName() { return "Tarot"; }
            @Override public String getAppVersion() { return "1.1.0"; }
            @Override public String getAndroidVersion() { return "15"; }
            @Override public String getChannel() { return "test"; }
            @Override public String getTarotServerName() { return "tarot.api"; }
            @Override public TimeoutConfig getTimeoutConfig() { return null; }
            @Override public Interceptor[] getInterceptors() { return new Interceptor[0]; }
            @Override public boolean isDebug() { return false; }
        }, src -> java.util.Base64.getDecoder().decode(src));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        lastPath = exchange.getRequestURI().getPath();
        lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void repositoryManagerIsRegistered() {
        // Found through META-INF/services, as PresentationContext finds it.
        assertTrue(PresentationContextStub.getRepositoryManager() instanceof RepositoryManagerImpl);
    }

    @Test
    public void answerParsesIntoItsEntity() {
        answer = "{\"command\":\"check_version\",\"code\":\"0\",\"infos\":\"\",\"data\":"
                + "{\"version\":\"1.2.0\",\"iosurl\":\"\",\"androidurl\":\"http://x/a.apk\",\"needupdate\":\"1\"}}";

        CheckVersionEntity entity = new CommonRepository().checkVersion();

        assertEquals("1.2.0", entity.getVersion());
        assertEquals("1", entity.getNeedupdate());
        assertEquals("/api", lastPath);
        assertTrue(lastBody, lastBody.contains("\"command\":\"check_version\""));
        assertTrue(lastBody, lastBody.contains("\"version\":\"201803\""));
    }

    @Test
    public void nonZeroCodeThrowsApiTarotException() {
        answer = "{\"command\":\"check_version\",\"code\":\"1001\",\"infos\":\"bad request\",\"data\":null}";
        try {
            new CommonRepository().checkVersion();
            fail("ApiTarotException expected");
        } catch (ApiTarotException e) {
            assertEquals("1001", e.getErrorCode());
            assertEquals("bad request", e.getMessage());
            assertEquals(10003, e.getCode());
        }
    }
}
