/*
 * Static checks of the running device's API level, each comparing Build.VERSION.SDK_INT with a
 * Build.VERSION_CODES constant using >=, so the named level and every later one pass. The outer
 * class and the nested Version class have private constructors, so they are used only through
 * these static calls.
 */
package com.solmero.presentation;

import android.os.Build;

public class AndroidBuilds {
    private AndroidBuilds() {
    }

    public static class Version {
        private Version() {
        }

        public static boolean isAtLeast17Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }

        public static boolean isAtLeast18Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        public static boolean isAtLeast19Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }

        /**
         * AppActivity.finishSelf uses this check to choose finishAfterTransition, which exists
         * only from API 21.
         */
        public static boolean isAtLeast21Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        public static boolean isAtLeast22Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
        }

        public static boolean isAtLeast23Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }

        public static boolean isAtLeast24Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }

        public static boolean isAtLeast25Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
        }

        public static boolean isAtLeast26Api() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }
}
