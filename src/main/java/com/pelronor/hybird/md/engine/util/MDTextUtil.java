/*
 * Counts null, empty and whitespace-only strings alike as empty.
 */
package com.pelronor.hybird.md.engine.util;

/**
 * Text helpers.
 */
public class MDTextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
