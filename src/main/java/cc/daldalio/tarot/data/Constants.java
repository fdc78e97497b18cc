package cc.daldalio.tarot.data;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量统一管理
 */

public class Constants {

    /**
     * 吉
     */
    public static final String FORTUNE_TYPE_GOOD = "吉";
    /**
     * 衰
     */
    public static final String FORTUNE_TYPE_BAD = "衰";
    /**
     * 平
     */
    public static final String FORTUNE_TYPE_NORMAL = "平";

    /**
     * 爱情
     */
    public static final String TYPE_LOVE = "爱情";
    /**
     * 事业
     */
    public static final String TYPE_CAREER = "事业";
    /**
     * 人际
     */
    public static final String TYPE_INTERPERSONAL = "人际";
    /**
     * 健康
     */
    public static final String TYPE_HEALTH = "健康";
    /**
     * 财运
     */
    public static final String TYPE_WEALTH = "财运";
    /**
     * 运势
     */
    public static final String TYPE_FATE = "运势";

    /**
     * 是
     */
    public static final String YES = "是";

    /**
     * 否
     */
    public static final String NO = "否";

    /**
     * 运势类型
     */
    @StringDef({FORTUNE_TYPE_BAD, FORTUNE_TYPE_GOOD, FORTUNE_TYPE_NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FortuneType {
    }

    /**
     * 占卜类型
     */
    @StringDef({TYPE_LOVE, TYPE_CAREER, TYPE_INTERPERSONAL, TYPE_HEALTH, TYPE_WEALTH, TYPE_FATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DivineType {
    }
}
