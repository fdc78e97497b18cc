/*
 * Unwraps a TarotEntity: returns its data when the code is "0", and otherwise throws
 * ApiTarotException with the code, the infos text and the raw response text as URI. Any other
 * content is returned unchanged.
 */
package cc.daldalio.tarot.http;

import com.solmero.okhttp.ContentParser;

/**
 * Tarot 根据{@code code}做异常判断。
 */
public class TarotContentParser implements ContentParser {
    @Override
    public Object parse(Object content, String contentString) {
        if (content instanceof TarotEntity) {
            TarotEntity te = (TarotEntity) content;
            if (te.isSuccess()) {
                return te.getData();
            }

            throw new ApiTarotException(te.getCode(), te.getInfos(), null, contentString);
        }

        return content;
    }
}
