/*
 * Maps app data to drawable and string resources: card and sign-in images by index, fortune and
 * divination icons by label, spread images by alias, and spread meanings by position. Indexes 0 to
 * 21 pick upright images, 22 or more pick the reversed set by modulo, and negative indexes give a
 * background. Spread lookups first find a position in the formation_alias string array, then rely
 * on other arrays sharing that order.
 */
package cc.daldalio.tarot.data;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.text.TextUtils;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.Constants.DivineType;
import cc.daldalio.tarot.data.Constants.FortuneType;
import cc.daldalio.tarot.uitls.Strings;

/**
 * Resources
 */

public class ResourceConstants {

    /**
     * Number of cards and the length of each of the four image arrays below; getCardRes and
     * getSignRes use it both as the upright/reversed cutoff and as the modulo.
     */
    public static final int TAROT_COUNTS = 22;

    public static final int[] CARD_RES = new int[]{R.drawable.card_0, R.drawable.card_1, R.drawable.card_2, R.drawable.card_3,
            R.drawable.card_4, R.drawable.card_5, R.drawable.card_6, R.drawable.card_7,
            R.drawable.card_8, R.drawable.card_9, R.drawable.card_10, R.drawable.card_11,
            R.drawable.card_12, R.drawable.card_13, R.drawable.card_14, R.drawable.card_15,
            R.drawable.card_16, R.drawable.card_17, R.drawable.card_18, R.drawable.card_19,
            R.drawable.card_20, R.drawable.card_21,};

    /**
     * Same 22 positions as CARD_RES, reached through getCardRes for indexes 22 and up.
     */
    public static final int[] REVERSE_CARD_RES = new int[]{R.drawable.card_reverse_0, R.drawable.card_reverse_1, R.drawable.card_reverse_2, R.drawable.card_reverse_3,
            R.drawable.card_reverse_4, R.drawable.card_reverse_5, R.drawable.card_reverse_6, R.drawable.card_reverse_7,
            R.drawable.card_reverse_8, R.drawable.card_reverse_9, R.drawable.card_reverse_10, R.drawable.card_reverse_11,
            R.drawable.card_reverse_12, R.drawable.card_reverse_13, R.drawable.card_reverse_14, R.drawable.card_reverse_15,
            R.drawable.card_reverse_16, R.drawable.card_reverse_17, R.drawable.card_reverse_18, R.drawable.card_reverse_19,
            R.drawable.card_reverse_20, R.drawable.card_reverse_21,};

    public static final int[] SIGN_IN_RES = new int[]{R.drawable.sign_in_0, R.drawable.sign_in_1, R.drawable.sign_in_2, R.drawable.sign_in_3,
            R.drawable.sign_in_4, R.drawable.sign_in_5, R.drawable.sign_in_6, R.drawable.sign_in_7,
            R.drawable.sign_in_8, R.drawable.sign_in_9, R.drawable.sign_in_10, R.drawable.sign_in_11,
            R.drawable.sign_in_12, R.drawable.sign_in_13, R.drawable.sign_in_14, R.drawable.sign_in_15,
            R.drawable.sign_in_16, R.drawable.sign_in_17, R.drawable.sign_in_18, R.drawable.sign_in_19,
            R.drawable.sign_in_20, R.drawable.sign_in_21};

    /**
     * Reversed counterpart of SIGN_IN_RES, used by getSignRes for days 22 and up.
     */
    public static final int[] REVERSE_SIGN_IN_RES = new int[]{R.drawable.sign_in_reverse_0, R.drawable.sign_in_reverse_1, R.drawable.sign_in_reverse_2, R.drawable.sign_in_reverse_3,
            R.drawable.sign_in_reverse_4, R.drawable.sign_in_reverse_5, R.drawable.sign_in_reverse_6, R.drawable.sign_in_reverse_7,
            R.drawable.sign_in_reverse_8, R.drawable.sign_in_reverse_9, R.drawable.sign_in_reverse_10, R.drawable.sign_in_reverse_11,
            R.drawable.sign_in_reverse_12, R.drawable.sign_in_reverse_13, R.drawable.sign_in_reverse_14, R.drawable.sign_in_reverse_15,
            R.drawable.sign_in_reverse_16, R.drawable.sign_in_reverse_17, R.drawable.sign_in_reverse_18, R.drawable.sign_in_reverse_19,
            R.drawable.sign_in_reverse_20, R.drawable.sign_in_reverse_21};

    /**
     * Ten entries indexed by position in formation_alias; positions 5 to 9 are finger, cross,
     * either, horseshoe and star, the same positions getTarotMeaning maps to its per-spread
     * meaning arrays.
     */
    private static final int FORMATION_RES[] = new int[]{
            R.drawable.formation_1, R.drawable.formation_triangle_drawable, R.drawable.formation_factors_drawable, R.drawable.formation_masonry_drawable, R.drawable.formation_gypsy_drawable,
            R.drawable.formation_finger_drawable, R.drawable.formation_cross_drawable, R.drawable.formation_either_drawable, R.drawable.formation_horseshoe_drawable, R.drawable.formation_star_drawable
    };

    public static int getFortuneIcon(@FortuneType String fortuneType) {
        int imgRes;
        // A null label throws NullPointerException, as a switch on a String does; any other
        // unknown label falls back to the normal icon, the same as FORTUNE_TYPE_NORMAL.
        switch (fortuneType) {
            case Constants.FORTUNE_TYPE_GOOD:
                imgRes = R.drawable.fortune_good;
                break;
            case Constants.FORTUNE_TYPE_BAD:
                imgRes = R.drawable.fortune_bad;
                break;
            case Constants.FORTUNE_TYPE_NORMAL:
                imgRes = R.drawable.fortune_normal;
                break;
            default:
                imgRes = R.drawable.fortune_normal;
                break;
        }
        return imgRes;
    }

