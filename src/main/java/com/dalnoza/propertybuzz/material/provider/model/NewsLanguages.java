/*
 * Fixed set of three language names exposed as constants and as a list.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.ArrayList;
import java.util.List;

public class NewsLanguages {
    public static final String ENGLISH = "English";
    public static final String GUJARATI = "Gujarati";
    public static final String HINDI = "Hindi";

    /**
     * Builds a new mutable list on each call, in the order English, Gujarati, Hindi, so callers
     * may change it without affecting later calls.
     */
    public static List<String> getAll() {
        List<String> list = new ArrayList<>();
        list.add(ENGLISH);
        list.add(GUJARATI);
        list.add(HINDI);
        return list;
    }
}
