/*
 * Base entity holding the server's info text, which TarotContentParser uses as the exception
 * description.
 */
package cc.daldalio.tarot.http;

import com.solmero.android.datasource.http.Entity;

public abstract class TarotInfoEntity implements Entity {
    private String infos;

    public String getInfos() {
        return this.infos;
    }
}
