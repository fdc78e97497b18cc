/*
 * Writes the tag and message, separated by four spaces, to standard output for i and to standard
 * error for e.
 */
package com.solmero.okhttp;

import java.io.PrintStream;

public class Log {

    private Log() {
    }

    public static void i(String tag, String msg) {
        print(System.out, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(System.err, tag, msg);
    }

    private static void print(PrintStream out, String tag, String msg) {
        out.println(String.format("%1$s    %2$s", tag, msg));
    }
}
