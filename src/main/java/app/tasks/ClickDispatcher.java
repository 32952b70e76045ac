package app.tasks;

import android.view.View;

import com.ixlemex.scrabblesolver.dialogs.AboutDialog;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;

/**
 * kind picks the branch and target must match its cast: 3 closes the about dialog, 4 the
 * definition dialog.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((AboutDialog) this.target).dismiss();
                return;
            case 4:
                ((DefinitionDialog) this.target).dismiss();
                return;
        }
    }
}
