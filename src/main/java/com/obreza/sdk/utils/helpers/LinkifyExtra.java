package com.obreza.sdk.utils.helpers;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Pair;

import java.util.ArrayList;

public class LinkifyExtra extends android.text.util.Linkify {

    /**
     * Call when you have html text to add hyperlinks to, for example:
     * <p>
     * {@code LinkifyExtra.addLinksHtmlAware("<a href=\"www.myvideolink.mp3\">title 1</a> <br> <a href=\"www.myvideolink.mp3\">title 2</a> <br> <a href=\"www.myvideolink.mp3\">title 3</a> ")}
     *
     * @param source HTML string
     * @return spanned with HTML
     */
    public static Spanned addLinksHtmlAware(String source) {
        Spanned text = Html.fromHtml(source);

        int mask = Linkify.ALL;

        // Linkify.addLinks removes existing URLSpans, so the links from the HTML are recorded with
        // their positions first.
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        ArrayList<Pair<Integer, Integer>> originalSpanPos = new ArrayList<>();
        for (URLSpan span : currentSpans) {
            originalSpanPos.add(new Pair<>(text.getSpanStart(span), text.getSpanEnd(span)));
        }

        // Html.fromHtml returns a SpannableStringBuilder, so this cast holds.
        Spannable spannable = (Spannable) text;
        Linkify.addLinks(spannable, mask);

        // Reattaches each HTML link at its original range alongside the newly detected links.
        for (int i = 0; i < currentSpans.length; i++) {
            spannable.setSpan(currentSpans[i], originalSpanPos.get(i).first, originalSpanPos.get(i).second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // text and spannable are the same object, which now carries both sets of links.
        return text;
    }

}
