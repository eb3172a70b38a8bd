package com.dalnoza.propertybuzz.material.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps a decimal field tidy. As a TextWatcher it drops a second point and any digit past the
 * allowed decimals while typing; as a focus listener it completes the number when the field is
 * left: ".5" becomes "0.5" and "12." becomes "12".
 */
public class DecimalInputTextWatcher implements TextWatcher, View.OnFocusChangeListener {

    private static final int DEFAULT_DECIMALS = 2;

    private final EditText editText;
    private final int decimals;

    public DecimalInputTextWatcher(EditText editText) {
        this(editText, DEFAULT_DECIMALS);
    }

    public DecimalInputTextWatcher(EditText editText, int decimals) {
        this.editText = editText;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        if (point < 0) {
            return;
        }
        // Only one point; the rest of the text after it keeps its digits.
        String fraction = text.substring(point + 1).replace(".", "");
        if (fraction.length() > decimals) {
            fraction = fraction.substring(0, decimals);
        }
        String tidy = text.substring(0, point + 1) + fraction;
        if (decimals == 0) {
            tidy = text.substring(0, point);
        }
        if (!tidy.equals(text)) {
            // Replacing the text runs this watcher again, which then finds nothing to change.
            s.replace(0, s.length(), tidy);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String tidy = text;
        if (tidy.startsWith(".")) {
            tidy = "0" + tidy;
        }
        if (tidy.endsWith(".")) {
            tidy = tidy.substring(0, tidy.length() - 1);
        }
        if (!tidy.equals(editText.getText().toString())) {
            editText.setText(tidy);
        }
    }
}
