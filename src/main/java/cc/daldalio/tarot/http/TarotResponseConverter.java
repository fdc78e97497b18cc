/*
 * Reads the whole response body and normalizes it with TarotContentConverter. It logs the result
 * in debug mode and returns a copy of the response with the converted text as a JSON body.
 */
package cc.daldalio.tarot.http;

import com.solmero.okhttp.Log;
import com.solmero.okhttp.OkHttpContext;
import com.solmero.okhttp.ResponseConverter;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** 标准化Tarot Response。*/
public class TarotResponseConverter implements ResponseConverter<TarotServer> {
    private static final String TAG = "TarotResponseConverter";

    @Override
    public Response convert(Response response, TarotServer server) throws IOException {
        ResponseBody rb = response.body();
        try {
            String body = TarotContentConverter.convert(rb.string());
            if (OkHttpContext.getInstance().getOkHttpConfig().isDebug()) {
                Log.i(TAG, body);
            }

            return response.newBuilder().
                    body(ResponseBody.create(TarotRequestBody.MEDIA_TYPE_JSON, body)).build();
        } finally {
            // The original body is closed even when conversion throws; the returned response
            // carries a new body built from the converted string.
            rb.close();
        }
    }
}
