package holders;

import android.view.View;

import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.models.Word;

/** Kind 0: a tap on a word row's word calls the adapter's callback with that word. */
public final class WordClickListener implements View.OnClickListener {
    public final int kind;
    public final WordAdapter adapter;
    public final Word word;

    public WordClickListener(int kind, WordAdapter adapter, Word word) {
        this.kind = kind;
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onWordClicked(v, word);
        }
    }
}
