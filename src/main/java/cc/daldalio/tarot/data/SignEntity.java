/*
 * Deserializes the daily sign-in response, turning two delimited text fields into objects as
 * Jackson calls the setters: checklist becomes a list of day entries and tarot_text a single text
 * entity. Integer flags for the lottery and today's check-in become booleans on the way in. Both
 * nested entity classes are inner classes filled only by this class, so their fields are set here
 * and exposed read-only.
 */
package cc.daldalio.tarot.data;

import android.text.TextUtils;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.android.datasource.http.Entity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SignEntity extends TarotInfoEntity {

    private static final long serialVersionUID = 1L;

    private static final String REGEX_SEMICOLON = ";";
    private static final String REGEX_COMMA = ",";
    private static final String REGEX_WELL = "#";

    @JsonProperty("checkcount")
    private int checkCount;

    @JsonProperty("today_tarot")
    private int todayTarot;

    private boolean todayChecked;
    private boolean isLottery;

    /**
     * Stays null until setCheckList gets a value it doesn't treat as empty; each such call
     * replaces the list.
     */
    private List<SignDayEntity> signDayList;
    private TarotTextEntity tarotTextEntity;

    @JsonProperty("checklist")
    public void setCheckList(String checkList) {
        if (!Strings.isEmpty(checkList)) {
            // Input is date,index pairs joined by semicolons. Example: "d1,3;d2,;x" gives (d1, 3)
            // and (d2, 0), while "x" has no comma and is skipped; fields after a second comma are
            // ignored.
            String[] checks = checkList.split(REGEX_SEMICOLON);
            signDayList = new ArrayList<>();
            for (String check : checks) {
                if (!Strings.isEmpty(check) && !Strings.isEmpty(check.trim()) && check.contains(REGEX_COMMA)) {
                    // The limit -1 keeps an empty index after the comma, so split[1] exists.
                    String[] split = check.split(REGEX_COMMA, -1);
                    signDayList.add(generateSignDay(split[0], split[1]));
                }
            }
        }
    }

    @JsonProperty("tarot_text")
    public void settarotText(String tarotText) {
        if (!Strings.isEmpty(tarotText) && tarotText.contains(REGEX_WELL)) {
            // String.split without a limit drops trailing empty parts, so "n#p##" fills name and
            // position and leaves fortune and explain null, and a leading "#" makes the name
            // empty. Parts past the fourth are ignored, and text without "#" leaves
            // tarotTextEntity as it was.
            String[] split = tarotText.split(REGEX_WELL);
            int length = split.length;
            tarotTextEntity = new TarotTextEntity();
            int position = 0;

            if (length > 0) {
                tarotTextEntity.name = split[position];
                position++;
            }
            if (length > position) {
                tarotTextEntity.position = split[position];
                position++;
            }
            if (length > position) {
                tarotTextEntity.fortune = split[position];
                position++;
            }
            if (length > position) {
                tarotTextEntity.explain = split[position];

            }
        }
    }

    @JsonProperty("is_lottery")
    public void setGift(int isLottery) {
        // Only exactly 1 counts as a lottery; 0, 2 or negative values give false.
        this.isLottery = isLottery == 1;
    }

    @JsonProperty("today_ischeck")
    public void setTodayChecked(int todayChecked) {
        // Any positive value means checked today; 0 and negatives mean not checked.
        this.todayChecked = todayChecked > 0;
    }

    public int getTodayTarot() {
        return todayTarot;
    }


    public int getCheckCount() {
        return checkCount;
    }

    public List<SignDayEntity> getSignDayList() {
        return signDayList;
    }

    public TarotTextEntity getTarotTextEntity() {
        return tarotTextEntity;
    }

    public boolean isTodayChecked() {
        return todayChecked;
    }

    public boolean isLottery() {
        return isLottery;
    }

    public void setLottery(boolean lottery) {
        isLottery = lottery;
    }

    /**
     * Inner class, so each entry belongs to the SignEntity that parsed it; it has no setters and
     * gets its values only from generateSignDay.
     */
    public class SignDayEntity implements Entity {
        private static final long serialVersionUID = 1L;
        private String date;
        private int cardIndex;

        public String getDate() {
            return date;
        }

        public int getCardIndex() {
            return cardIndex;
        }
    }

    /**
     * Filled field by field in settarotText; fields past the parsed parts stay null.
     */
    public class TarotTextEntity implements Entity {
        private static final long serialVersionUID = 1L;
        private String name;
        private String position;
        private String fortune;
        private String explain;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getFortune() {
            return fortune;
        }

        public String getExplain() {
            return explain;
        }
    }

    private SignDayEntity generateSignDay(String date, String index) {
        SignDayEntity signDayEntity = new SignDayEntity();
        signDayEntity.date = date;
        // An empty index, or one with non-digit characters such as a minus sign, leaves cardIndex
        // at 0.
        if (!index.isEmpty() && TextUtils.isDigitsOnly(index)) {
            signDayEntity.cardIndex = Integer.parseInt(index);
        }
        return signDayEntity;
    }
}
