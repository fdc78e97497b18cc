/*
 * Tarot response envelope carrying the command, the result code, typed data and, through
 * TarotInfoEntity, an info text. isSuccess accepts only the exact string "0", so a null code or
 * "00" counts as failure.
 */
package cc.daldalio.tarot.http;

import java.io.Serializable;

public final class TarotEntity<T extends Serializable> extends TarotInfoEntity {
    private static final long serialVersionUID = 1L;

    private String command;

    private String code;

    private T data;

    public String getCommand() {
        return this.command;
    }

    public String getCode() {
        return this.code;
    }

    public T getData() {
        return this.data;
    }

    public boolean isSuccess() {
        return "0".equals(this.code);
    }
}
