/*
 * Extends the OkHttp configuration with client identity values and the server name that decides
 * which server gets Tarot request and response conversion.
 */
package cc.daldalio.tarot.http;

import com.solmero.okhttp.OkHttpConfig;

public interface TarotConfig extends OkHttpConfig {
    /** 当前Android客户端名称。*/
    String getAppName();

    /** 版本号。*/
    String getAppVersion();

    /** Android版本。*/
    String getAndroidVersion();

    /** 包渠道。*/
    String getChannel();

    /** Tarot服务器名称，必须与{@link com.solmero.android.datasource.http.HttpServer#getName()}对应。*/
    String getTarotServerName();
}
