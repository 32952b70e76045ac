/*
 * Feeds a list widget with rows for an array of Word objects and inserts null entries that render
 * as a shared native ad. The constructor numbers the words from 1 and then inserts the nulls at
 * every multiple of NATIVE_AD_INTERVAL. getView handles ad rows and word rows. For each word it
 * shows an optional heading, controlled by the "word_headings" preference and the word's own flag.
 * The score comes from Dictionaries.score, and taps on the word are forwarded to the optional
 * callback.
 */
package com.ixlemex.scrabblesolver.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.google.android.ads.nativetemplates.TemplateView;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.models.Dictionaries;
import com.ixlemex.scrabblesolver.models.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class WordListAdapter extends ArrayAdapter<Word> {
    public int layoutResId;
    public Context context;
    public ArrayList<Word> words;

    public WordListAdapter(@NonNull Context context, int layoutResId, Word[] words) {
        // The base adapter receives no items; words holds the rows, and getCount is overridden to
        // match.
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.context = context;
        this.words = new ArrayList<>();
        Collections.addAll(this.words, words);
        int index = 0;
        for (Word word : this.words) {
            // Numbering happens before nulls are inserted, so ad slots do not take numbers; the
            // caller's Word objects are modified.
            word.srNo = ++index;
        }
        // every tenth slot holds a null entry, which is shown as a native ad
        for (index = 0; index < this.words.size(); index++) {
            // Insertions shift later words right and the loop bound grows, so with an interval of
            // 10, a null ends up at indexes 10, 20, 30 and so on.
            if (index != 0 && (index % Constants.NATIVE_AD_INTERVAL == 0)) {
                this.words.add(index, null);
            }
        }
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Requires an Activity context for the cast.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            v = inflater.inflate(this.layoutResId, parent, false);
        }
        TemplateView template = v.findViewById(R.id.my_template);
        LinearLayout layout = v.findViewById(R.id.wordsLayout);
        Word item = words.get(position);
        if(item == null){
            // Hiding both children first collapses the row when no ad is loaded and resets a
            // recycled word row.
            template.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            if(AdvertActivity.mNativeAd != null) {
                template.setNativeAd(AdvertActivity.mNativeAd);
                template.setVisibility(View.VISIBLE);
            }

        }else {
            // Resets a view that may have been recycled from an ad row.
            template.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            String rawWord = item.getWord();
            String upperCase = rawWord.toUpperCase(Locale.ENGLISH);
            LinearLayout wordHeadingLayout = v.findViewById(R.id.wordHeading);
            // A heading appears only when the preference is on and the item asks for one; every
            // other path hides it, so recycled rows don't keep a stale heading.
            boolean isHeaded = Storage.getInstance().getBoolean("word_headings", false);
            if(isHeaded) {
                TextView wordHeading = v.findViewById(R.id.wordLengthTitle);

                boolean showHeading = item.getShowHeading();
                if(showHeading){
                    wordHeadingLayout.setVisibility(View.VISIBLE);
                    // Every visible heading shows the same fixed resource string.
                    wordHeading.setText(R.string.word_title);
                }else {
                    wordHeadingLayout.setVisibility(View.GONE);
                }
            } else {
                wordHeadingLayout.setVisibility(View.GONE);
            }

            TextView score = v.findViewById(R.id.wordScore);
            // Scoring is delegated to Dictionaries.score with the uppercased word, and
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            score.setText(String.format(Locale.ENGLISH,"%d", Dictionaries.score(rawWord.toUpperCase(Locale.ENGLISH))));

            boolean isNumbered = Storage.getInstance().getBoolean("word_numbers", false);
            TextView word = v.findViewById(R.id.word);
            if(isNumbered) {
                // The text goes through Html.fromHtml, so markup characters in a word are
                // interpreted.
                word.setText(Html.fromHtml(item.srNo + ". " + upperCase));
            }else{
                word.setText(Html.fromHtml(upperCase));
            }
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (WordListAdapter.this.callback != null) {
                        // Looks up the entry at the captured position when the tap happens.
                        WordListAdapter.this.callback.onWordClicked(view, words.get(position));
                    }
                }
            });

            v.setTag(rawWord);
        }
        return v;
    }

    /**
     * Joins the strings with no separator; an empty array yields an empty string.
     */
    public String join(String[] letters) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : letters) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    /**
     * While this is null, word taps do nothing.
     */
    public WordListCallback callback;

    public void setWordCallback(WordListCallback callback) {
        this.callback = callback;
    }

    public interface WordListCallback {
        void onWordClicked(View view, Word selectedWord);
    }
}
