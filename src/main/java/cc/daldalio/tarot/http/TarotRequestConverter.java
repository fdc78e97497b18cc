/*
 * Rewrites each outgoing Tarot request into a single JSON POST. A request carrying the
 * XT-DIRECTLY-BODY header passes through with only that header removed. For any other request, the
 * body is read into a string, and the last URL path segment becomes the command and is dropped
 * from the URL. The fields come from a JSON body or a form-encoded body, and newBody wraps them
 * with the magiccode, version and optional session taken from the headers. Those control headers
 * are then removed.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.support.java.util.Collections;
import cc.daldalio.tarot.uitls.Strings;
import com.solmero.lender.util.Jsons;
import com.solmero.okhttp.RequestConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/** Tarot request: 将{@code Retrofit}生成的标准http包装为Tarot标准格式包。*/
public class TarotRequestConverter implements RequestConverter<TarotServer> {
    private static final String XT_DIRECTLY_BODY = "XT-DIRECTLY-BODY";
    private static final Pattern FIELD_PATTERN = Pattern.compile("&");

    @Override
    public Request convert(Request request, TarotServer server) throws IOException {
        // 处理直接使用RequestBody的请求。
        Headers headers = request.headers();
        // Only the presence of the header matters; its value is never read.
        if (headers.names().contains(XT_DIRECTLY_BODY)) {
            Request.Builder builder = request.newBuilder();
            builder.removeHeader(XT_DIRECTLY_BODY);

            return builder.build();
        }

        // 从request中获取原始RequestBody及接口command。
        RequestBody originalRequestBody = request.body();
        Buffer originalBodyBuffer = new Buffer();
        String bodyString;

        try {
            // A request with no body throws NullPointerException here, because the body is
            // dereferenced directly.
            originalRequestBody.writeTo(originalBodyBuffer);
            bodyString = originalBodyBuffer.readUtf8();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            originalBodyBuffer.close();
        }

        HttpUrl httpUrl = request.url();
        String command = this.findCommand(httpUrl);
        HttpUrl newHttpUrl = this.buildNewUrl(httpUrl);

        // 获取字段值，并构建新请求。
        Map<String, Object> fields =
                TarotRequestBody.MEDIA_TYPE_JSON.equals(originalRequestBody.contentType()) ?
                        Jsons.fromJsonWithException(bodyString, Map.class) :
                        this.parseFields(bodyString);

        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.url(newHttpUrl);
        newRequestBuilder.post(RequestBody.create(TarotRequestBody.MEDIA_TYPE_JSON,
                this.newBody(server, command, headers, fields)));

        // Their values are now inside the JSON body, so the headers themselves are not forwarded.
        newRequestBuilder.removeHeader("XT-HAS-SESSION");
        newRequestBuilder.removeHeader("magiccode");
        newRequestBuilder.removeHeader("version");

        return newRequestBuilder.build();
    }

    private String newBody(TarotServer tarotServer,
                           String command,
                           Headers headers, Map<String, Object> fields) {
        // Both headers are mandatory; a missing or empty value makes the whole conversion throw.
        String magicCode = headers.get("magiccode");
        if (Strings.isEmpty(magicCode)) {
            throw new IllegalStateException("The magiccode is required");
        }

        String version = headers.get("version");
        if (Strings.isEmpty(version)) {
            throw new IllegalStateException("The version is required");
        }

        TarotRequestBody tarotRequestBody = new TarotRequestBody(command).setMagicCode(magicCode)
                .setVersion(version);
        // The session is added only when the header parses as true, ignoring case; any other
        // value, or no header, skips it.
        if (Boolean.parseBoolean(headers.get("XT-HAS-SESSION"))) {
            tarotRequestBody.addData("session", tarotServer.getSession());
        }

        // Fields are added after the session, so a field named session replaces the server's
        // session value.
        if (Collections.isNotEmpty(fields)) {
            for (Map.Entry<String, Object> fieldItem : fields.entrySet()) {
                tarotRequestBody.addData(fieldItem.getKey(), fieldItem.getValue());
            }
        }

        return tarotRequestBody.toJson();
    }

    private Map<String, Object> parseFields(String bodyString) {
        Map<String, Object> fieldsMap = new HashMap<>();

        if (Strings.isNotEmpty(bodyString)) {
            // Example: a=1&b=x%20y&=z&c gives {a: "1", b: "x y"}; a part with no key or no "=" is
            // skipped, values stay strings, and a repeated key keeps its last value.
            String[] parts = FIELD_PATTERN.split(bodyString);
            int i = 0;
            for (; i < parts.length; i++) {
                String field = parts[i];
                int index = field.indexOf("=");

                if (index <= 0) {
                    continue;
                }
                String key = field.substring(0, index);

                field = field.substring(index + 1, field.length());
                try {
                    field = URLDecoder.decode(field, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                fieldsMap.put(key, field);
            }
        }

        return fieldsMap;
    }

    private String findCommand(HttpUrl url) {
        List<String> segments = url.pathSegments();
        return segments.get(segments.size() - 1);
    }

    private HttpUrl buildNewUrl(HttpUrl url) {
        HttpUrl.Builder urlBuilder = url.newBuilder();
        urlBuilder.removePathSegment(url.pathSize() - 1);

        return urlBuilder.build();
    }
}
