package cc.daldalio.tarot.data.divine;

import android.text.TextUtils;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.uitls.Strings;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SingleCardEntity extends TarotInfoEntity {

    private static final long serialVersionUID = 1L;
    private TarotBrand tarotBrand;


    /**
     * Parses card_infos as index#name#direction#explain#fortune. Trailing fields that are missing
     * stay unset. A first field that is empty or not all digits leaves the card index unset. On empty input
     * tarotBrand stays null.
     */
    @JsonProperty("card_infos")
    public void setCardInfo(String cardInfo){

        if(!Strings.isEmpty(cardInfo)) {
            String[] data = Strings.split(cardInfo,Strings.PATTERN_SEPARATOR_POUND);
            tarotBrand = new TarotBrand();

            if(!data[0].isEmpty() && TextUtils.isDigitsOnly(data[0])){
                tarotBrand.setCardIndex(Integer.parseInt(data[0]));
            }

            if(data.length > 1){

                tarotBrand.setName(data[1]);
            }
            if(data.length > 2){

                tarotBrand.setDirection(data[2]);
            }
            if(data.length > 3){

                tarotBrand.setExplain(data[3]);
            }
            if(data.length > 4){

                tarotBrand.setFortune(data[4]);
            }
        }
    }


    public TarotBrand getTarotBrand() {
        return tarotBrand;
    }
}
