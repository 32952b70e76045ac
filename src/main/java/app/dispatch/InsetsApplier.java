/*
 * One class stands in for four listener interfaces, and each callback casts target to the type it
 * needs: an Edge array, one of the five screens, a Context or a ScrabbleActionBar. An instance
 * therefore serves only the callback that matches what it was built with, and any other callback
 * throws ClassCastException. Only onInsetsApplied reads kind; the other callbacks act the same for
 * every kind.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.oldTheme.AtoZActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.OldContextActivity;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.models.Word;
import com.obreza.sdk.utils.WindowInsetsUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Shared listener; kind selects the use. 6 to 10 are the old-theme screens' inset customizers (A
 * to Z, check word, crossword, define word, find words), which keep their results clear of the
 * banner; 11 titles a word list heading with the word's length; 13 keeps the action bar's native
 * ad; 26 pads a view by the system bars on the given edges.
 */
public final class InsetsApplier implements OnApplyWindowInsetsListener, OldContextActivity.InsetsCustomizer,
        WordAdapter.WordHeaderFormatter, NativeAd.OnNativeAdLoadedListener {
    /**
     * Read only by onInsetsApplied, to pick which screen field to pad.
     */
    public final int kind;
    /**
     * Its type depends on the callback used, so it stays an Object and is cast at each use.
     */
    public final Object target;

    public InsetsApplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // An empty array is treated the same as one holding ALL.
        List<WindowInsetsUtils.Edge> edges = Arrays.asList((WindowInsetsUtils.Edge[]) target);
        // For example, {TOP} gives false here, so only the top padding becomes bars.top and the
        // other three keep their current padding.
        boolean all = edges.isEmpty() || edges.contains(WindowInsetsUtils.Edge.ALL);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The padding is replaced rather than added to, so repeated inset passes do not build up
        // padding.
        view.setPadding(all || edges.contains(WindowInsetsUtils.Edge.LEFT) ? bars.left : view.getPaddingLeft(),
                all || edges.contains(WindowInsetsUtils.Edge.TOP) ? bars.top : view.getPaddingTop(),
                all || edges.contains(WindowInsetsUtils.Edge.RIGHT) ? bars.right : view.getPaddingRight(),
                all || edges.contains(WindowInsetsUtils.Edge.BOTTOM) ? bars.bottom : view.getPaddingBottom());
        // Returning CONSUMED stops these insets from reaching the view's children, so they are not
        // padded a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onInsetsApplied(View view, Insets insets, int adHeight) {
        View results;
        // The default branch covers 10 and every other kind, all cast to FindWordsActivity.
        switch (kind) {
            case 6:
                results = ((AtoZActivity) target).wordList;
                break;
            case 7:
                results = ((CheckWordActivity) target).wordResultContainer;
                break;
            case 8:
                results = ((CrossWordActivity) target).wordList;
                break;
            case 9:
                results = ((DefineWordActivity) target).resultContainer;
                break;
            default:
                results = ((FindWordsActivity) target).wordList;
                break;
        }
        // The screen's field can be null, and then nothing is padded.
        if (results != null) {
            // Left, top and right are set to 0, and only the ad height is kept at the bottom; the
            // insets argument is not used here.
            results.setPadding(0, 0, 0, adHeight);
        }
    }

    @Override
    public String getHeaderTitle(Word word) {
        // The word's length fills the format string, so "CAT" gives the heading for 3-letter
        // words.
        return String.format(((Context) target).getString(ResourceIds.string.lbl_num_letter_words), word.word().length());
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        ((ScrabbleActionBar) target).nativeAd = nativeAd;
        // Clearing the static flag lets a later request start, as AdListenerImpl does when a load
        // fails.
        ScrabbleActionBar.adLoading = false;
    }
}