    public static int getDivineTypeIcon(@DivineType String categroy) {
        int imgRes;
        // Unknown categories fall back to the health icon, the same as TYPE_HEALTH; null throws as
        // in getFortuneIcon.
        switch (categroy) {
            case Constants.TYPE_HEALTH:
                imgRes = R.drawable.record_health;
                break;
            case Constants.TYPE_CAREER:
                imgRes = R.drawable.record_career;
                break;
            case Constants.TYPE_FATE:
                imgRes = R.drawable.record_fate;
                break;
            case Constants.TYPE_INTERPERSONAL:
                imgRes = R.drawable.record_interpersonal;
                break;
            case Constants.TYPE_LOVE:
                imgRes = R.drawable.record_love;
                break;
            case Constants.TYPE_WEALTH:
                imgRes = R.drawable.record_wealth;
                break;
            default:
                imgRes = R.drawable.record_health;
                break;

        }
        return imgRes;
    }

    public static int getFormationRes(Context context, String formationName) {
        String[] names = context.getResources().getStringArray(R.array.formation_alias);
        int position = 0;
        for (int i = 0; i < names.length; i++) {
            // Matching is by substring, not equality, and stops at the first alias containing the
            // name; no match leaves position 0 and returns formation_1. An empty name matches the
            // first alias, so it also gives position 0.
            if (names[i].contains(formationName)) {
                position = i;
                break;
            }
        }
        return FORMATION_RES[position];
    }


    /**
     * get card image, reversed for indexes from TAROT_COUNTS on.
     *
     * @param positionIndex card index
     * @return resource
     */
    public static int getCardRes(int positionIndex) {
        if (positionIndex >= TAROT_COUNTS) {
            // Example: 25 gives 25 % 22 = 3, the reversed card 3; 44 wraps to reversed card 0.
            return REVERSE_CARD_RES[positionIndex % TAROT_COUNTS];
        }
        // Indexes 0 to 21 return the upright card; a negative index returns the card background.
        return positionIndex >= 0 ? CARD_RES[positionIndex] : R.drawable.card_background;
    }

    public static int getSignRes(int day) {
        if (day >= TAROT_COUNTS) {
            // Same split as getCardRes: day 23 gives reversed sign-in 1, day 4 upright sign-in 4,
            // and a negative day the sign-in background.
            return REVERSE_SIGN_IN_RES[day % TAROT_COUNTS];
        }
        return day >= 0 ? SIGN_IN_RES[day] : R.drawable.sign_in_day_background;
    }

    public static String getTarotMeaning(Context context, String formation, String onlineMeaning, int formationValue) {
        String[] formations = context.getResources().getStringArray(R.array.formation_alias);
        int position = -1;
        for (int i = 0; i < formations.length; i++) {
            // Here the alias must match exactly, unlike the substring match in getFormationRes, so
            // the two methods can resolve the same name to different positions.
            if (TextUtils.equals(formations[i], formation)) {
                position = i;
                break;
            }
        }
        String meaning;
        // Positions 5 to 9 take the meaning for formationValue from that spread's array; any other
        // position, including -1 for no match, works from the online text. Example: position 7
        // with formationValue 2 returns either_mean[2].
        switch (position) {
            case 5:
                meaning = getIndexStr(context, R.array.finger_mean, formationValue);
                break;
            case 6:
                meaning = getIndexStr(context, R.array.cross_mean, formationValue);
                break;
            case 7:
                meaning = getIndexStr(context, R.array.either_mean, formationValue);
                break;
            case 8:
                meaning = getIndexStr(context, R.array.horseshoe_mean, formationValue);
                break;
            case 9:
                meaning = getIndexStr(context, R.array.six_star_mean, formationValue);
                break;
            default:
                // With no online text the divine prompt string is used; otherwise the text goes
                // through getDefaultMean, which gives an empty string when it isn't found.
                if (TextUtils.isEmpty(onlineMeaning)) {
                    meaning = context.getString(R.string.divine_prompt);
                } else {
                    meaning = getDefaultMean(context, onlineMeaning);
                }
                break;
        }
        // When Strings.isEmpty holds for the chosen meaning, onlineMeaning is returned instead.
        return Strings.isEmpty(meaning) ? onlineMeaning : meaning;
    }

    private static String getIndexStr(Context context, @ArrayRes int stringRes, int formationValue) {
        String[] data = context.getResources().getStringArray(stringRes);
        // Callers pass a non-negative formationValue; one at or past the array length gives an
        // empty string.
        return formationValue < data.length ? data[formationValue] : "";
    }

    private static String getDefaultMean(Context context, String onlineMeaning) {
        //get mean
        String[] defaultMeaning = context.getResources().getStringArray(R.array.formation_mean);
        String[] mapping = context.getResources().getStringArray(R.array.formation_mean_mapping);
        int index = -1;

        // formation_mean and formation_mean_mapping are parallel arrays: the exact match found
        // here indexes the mapping, so the mapping must be at least as long as formation_mean.
        for (int i = 0; i < defaultMeaning.length; i++) {
            if (TextUtils.equals(defaultMeaning[i], onlineMeaning)) {
                index = i;
                break;
            }
        }

        String meaning = "";
        if (index >= 0) {
            meaning = mapping[index];
        }
        return meaning;
    }
}
