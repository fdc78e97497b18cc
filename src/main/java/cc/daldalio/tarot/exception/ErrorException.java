/*
 * Unchecked exception that also fulfils the ErrorMessage contract, carrying only an optional
 * message and cause. Each ErrorMessage accessor returns a fixed 0 or null.
 */
package cc.daldalio.tarot.exception;

import com.solmero.lender.message.ErrorMessage;

import java.io.Serializable;

public class ErrorException extends RuntimeException implements ErrorMessage{

    public ErrorException() {
    }

    public ErrorException(String message) {
        super(message);
    }

    public ErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorException(Throwable cause) {
        super(cause);
    }

    /**
     * Code and status are always 0, and the string, extra and URI accessors are always null, so a
     * caller reading this exception as an ErrorMessage gets no detail beyond the message.
     */
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getErrorCode() {
        return null;
    }

    @Override
    public String getErrorMessageArgs() {
        return null;
    }

    @Override
    public Serializable getExtra() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public String getSubMessage() {
        return null;
    }

    @Override
    public String getUri() {
        return null;
    }
}
