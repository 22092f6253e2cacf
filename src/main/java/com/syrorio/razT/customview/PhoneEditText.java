/*
 * Regroups its text after every edit: afterTextChanged strips the spaces, format adds them back at
 * the pattern's group ends, and applyPattern swaps in the result and puts the cursor back after
 * the same number of non-space characters. The formatting flag covers the swap, whose own change
 * event would otherwise run applyPattern again.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that groups what is typed with spaces, by the group sizes of its pattern (3-4-4 by
 * default: "138 0013 8000"). Characters past the pattern's total follow without more spaces.
 * getNonSeparatorText gives the text without the spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    private static final char SEPARATOR = ' ';

    private int[] pattern = {3, 4, 4};
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyPattern(s);
            }
        });
    }

    /**
     * Group sizes, e.g. {3, 4, 4}. The current text is regrouped at once.
     */
    public void setPattern(int[] pattern) {
        // The array is kept as given and read by format on every later edit.
        this.pattern = pattern;
        applyPattern(getText());
    }

    public String getNonSeparatorText() {
        return removeSeparators(getText());
    }

    private static String removeSeparators(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != SEPARATOR) {
                builder.append(text.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Example with {3, 4, 4} and "13800138000": group ends at 3, 7 and 11 give "138 0013 8000"; no
     * separator follows the last group, so a twelfth digit runs on. An empty pattern leaves
     * groupEnd 0 and adds no spaces.
     */
    private String format(String plain) {
        StringBuilder builder = new StringBuilder();
        int groupEnd = 0;
        int group = 0;
        if (pattern.length > 0) {
            groupEnd = pattern[0];
        }
        for (int i = 0; i < plain.length(); i++) {
            if (i == groupEnd && group < pattern.length - 1) {
                builder.append(SEPARATOR);
                group++;
                groupEnd += pattern[group];
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }

    private void applyPattern(Editable editable) {
        if (formatting || editable == null) {
            return;
        }
        String current = editable.toString();
        String formatted = format(removeSeparators(current));
        // Equal text means no replace and no cursor move.
        if (formatted.equals(current)) {
            return;
        }
        // The cursor keeps its place among the characters that are not separators.
        int cursor = Math.max(0, getSelectionEnd());
        int charsBefore = removeSeparators(current.substring(0, Math.min(cursor, current.length()))).length();
        formatting = true;
        editable.replace(0, editable.length(), formatted);
        formatting = false;
        int position = 0;
        int seen = 0;
        // Example: typing "1380" with the cursor at 4 gives charsBefore 4 and formatted "138 0";
        // the loop steps over the space and stops at 5, just after the "0".
        while (position < formatted.length() && seen < charsBefore) {
            if (formatted.charAt(position) != SEPARATOR) {
                seen++;
            }
            position++;
        }
        setSelection(Math.min(position, getText().length()));
    }
}
