package app.tasks;

import android.app.Dialog;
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
                Dialog dialog = (AboutDialog) this.target;
                dialog.dismiss();
                return;
            case 4:
                Dialog dialog2 = (DefinitionDialog) this.target;
                dialog2.dismiss();
                return;
        }
    }
}
