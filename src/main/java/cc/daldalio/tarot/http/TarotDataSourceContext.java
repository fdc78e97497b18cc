/*
 * A single shared instance that wires up the Tarot HTTP stack. initialize registers this object
 * with the base data-source context, along with a Retrofit-backed OkHttp factory and a header
 * factory. It then stores the config and the Base64 decoder, and finally initializes the OkHttp
 * context with the same config. After that, only the server whose name matches getTarotServerName
 * gets Tarot request and response converters, and every other server gets null. Every response
 * parser wraps a TarotContentParser.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.datasource.http.DataSourceContext;
import com.solmero.android.datasource.http.HttpServer;
import com.solmero.android.datasource.http.ResponseParser;
import com.solmero.android.datasource.http.ServerManagerConfigure;
import cc.daldalio.tarot.uitls.Strings;
import com.solmero.okhttp.FillResponseParser;
import com.solmero.okhttp.OkHttpContext;
import com.solmero.okhttp.OkHttpFactory;
import com.solmero.okhttp.OkHttpRetrofitFactory;
import com.solmero.okhttp.RequestConverter;
import com.solmero.okhttp.ResponseConverter;

/** Tarot环境。 */
public final class TarotDataSourceContext extends DataSourceContext implements OkHttpFactory {
    private TarotConfig tarotConfig;
    private Base64.Decoder decoder;

    private TarotDataSourceContext() {
    }

    public static TarotDataSourceContext getInstance() {
        return Singleton.instance;
    }

    /** 初始化数据源环境{@link TarotDataSourceContext}。*/
    public void initialize(
            ServerManagerConfigure configure,
            TarotConfig tarotConfig,
            Base64.Decoder decoder) {
        // This runs before the argument checks below, so the base context is already set up even
        // when one of those checks throws.
        this.initialize(this, configure, new OkHttpRetrofitFactory(), new TarotHttpHeaderFactory());
        if (tarotConfig == null) {
            throw new NullPointerException("tarotConfig == null");
        }

        if (decoder == null) {
            throw new NullPointerException("decoder == null");
        }

        this.tarotConfig = tarotConfig;
        this.decoder = decoder;

        // Passes this object as the OkHttpFactory; it comes after tarotConfig is assigned because
        // the converter factories below read that field.
        OkHttpContext.getInstance().initialize(this, tarotConfig);
    }

    /**
     * Package-private; Base64.getDecoder reaches the decoder only through this method.
     */
    Base64.Decoder getBase64Decoder() {
        return this.decoder;
    }

    @Override
    public ResponseParser newResponseParser() {
        return new FillResponseParser(new TarotContentParser());
    }

    public TarotConfig getTarotConfig() {
        return this.tarotConfig;
    }

    @Override
    public RequestConverter newRequestConverter(HttpServer server) {
        // Throws NullPointerException if called before initialize, since tarotConfig is still null
        // then.
        String tarotServerName = this.tarotConfig.getTarotServerName();

        if (Strings.equals(tarotServerName, server.getName())) {
            return new TarotRequestConverter();
        } else {
            return null;
        }
    }

    @Override
    public ResponseConverter newResponseConverter(HttpServer server) {
        String tarotServerName = this.tarotConfig.getTarotServerName();
        if (Strings.equals(tarotServerName, server.getName())) {
            return new TarotResponseConverter();
        } else {
            return null;
        }
    }

    /**
     * Holder class: the JVM creates the instance once, when this class is first loaded by
     * getInstance.
     */
    private static class Singleton {
        static final TarotDataSourceContext instance = new TarotDataSourceContext();
    }
}
