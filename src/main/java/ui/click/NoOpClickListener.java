package ui.click;

import android.view.View;

/**
 * Click listener whose onClick deliberately does nothing with any click.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // No Operation (No Ops)
    }
}
