/*
 * Lets layouts pick fonts by name through data binding. setFont maps four names onto FontUtils
 * calls. setHintFont uses it to show one font while an EditText is empty and another once it has
 * text, and adjusts the bottom padding to match.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class FontBindingAdapter {
    @BindingAdapter("app:font")
    public static void setFont(TextView textView, String font) {
        // A null or empty name, or any name outside the four cases, leaves the current typeface
        // unchanged.
        if (!TextUtils.isEmpty(font)) {
            switch (font) {
                case "roboto_regular":
                    FontUtils.setRobotoRegular(textView.getContext(), textView);
                    break;
                case "roboto_medium":
                    FontUtils.setRobotoMedium(textView.getContext(), textView);
                    break;
                case "gujarati":
                    FontUtils.setGujaratiRegular(textView);
                    break;
                case "gujarati_bold":
                    FontUtils.setGujaratiBold(textView);
                    break;
            }
        }
    }

    @BindingAdapter({"app:hintFont", "app:textFont"})
    public static void setHintFont(EditText editText, String hintFon, String textFont) {
        if (!TextUtils.isEmpty(hintFon) && !TextUtils.isEmpty(textFont)) {
            String txt = editText.getText().toString();
            // A one-element array lets the anonymous watcher below track which font is in use,
            // since a local variable captured by an inner class cannot be reassigned.
            String[] curFont = new String[1];

            FontBindingAdapter.setFont(editText, TextUtils.isEmpty(txt) ? hintFon : textFont);
            curFont[0] = (TextUtils.isEmpty(txt) ? hintFon : textFont);

            // The bottom padding for filled text depends on the hint font: 28 when it is gujarati
            // or gujarati_bold, otherwise 20. For example, hint font gujarati with text abc gives
            // 28, while an empty field always gives 20.
            int padding = (!hintFon.equals("gujarati") && !hintFon.equals("gujarati_bold") ? 20 : 28);

            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), (!TextUtils.isEmpty(txt) ? padding : 20));

            // Each binding call attaches its own watcher, and every watcher on the view runs on
            // each change. The text font is applied only when switching away from the hint font,
            // but an empty field resets the hint font and padding on every change.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editText.getText().toString().length() > 0) {
                        if (!curFont[0].equals(textFont)) {
                            FontBindingAdapter.setFont(editText, textFont);
                            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), padding);
                            curFont[0] = textFont;
                        }
                    } else {
                        FontBindingAdapter.setFont(editText, hintFon);
                        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), 20);
                        curFont[0] = hintFon;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }
}
