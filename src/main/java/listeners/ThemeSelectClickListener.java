package listeners;

import android.view.View;

import com.ixlemex.scrabblesolver.activities.SelectThemeActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;

/**
 * Kind 0 and 1 select the new or the old theme by its picture; kind 2 is Continue, which stores the
 * choice, marks the theme as chosen ("show_theme_select") and opens that theme's find-words screen.
 */
public final class ThemeSelectClickListener implements View.OnClickListener {
    public final SelectThemeActivity activity;
    public final int kind;

    public ThemeSelectClickListener(SelectThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.themeRadio1.setChecked(true);
        } else if (kind == 1) {
            activity.themeRadio2.setChecked(true);
        } else {
            boolean newTheme = activity.themeRadio1.isChecked();
            Storage.getInstance().storeBoolean("NEW_THEME", newTheme);
            Storage.getInstance().storeBoolean("show_theme_select", true);
            new Switch().from(activity).to(newTheme ? NewFindWordsActivity.class : FindWordsActivity.class).go();
            activity.finish();
        }
    }
}
