/*
 * Registers the app's HTTP setup with the TarotDataSourceContext singleton in one call: the list
 * of three servers with the environment to use, the app identity, and a Base64 decoder. initialize
 * must run before any Tarot request, because the Tarot server reads its user agent fields back
 * from the TarotConfig held by that singleton. Every host and scheme goes through server(), so one
 * system property moves all three servers at once.
 */
package cc.daldalio.tarot.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import cc.daldalio.tarot.BuildConfig;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.http.Base64;
import cc.daldalio.tarot.http.TarotConfig;
import cc.daldalio.tarot.http.TarotDataSourceContext;
import cc.daldalio.tarot.http.TarotServer;

import com.solmero.android.datasource.http.Environment;
import com.solmero.android.datasource.http.Headers;
import com.solmero.android.datasource.http.HttpServer;
import com.solmero.android.datasource.http.ServerManagerConfigure;
import com.solmero.android.datasource.http.UserAgent;
import com.solmero.okhttp.TimeoutConfig;
import com.solmero.presentation.AndroidBuilds;

import okhttp3.Interceptor;

/**
 * 定义平台的一些配置
 */

public class DataSourceConfig {

    public static final String HTTP_SERVER_TAROT = "tarot.api";
    public static final String HTTP_SERVER_WEIBO = "api.weibo.com";
    public static final String HTTP_SERVER_WECHAT = "weixin.api";

    public static final String TAROT_API_VERSION = "201803";

    /**
     * Both environment() and the single Environment of each server use this value, so each server
     * defines exactly the environment that environment() names.
     */
    public static final int HTTP_SERVER_ENV_PROD = 1;

    private DataSourceConfig() {
    }

    /**
     * The system property tarot.server (e.g. http://127.0.0.1:8765) sends the Tarot, Weibo and
     * WeChat servers to a stand-in (stubs/backend/server.py). Unset, the given host and scheme stay.
     */
    private static String server(String given, boolean host) {
        String server = System.getProperty("tarot.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        int index = server.indexOf("://");
        return host ? server.substring(index + 3) : server.substring(0, index);
    }

    public static void initialize(final Context context) {
        TarotDataSourceContext.getInstance().initialize(new ServerManagerConfigure() {
            @Override
            public HttpServer[] servers() {
                // A new array with fresh server instances is built on each call; HTTP_SERVER_TAROT
                // is also returned as the default server name.
                return new HttpServer[]{new Tarot(), new WeixinAuth(), new WeiboAuth()};
            }

            @Override
            public int environment() {
                return HTTP_SERVER_ENV_PROD;
            }

            @Override
            public String defaultServerName() {
                return HTTP_SERVER_TAROT;
            }
        }, new TarotConfig() {
            @Override
            public String getAppName() {
                return "Tarot";
            }

            @Override
            public String getAppVersion() {
                // VERSION_NAME comes from the Gradle build, so the user agent follows each release
                // without code changes.
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public String getAndroidVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public String getChannel() {
                return "cc.daldalio.tarot";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public String getTarotServerName() {
                return HTTP_SERVER_TAROT;
            }

            @Override
            public Interceptor[] getInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public TimeoutConfig getTimeoutConfig() {
                return null;
            }
        }, new Base64.Decoder() {
            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public byte[] decode(String base64) {
                // java.util.Base64 exists only from API 26, hence the runtime check and
                // @TargetApi; older devices use android.util.Base64 with DEFAULT flags. The
                // java.util basic decoder throws IllegalArgumentException on characters outside
                // the Base64 alphabet, such as line breaks.
                if (AndroidBuilds.Version.isAtLeast26Api()) {
                    return java.util.Base64.getDecoder().decode(base64);
                }
                return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
            }
        });
    }

    private static class Tarot extends TarotServer {

        public Tarot() {
            // Only a production environment is defined; its host falls back to the Tarot API host
            // when the property is unset, and requests sit under the "api" root path.
            super(HTTP_SERVER_TAROT, new Environment[]{new Environment(HTTP_SERVER_ENV_PROD) {
                @Override
                public String getHost() {
                    return server("api.tarot-app.example", true);
                }

                @Override
                public String getRootPath() {
                    return "api";
                }
            }});
        }

        @Override
        protected void buildHeaders(Headers headers) {
            // Every Tarot request carries the API version constant and a fixed magiccode header.
            headers.put("version", TAROT_API_VERSION);
            headers.put("magiccode", "YOUR_MAGIC_CODE");
        }

        @Override
        protected void buildUserAgent(UserAgent userAgent) {
            // Depends on the TarotConfig passed to initialize being held by the singleton.
            TarotConfig config = TarotDataSourceContext.getInstance().getTarotConfig();
            // Example fields: Android=<release>, Tarot=1.1.0, ChannelId=cc.daldalio.tarot.
            userAgent.put("Android", config.getAndroidVersion());
            userAgent.put(config.getAppName(), config.getAppVersion());
            userAgent.put("ChannelId", config.getChannel());
        }

        @Override
        public String getScheme() {
            return server("https", false);
        }

        @Override
        public String getSession() {
            // Read from the login manager on each call rather than stored, so it reflects the
            // current login state.
            return AccountHelper.getLoginManager().getSession();
        }
    }

    /**
     * 微信授权的服务器地址
     */
    private static class WeixinAuth extends HttpServer {

        public WeixinAuth() {
            super(HTTP_SERVER_WECHAT, new Environment[]{new Environment(HTTP_SERVER_ENV_PROD) {
                @Override
                public String getHost() {
                    return server("api.weixin.qq.com", true);
                }
            }});
        }

        @Override
        public String getScheme() {
            return server("https", false);
        }
    }

    /**
     * 微博授权的服务器地址
     */
    private static class WeiboAuth extends HttpServer {

        /**
         * Unlike the other two servers, the default host here is the server name constant itself.
         */
        public WeiboAuth() {
            super(HTTP_SERVER_WEIBO, new Environment[]{new Environment(HTTP_SERVER_ENV_PROD) {
                @Override
                public String getHost() {
                    return server(HTTP_SERVER_WEIBO, true);
                }
            }});
        }

        @Override
        public String getScheme() {
            return server("https", false);
        }
    }
}
