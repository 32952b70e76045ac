/*
 * Feeds a list widget with rows for an array of Word objects and puts null placeholder entries
 * between them, which render as a shared native ad. The constructor numbers the words from 1 in
 * input order and then inserts the nulls, so getCount and getView positions include the ad slots.
 * For a word row, getView computes a tile score by matching each character against the current
 * Dictionaries letter and score tables. It adds a 50-point bonus for seven or more tiles, except
 * under two dictionaries, and routes taps on the word to the optional callback.
 */
package com.ixlemex.scrabblesolver.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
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

public class AtoZAdapter extends ArrayAdapter<Word> {
    public int layoutResId;
    public Context context;

    public ArrayList<Word> words;


    public AtoZAdapter(@NonNull Context context, int layoutResId, Word[] words) {
        // The base adapter is given no items, so its own list stays empty; getCount is overridden
        // to report the size of words instead.
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.context = context;
        this.words = new ArrayList<>();
        Collections.addAll(this.words, words);
        int index = 0;
        for (Word word : this.words) {
            // Numbers are assigned before any null is inserted, so word numbers stay consecutive
            // across ad slots; the Word objects from the caller's array are modified in place.
            word.srNo = ++index;
        }
        // every tenth slot holds a null entry, which is shown as a native ad
        for (index = 0; index < this.words.size(); index++) {
            // Each insertion shifts later words right, and the loop bound reads the growing size;
            // with an interval of 10 and 25 words, nulls land at 10 and 20, giving 27 entries.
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
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            v = inflater.inflate(this.layoutResId, parent, false);
        }
        TemplateView template = v.findViewById(R.id.my_template);
        LinearLayout layout = v.findViewById(R.id.wordsLayout);
        Word item = words.get(position);
        Log.d("AtoZAdapterTag=", "item  " + item +  "   "+ position);
        if(item == null){
            // Both children are hidden first, so if no ad has loaded the row collapses to nothing;
            // this also clears state left by a recycled word row.
            template.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            if(AdvertActivity.mNativeAd != null) {
                template.setNativeAd(AdvertActivity.mNativeAd);
                template.setVisibility(View.VISIBLE);
            }

        }else {
            // A recycled view may have been an ad row, so the template is hidden again here.
            template.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            String rawWord = item.getWord();
            String upperCase = rawWord.toUpperCase(Locale.ENGLISH);
            LinearLayout wordHeadingLayout = v.findViewById(R.id.wordHeading);
            wordHeadingLayout.setVisibility(View.GONE); //hard coded to make the heading invisible
            TextView score = v.findViewById(R.id.wordScore);


            String dictionary = Dictionaries.get().getDictionary();
            String[] letters = Dictionaries.get().getLetters();
            int[] scores = Dictionaries.get().getScores();
            // Matching uses the word's original case, not upperCase; a character with no equal
            // entry in letters adds no score and does not count as a tile.
            String[] individualLetters = rawWord.split("");
            int totalScore = 0;
            int tilesUsed = 0;

            for(String letter: individualLetters){
                int index = -1;
                // Linear search where the first match wins; scores is read at the same index, so
                // it must be at least as long as letters.
                for(int i = 0; i < letters.length; i++){
                    if(letters[i].equals(letter)){
                        index = i;
                        break;
                    }
                }

                if(index > -1) {
                    tilesUsed++;
                    totalScore = totalScore + scores[index];
                }
            }

            // For example, seven matched tiles worth 1 each give 7 + 50 = 57, unless the
            // dictionary is "wwf" or "letterpress"; placing the literal first keeps a null
            // dictionary from throwing.
            if(tilesUsed >= 7 && !"wwf".equals(dictionary) && !"letterpress".equals(dictionary)) totalScore = totalScore + 50;

            score.setText(String.valueOf(totalScore));

            // The preference is read on every getView call, so toggling it takes effect as rows
            // are redrawn.
            boolean isNumbered = Storage.getInstance().getBoolean("word_numbers", false);
            TextView word = v.findViewById(R.id.word);
            if(isNumbered) {
                // The text passes through Html.fromHtml, so any markup characters in a word are
                // interpreted rather than shown literally.
                word.setText(Html.fromHtml(item.srNo + ". " + upperCase));
            }else{
                word.setText(Html.fromHtml(upperCase));
            }
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AtoZAdapter.this.callback != null) {
                        // The final position is captured, and the entry is looked up at the time
                        // of the tap.
                        AtoZAdapter.this.callback.onWordClicked(view, words.get(position));
                    }
                }
            });

            v.setTag(rawWord);
        }
        return v;
    }

    /**
     * Concatenates the strings with no separator; an empty array gives an empty string.
     */
    public String join(String[] letters) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : letters) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    /**
     * While this is null, taps on words are ignored.
     */
    public AtoZCallback callback;

    public void setWordCallback(AtoZCallback callback) {
        this.callback = callback;
    }

    public interface AtoZCallback {
        void onWordClicked(View view, Word selectedWord);
    }
}
