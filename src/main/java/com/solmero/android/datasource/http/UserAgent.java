/*
 * Builds a User-Agent header value from key/value pairs kept in insertion order, writing each key
 * once.
 */
package com.solmero.android.datasource.http;

import cc.daldalio.tarot.uitls.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link UserAgent} try to create a {@link String} to used for
 * <code>User-Agent</code> header.
 *
 */
public class UserAgent {

  private final ArrayList<KeyValue> list = new ArrayList<KeyValue>();

  public final String getUserAgent() {
    if (list.isEmpty()) {
      return "";
    }

    final int size = list.size();
    final StringBuilder builder = new StringBuilder();
    final Set<String> hash = new HashSet<String>(size);
    for (int i = 0; i < size; i++) {
      final KeyValue ua = list.get(i);
      final String name = ua.getKey();
      if (!hash.contains(name)) {
        hash.add(name);
        builder.append(name).append("/").append(ua.getValue()).append(" ");
      }
    }

    // Drops the trailing space; for example put("A","1"), put("B","2"), put("A","3") gives "A/1
    // B/2", because the first pair for a key wins.
    final int last = builder.length() - 1;
    return builder.substring(0, last);
  }

  public final UserAgent put(String key, String value) {
    if (Strings.isNotEmpty(key)) {
      // Empty keys are ignored, and a null value is written as "null".
      list.add(new KeyValue(key, value));
    }

    return this;
  }

  protected void buildDefault() {

  }

}
