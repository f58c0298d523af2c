/*
 * Colours the matches with ForegroundColorSpan on a SpannableString and sets the result on the
 * given TextView. A null text shows as empty, and a null or empty key leaves the text uncoloured.
 */
package com.dratevik.qjsmart.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Shows a text with every occurrence of the search key (any letter case) in red.
 */
public final class SearchHightLinght {

    private SearchHightLinght() {
    }

    public static void hightLinghtSearchKey(String text, String key, TextView target) {
        if (text == null) text = "";
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            int length = key.length();
            int i = 0;
            // The loop stops once fewer than the key's length of characters remain, so
            // regionMatches never compares past the end.
            while (i + length <= text.length()) {
                // The true argument makes the comparison ignore letter case.
                if (text.regionMatches(true, i, key, 0, length)) {
                    span.setSpan(new ForegroundColorSpan(Color.RED), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The scan skips past a match, so matches never overlap: with text "aaa" and
                    // key "aa", only the first two letters turn red.
                    i += length;
                } else {
                    i++;
                }
            }
        }
        target.setText(span);
    }
}
