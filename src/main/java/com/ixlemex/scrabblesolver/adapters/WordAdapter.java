/*
 * Renders a list of `Word` rows with native ad rows placed between them. The constructor reads the
 * display settings from `Storage` once and inserts null placeholders into the caller's list where
 * ads go. `getItemViewType` marks those nulls as type 1 and words as type 0. `getView` inflates
 * the matching layout, keeps a holder in the view's tag and then binds either the shared native ad
 * or the word's text, score, heading and click listener.
 */
package com.ixlemex.scrabblesolver.adapters;

import app.dispatch.InsetsApplier;

import holders.NativeAdHolder;
import holders.WordClickListener;
import holders.WordRowHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Storage;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds.id;
import com.ixlemex.scrabblesolver.ResourceIds.layout;
import com.ixlemex.scrabblesolver.models.Score;
import com.ixlemex.scrabblesolver.models.Word;

import java.util.ArrayList;
import java.util.Locale;

public class WordAdapter extends ArrayAdapter<Word> {

	public interface WordCallback {
		void onWordClicked(View view, Word word);
	}

	public interface WordHeaderFormatter {
		String getHeaderTitle(Word word);
	}

	public final Context context;
	public final WordCallback callback;
	public final WordHeaderFormatter headerFormatter;
	/**
	 * This is the caller's list itself: the constructor adds null entries to it, so the caller
	 * sees the ad placeholders too.
	 */
	public final ArrayList<Word> words;
	public final Score.ScoreMap scoreMap;
	public final boolean showHeadings;
	public final boolean showDefinitions;
	public final boolean showNumbers;
	public final boolean highlightBlanks;
	public final int layoutId;

	@Override
	public int getCount() {
		return this.words.size();
	}

	/**
	 * The two types must match `getViewTypeCount`, so that a recycled view always carries the
	 * holder class cast to in `getView`.
	 */
	@Override
	public int getItemViewType(int position) {
		// null entries are native ad rows
		if (this.words.get(position) == null) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	@NonNull
	public View getView(int position, View view, @NonNull ViewGroup listGroup) {

		int viewType = this.getItemViewType(position);

		// A holder is created and tagged only when a view is inflated; recycled views reuse their
		// tag, which relies on the list passing back a view of the same type.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			if (viewType == 1) {
				view = inflater.inflate(layout.list_item_native_ad, listGroup, false);
				NativeAdHolder holderAd = new NativeAdHolder();
				holderAd.templateView = view.findViewById(id.my_template);
				// The background follows the "NEW_THEME" setting, which defaults to true when the
				// setting was never stored.
				view.setBackgroundColor(Storage.getInstance().getBoolean("NEW_THEME", true) ? 0x30FFFFFF : 0x06000000);
				view.setTag(holderAd);
			} else {
				view = inflater.inflate(this.layoutId, listGroup, false);
				WordRowHolder holderRow = new WordRowHolder();
				holderRow.wordView = view.findViewById(id.word);
				holderRow.scoreView = view
						.findViewById(id.wordScore);
				holderRow.headingView = view
						.findViewById(id.wordHeading);
				holderRow.lengthTitleView = view
						.findViewById(id.wordLengthTitle);
				TextView scoreTitle = view
						.findViewById(id.wordScoreTitle);
				view.setTag(holderRow);
			}
		}

