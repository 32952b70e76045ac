package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.models.WordListType;
import com.obreza.sdk.utils.Constants;

public final class WordListMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final NewWordListActivity activity;

    public WordListMenuListener(NewWordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An item that is not recognised leaves wordListType unchanged, so the current list is
        // reloaded. Every click updates the advert count, and the method always returns false.
        int itemId = item.getItemId();
        if (itemId == ResourceIds.id.letters2) {
            activity.wordListType = WordListType.TWO_LETTER_WORDS;
        } else if (itemId == ResourceIds.id.letters3) {
            activity.wordListType = WordListType.THREE_LETTER_WORDS;
        } else if (itemId == ResourceIds.id.qwithoutu) {
            activity.wordListType = WordListType.Q_WITHOUT_U;
        }
        activity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        activity.loadWordList(activity.wordListType);
        return false;
    }

}
