/*
 * An HTTP server type for Tarot. Subclasses supply getSession, which TarotRequestConverter copies
 * into the body when XT-HAS-SESSION is true.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.datasource.http.Environment;
import com.solmero.android.datasource.http.HttpServer;

/** {@link HttpServer}封装。 */
public abstract class TarotServer extends HttpServer {
    public TarotServer(String name) {
        super(name);
    }

    public TarotServer(String name, Environment[] environments) {
        super(name, environments);
    }

    /** 获取服务器Session。*/
    public abstract String getSession();
}
