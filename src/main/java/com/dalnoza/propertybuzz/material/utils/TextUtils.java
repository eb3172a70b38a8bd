/*
 * Builds styled text for a list. The title and each point become separate paragraphs, and each
 * gets a tab stop and a hanging indent of columnIndentation pixels, so wrapped lines line up under
 * the tab position.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.TabStopSpan;

public class TextUtils {

    private static int columnIndentation = 60;

    /**
     * Returns null for a null title. Otherwise the paragraphs are joined by blank lines and end
     * with one newline, so passing no points yields just the title plus a newline.
     */
    public static SpannableStringBuilder convertToOrderedList(String title, String... points) {
        if (title != null) {
            SpannableStringBuilder spannableStringBuilder = getOrderedListItem(title);
            for (String s : points) {
                spannableStringBuilder.append("\n\n");
                spannableStringBuilder.append(getOrderedListItem(s));
            }
            spannableStringBuilder.append("\n");
            return spannableStringBuilder;
        }
        return null;
    }


    private static SpannableStringBuilder getOrderedListItem(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        builder.setSpan(new TabStopSpan() {
            @Override
            public int getTabStop() {
                return columnIndentation;
            }
        }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new LeadingMarginSpan.Standard(0, columnIndentation), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
