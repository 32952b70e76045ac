/*
 * Turns HTML into styled text, then adds links for bare URLs, emails, phone numbers and addresses
 * found by Linkify, while keeping the links the HTML already had.
 */
package com.obreza.sdk.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Pair;

import java.util.ArrayList;

public class LinkifyExtra extends Linkify {

    public static Spanned addLinksHtmlAware(String text) {

        // 1. Convert HTML to Sequence of URLSpan and SpannedString
        Spanned spanned = Html.fromHtml(text);
        int n = spanned.length();
        URLSpan[] spans = spanned.getSpans(0, n, URLSpan.class);
        ArrayList<Pair<Integer, Integer>> spansPos = new ArrayList<Pair<Integer, Integer>>();


        for (URLSpan span : spans) {
            // Remember position of a span
            spansPos.add(new Pair<Integer, Integer>(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
        }

        // 2. Search new occurrences of URLs
        LinkifyExtra.addLinks((Spannable)spanned, Linkify.ALL);

        // 3. Restore old spans
        for (int i = 0; i < spans.length; i++) {
            ((Spannable)spanned).setSpan(spans[i], spansPos.get(i).first, spansPos.get(i).second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanned;
    }
}
