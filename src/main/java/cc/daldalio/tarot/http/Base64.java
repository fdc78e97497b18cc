/*
 * Returns the decoder stored by TarotDataSourceContext.initialize, which is null until that call.
 */
package cc.daldalio.tarot.http;

public class Base64 {
    /** 获取Base64解码器。*/
    public static Decoder getDecoder() {
        return TarotDataSourceContext.getInstance().getBase64Decoder();
    }

    public interface Decoder {
        byte[] decode(String src);
    }
}
