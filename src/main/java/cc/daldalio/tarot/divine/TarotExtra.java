package cc.daldalio.tarot.divine;

/**
 * These are intent extra keys shared by the divine screens. Each value must stay distinct, because
 * each one names a separate bundle entry.
 */
public class TarotExtra {
     public static final String EXTRA_COUNT= "extraCount";
     public static final String EXTRA_TYPE= "extraType";
     public static final String EXTRA_QUESTION= "extraQuestion";
     public static final String EXTRA_PUBLIC= "extraPublic";
     public static final String EXTRA_SELECT_CARD= "extraSelect";
     public static final String EXTRA_ADVANCE= "extraAdvance";
     public static final String EXTRA_FORMATION= "extraFormation";
}
