package holders;

import android.view.View;
import android.widget.TextView;

/** View holder of a word row: the word, its score, and the length heading above it. */
public final class WordRowHolder {
    public TextView wordView;
    public TextView scoreView;
    public View headingView;
    public TextView lengthTitleView;
}
