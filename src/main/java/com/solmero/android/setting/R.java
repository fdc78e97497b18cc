package com.solmero.android.setting;

public final class R {

    public static final class array {
        public static final int default_string_array_preference_value = 2130837509;
    }

    public static final class bool {
        public static final int default_boolean_preference_value_false = 2130968581;
        public static final int default_boolean_preference_value_true = 2130968582;
    }

    public static final class integer {
        public static final int default_integer_preference_value = 2131296260;
    }

    public static final class string {
        public static final int default_string_preference_value = 2131623974;
    }

}
