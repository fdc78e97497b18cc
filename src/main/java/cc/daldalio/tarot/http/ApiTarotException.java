/*
 * Represents a failed Tarot response as a data-source exception. The superclass always receives
 * the fixed code 10003 and the description, while the server's own code and the info argument are
 * stored separately and returned by getErrorCode and getErrorMessageArgs. The setters return this,
 * so changes can be chained after construction.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.datasource.http.exception.DataSourceException;

public class ApiTarotException extends DataSourceException {
    private String errorCode;
    private String messageArgs;

    public ApiTarotException(String code, String description, String infoCd, String uri) {
        super(10003, description);
        this.errorCode = code;
        // infoCd becomes the message arguments; TarotContentParser passes null here.
        this.messageArgs = infoCd;
        this.setUri(uri);
    }

    @Override
    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.getMessage();
    }

    @Override
    public String getErrorMessageArgs() {
        return this.messageArgs;
    }

    public ApiTarotException setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ApiTarotException setMessageArgs(String messageArgs) {
        this.messageArgs = messageArgs;
        return this;
    }
}
