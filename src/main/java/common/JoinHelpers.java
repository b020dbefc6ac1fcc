package common;

import strings.HiddenStrings;

import java.util.HashMap;

import logging.Logger;

/* Shared helpers that join and log texts. */
public final class JoinHelpers {
    /**
     * Joined in order first, second, third. A null first throws NullPointerException, but a null
     * second or third appends "null".
     */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Logs HiddenStrings.text(first, second). The returned builder is always new and empty.
     */
    public static StringBuilder logHidden(String first, String second, Logger.LoggerCompanion logger) {
        // The logger gets the result of HiddenStrings.text, not the raw arguments.
        logger.log(HiddenStrings.text(first, second));
        return new StringBuilder();
    }

    /**
     * Puts run in order, so a repeated key keeps the later value; fourthValue wins over any
     * earlier one. Values are boxed to Integer.
     */
    public static void putAll(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // The map is raw, so the puts are unchecked. Entries already under these keys are
        // replaced, and HashMap accepts a null key.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /** Throws ClassCastException for any non-null object. */
    public static void requireNull(Object o) {
        // null is the only argument that returns normally.
        if (o != null) throw new ClassCastException();
    }
}
