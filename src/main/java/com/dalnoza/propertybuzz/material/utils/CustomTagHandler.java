/*
 * Html.fromHtml calls handleTag for every opening and closing of a tag it does not render itself.
 * On opening, the handler puts a zero-width mark span at the current end of the text; on closing,
 * it swaps that mark for the real spans over the text written since. A stack of open lists, kept
 * per instance, gives the nesting depth and the next item number.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the news HTML tags that Html.fromHtml leaves out: bulleted (ul) and numbered (ol)
 * lists with their items, and struck-through text (s, strike, del).
 */
public class CustomTagHandler implements Html.TagHandler {

    /**
     * Pixels of margin per nesting level, also used as the bullet gap.
     */
    private static final int INDENT = 30;

    /**
     * One entry per open list: -1 for a bulleted list, else the number of the next item.
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    /**
     * Empty mark types; the type alone lets last find the open item or strike of its own kind.
     */
    private static class ListItem {
    }

    private static class Strike {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        switch (name) {
            case "ul":
            case "ol":
                if (opening) {
                    lists.push(name.equals("ul") ? -1 : 1);
                } else if (!lists.isEmpty()) {
                    lists.pop();
                }
                newLine(output);
                break;
            case "li":
                if (opening) {
                    newLine(output);
                    // Numbered lists take and raise their counter: an ol with three items prints
                    // "1. ", "2. ", "3. ". Bulleted lists hold -1 and print nothing here.
                    if (!lists.isEmpty() && lists.peek() > 0) {
                        int number = lists.pop();
                        lists.push(number + 1);
                        output.append(String.valueOf(number)).append(". ");
                    }
                    start(output, new ListItem());
                } else {
                    newLine(output);
                    ListItem item = last(output, ListItem.class);
                    if (item != null) {
                        int where = output.getSpanStart(item);
                        output.removeSpan(item);
                        // An item in a ul inside an ol has depth 2: 30 px of outer margin, then a
                        // bullet with a 30 px gap.
                        int depth = Math.max(lists.size(), 1);
                        // An item outside any list is drawn as bulleted.
                        boolean bulleted = lists.isEmpty() || lists.peek() < 0;
                        // An empty item gets no spans.
                        if (where < output.length()) {
                            output.setSpan(new LeadingMarginSpan.Standard(INDENT * (depth - 1)), where, output.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            output.setSpan(bulleted ? new BulletSpan(INDENT) : new LeadingMarginSpan.Standard(INDENT),
                                    where, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                break;
            case "s":
            case "strike":
            case "del":
                if (opening) {
                    start(output, new Strike());
                } else {
                    Strike strike = last(output, Strike.class);
                    if (strike != null) {
                        int where = output.getSpanStart(strike);
                        output.removeSpan(strike);
                        if (where < output.length()) {
                            output.setSpan(new StrikethroughSpan(), where, output.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                break;
        }
    }

    private static void newLine(Editable output) {
        // Breaks only after text that does not already end a line, so nested tags add no blank
        // lines.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static void start(Editable output, Object mark) {
        int length = output.length();
        // With MARK_MARK the zero-width span stays at this offset while later text is appended
        // after it.
        output.setSpan(mark, length, length, Spannable.SPAN_MARK_MARK);
    }

    private static <T> T last(Editable output, Class<T> kind) {
        T[] marks = output.getSpans(0, output.length(), kind);
        // The last mark returned is taken as the innermost open tag of that kind.
        return marks.length == 0 ? null : marks[marks.length - 1];
    }
}
