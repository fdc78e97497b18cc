/*
 * Converts a successful response body, given its request URL, into result data.
 */
package com.solmero.okhttp;

public interface ContentParser {
    Object parse(Object responseBody, String uri);
}
