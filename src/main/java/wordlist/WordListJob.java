package wordlist;

import android.content.DialogInterface;

import com.ixlemex.scrabblesolver.ResourceIds;
import com.obreza.sdk.dialogs.DictionarySelectDialog;

/**
 * Kind 1 is the dictionary dialog's menu listener: the tapped item's dictionary value goes to the
 * dialog's callback, and the dialog closes.
 */
public final class WordListJob implements DialogInterface.OnClickListener {
    public final DictionarySelectDialog dialog;
    public final int kind;

    public WordListJob(DictionarySelectDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface menu, int which) {
        String[] values = dialog.context.getResources().getStringArray(ResourceIds.array.solverDictionaryValues);
        menu.dismiss();
        dialog.dismiss();
        dialog.callback.onDictionarySelect(values[which]);
    }
}
