package paging;

import android.app.Activity;
import android.view.View;

import com.obreza.sdk.utils.Switch;

/**
 * Click listener of the navigation buttons (kind 2 for Buttons, 3 for SocialButtons): opens the
 * target screen from the activity.
 */
public final class PagedSearchJob implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Class<?> target;

    public PagedSearchJob(int kind, Activity activity, Class<?> target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        new Switch().from(activity).to(target).go();
    }
}