		if (viewType == 1) {
			NativeAdHolder holderAd = (NativeAdHolder) view.getTag();
			// Every ad row shows the one shared `AdvertActivity.mNativeAd`; `setNativeAd` is
			// called only when the template holds a different ad object, and the row is hidden
			// while there is no ad.
			if (AdvertActivity.mNativeAd != null) {
				TemplateView templateView = holderAd.templateView;
				NativeAd nativeAd = templateView.getNativeAd();
				if (nativeAd != AdvertActivity.mNativeAd) {
					templateView.setNativeAd(AdvertActivity.mNativeAd);
				}
				templateView.setVisibility(View.VISIBLE);
			} else {
				holderAd.templateView.setVisibility(View.GONE);
			}
		} else {
			Word word = this.words.get(position);
			WordRowHolder holderRow = (WordRowHolder) view.getTag();
			String wordString = word.word();
			TextView wordView = holderRow.wordView;
			View headingView = holderRow.headingView;
			StringBuilder wordBuilder = new StringBuilder();
			if (this.highlightBlanks) {
				// characters outside 'A'..'[' are blanks and get highlighted
				for (char c : wordString.toCharArray()) {
					// Only characters from 'A' to '[' pass through unchanged; for example, "CaT"
					// becomes "C", then "A" wrapped in a colored font tag, then "T".
					if (c < 'A' || c > '[') {
						wordBuilder.append("<font color=\"#387099\">");
						wordBuilder.append(Character.toUpperCase(c));
						wordBuilder.append("</font>");
					} else {
						wordBuilder.append(c);
					}
				}
			} else {
				// Without highlighting, the whole word is upper-cased with the English locale, so
				// no font tags are added.
				wordBuilder = new StringBuilder(wordString.toUpperCase(Locale.ENGLISH));
			}


			String wordText;
			if (this.showNumbers) {
				int index = word.index();
				// For example, index 3 and word "CAT" give "3. CAT"; the number comes from the
				// word itself, not from the row position, which also counts ad rows.
				wordText = index + ". " + wordBuilder;
			} else {
				wordText = wordBuilder.toString();
			}
			// `fromHtml` turns the font tags added above into colored spans; plain text passes
			// through as is.
			wordView.setText(HtmlCompat.fromHtml(wordText, HtmlCompat.FROM_HTML_MODE_LEGACY));
			// The score is computed from the raw word string, not the HTML text, using the score
			// map of the selected dictionary.
			String score = String.valueOf(Score.getScore(wordString, this.scoreMap));
			holderRow.scoreView.setText(score);
			// A heading shows only when the setting is on and the word itself asks for one; the
			// view is set to GONE in both other cases, so a recycled row never keeps an old
			// heading.
			if (!this.showHeadings) {
				headingView.setVisibility(View.GONE);
			} else if (word.showHeading()) {
				headingView.setVisibility(View.VISIBLE);
				String headerFormat = this.headerFormatter.getHeaderTitle(word);
				holderRow.lengthTitleView.setText(headerFormat);
			} else {
				headingView.setVisibility(View.GONE);
			}
			if (this.showDefinitions) {
				wordView.setOnClickListener(new WordClickListener(0, this, word));
			} else {
				// Clearing the listener matters because the row may be recycled from a time the
				// setting had it set.
				wordView.setOnClickListener(null);
			}
		}

		return view;
	}

	public WordAdapter(Context context, WordCallback wordCallback,
	                   int layoutId, ArrayList<Word> wordList) {
		// Uses an `InsetsApplier` as the default header formatter.
		this(context, wordCallback, layoutId, wordList, new InsetsApplier(11, context));
	}

	public WordAdapter(Context context, WordCallback wordCallback,
	                   int layoutId, ArrayList<Word> wordList, WordHeaderFormatter headerFormatter) {
		super(context, layoutId);

		this.context = context;
		this.callback = wordCallback;
		this.headerFormatter = headerFormatter;
		this.layoutId = layoutId;
		this.words = wordList;
		// The score map is fixed at construction from the stored "dictionary" key, which defaults
		// to "osdp6"; later changes need a new adapter.
		this.scoreMap = Score.getScoreMap(Storage.getInstance().getString("dictionary", "osdp6"));
		this.showHeadings = Storage.getInstance().getBoolean("word_headings", true);
		this.showDefinitions = Storage.getInstance().getBoolean("word_defintions", true);
		this.highlightBlanks = Storage.getInstance().getBoolean("blank_highlighting", true);
		this.showNumbers = Storage.getInstance().getBoolean("word_numbers", true);
		// insert null placeholders where native ads are shown
		if (!AppController.isRemovedAdsPurchased()) {
			// A list of up to `NATIVE_AD_INTERVAL` words gets a single placeholder appended at its
			// end.
			if (wordList.size() <= Constants.NATIVE_AD_INTERVAL) {
				wordList.add(null);
			} else {
				// `size()` is read again each pass, so the loop also walks the inserted nulls.
				// With an interval of 3 and seven words w0..w6, the result is w0 w1 w2 null w3 w4
				// w5 null w6: each null follows three words, and none is appended at the end.
				int count = 0;
				for (int index = 0; index < wordList.size(); index++) {
					if (count == Constants.NATIVE_AD_INTERVAL) {
						wordList.add(index, null);
						count = 0;
					} else {
						count++;
					}
				}
			}
		}
	}
}
