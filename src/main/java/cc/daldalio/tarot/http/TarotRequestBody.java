/*
 * Builds Tarot request payloads in two ways. The public path (newBody, addParameter,
 * toRequestBody) serializes only the parameter map as JSON. The package path used by
 * TarotRequestConverter sets the command, version and magic code and calls toJson. toJson
 * serializes the parameters to a JSON string and nests that string as the data field of an outer
 * object with command, version, magiccode and data.
 */
package cc.daldalio.tarot.http;

import com.solmero.lender.util.Jsons;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TarotRequestBody {
    /**
     * The converters also use this exact type for the requests and responses they rebuild.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Map<String, Object> data;

    private String version;

    private String magiccode;

    private String command;

    private TarotRequestBody() {
        this.data = new HashMap<>();
    }

    TarotRequestBody(String command) {
        this.command = command;
        this.data = new HashMap<>();
    }

    public static TarotRequestBody newBody() {
        return new TarotRequestBody();
    }

    public RequestBody toRequestBody() {
        // Only the parameter map is sent here; command, version and magiccode are ignored on this
        // path.
        String jsonString = Jsons.toJsonWithException(data);
        return RequestBody.create(MEDIA_TYPE_JSON, jsonString);
    }

    public TarotRequestBody addParameter(String key, Object value) {
        return this.addData(key, value);
    }

    TarotRequestBody setVersion(String version) {
        this.version = version;
        return this;
    }

    TarotRequestBody setMagicCode(String magicCode) {
        this.magiccode = magicCode;
        return this;
    }

    TarotRequestBody addData(String key, Object value) {
        // Backed by a HashMap, so a repeated key replaces the earlier value and the key order in
        // the JSON is not fixed.
        this.data.put(key, value);
        return this;
    }

    String toJson() {
        String jsonData = Jsons.toJsonWithException(data);
        // data stays a string, so the outer JSON holds it escaped; for example, parameter a=1
        // gives a data field containing the text {"a":1} rather than a nested object.
        TarotBody tarotBody = new TarotBody(command, version, magiccode, jsonData);

        return Jsons.toJsonWithException(tarotBody);
    }

    @SuppressWarnings("unused")
    private static class TarotBody {
        private String command;
        private String version;
        private String magiccode;
        private String data;

        TarotBody(String command, String version, String magiccode, String data) {
            this.command = command;
            this.version = version;
            this.magiccode = magiccode;
            this.data = data;
        }

        public String getCommand() {
            return command;
        }

        public String getVersion() {
            return version;
        }

        public String getMagiccode() {
            return magiccode;
        }

        public String getData() {
            return data;
        }
    }
}
