/*
 * Converts objects to and from JSON strings through one shared Jackson ObjectMapper. Each
 * direction has a throwing variant that wraps Jackson's checked errors in IllegalStateException.
 * It also has a lenient variant that calls the throwing one and turns that exception into a
 * fallback value: an empty string when writing, null when reading.
 */
package com.solmero.lender.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

/**
 * Jackson Json序列化/反序列化
 *
 */
public final class Jsons {
    private Jsons() {
    }

    private static final String EMPTY_STRING = "";

    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * json序列化，当抛出异常，返回空字符串(Empty String)
     */
    public static String toJson(final Object obj) {
        // Null input and a serialization failure both yield an empty string, so callers cannot
        // tell them apart.
        String result = EMPTY_STRING;
        try {
            result = toJsonWithException(obj);
        } catch (IllegalStateException e) {
        }
        return result;
    }

    /**
     * json序列化
     */
    public static String toJsonWithException(final Object obj) {
        if (obj == null) {
            return EMPTY_STRING;
        }
        final ObjectMapper objectMapper = mapper;
        try {
            return objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * json反序列化，当抛出异常，返回Null
     */
    public static <T> T fromJson(final String json, final Class<T> valueType) {
        T result = null;
        try {
            result = fromJsonWithException(json, valueType);
        } catch (IllegalStateException e) {
        }
        return result;
    }

    /**
     * json反序列化
     */
    public static <T> T fromJsonWithException(final String json,
                                              final Class<T> valueType) {
        // readerFor binds the target type first; JsonProcessingException is caught before
        // IOException because it is a subtype of it.
        final ObjectReader reader = mapper.readerFor(valueType);
        try {
            return reader.readValue(json);
        } catch (JsonProcessingException ex) {
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
