/*
 * The header factory passed in by TarotDataSourceContext.initialize. Each call returns a new,
 * default-constructed Headers or UserAgent; this class adds nothing to either.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.datasource.http.Headers;
import com.solmero.android.datasource.http.HttpHeaderFactory;
import com.solmero.android.datasource.http.UserAgent;

public class TarotHttpHeaderFactory implements HttpHeaderFactory {
    public TarotHttpHeaderFactory() {
    }

    @Override
    public Headers newHeaders() {
        return new Headers();
    }

    @Override
    public UserAgent newUserAgent() {
        return new UserAgent();
    }
}
