package listeners;

import androidx.activity.OnBackPressedCallback;

import com.ixlemex.scrabblesolver.activities.LoadingActivity;

/**
 * Back during the splash (kind 0) leaves the app: navigation is marked as started, so the end of
 * the animation opens no screen after the splash is gone.
 */
public final class LoadingBackPressedCallback extends OnBackPressedCallback {
    public final LoadingActivity activity;
    public final int kind;

    public LoadingBackPressedCallback(LoadingActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.navigationStarted.set(true);
        activity.finish();
    }
}
