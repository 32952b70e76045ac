/*
 * Non-cancelable dialog whose heading shows the label of the dictionary saved in Storage, and
 * whose OK key opens a popup list of dictionaries. setupViews finds the saved value in one string
 * array and shows the label at the same position in a parallel label array. The popup's item
 * clicks go to a WordListJob built with this dialog and 1. Back closes the dialog after reporting
 * "osdp6" to the callback, so the caller always gets a value.
 */
package com.obreza.sdk.dialogs;

import wordlist.WordListJob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Resource;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.adapters.DictionaryMenuAdapter;

public class DictionarySelectDialog extends AbstractDialog implements View.OnClickListener {
    /**
     * Position in the label array whose text is shown when the saved value matches no entry.
     */
    public static final int defaultIndex = 0;

    public final Context context;
    public final DictionarySelectCallback callback;

    /**
     * Receives the dictionary value chosen when the dialog closes by back.
     */
    public interface DictionarySelectCallback {
        public void onDictionarySelect(String value);
    }

    public DictionarySelectDialog(Context context, DictionarySelectCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        setContentView(Resource.getInstance(context).forLayout("dialog_country"));
        // Non-cancelable, so the dialog closes only through onBackPressed or a dismiss call.
        setCancelable(false);

        setupViews(context);
    }

    /**
     * Replaces the base version, so no cancel happens; the reported value matches the default
     * setupViews reads from Storage.
     */
    @Override
    public void onBackPressed() {
        callback.onDictionarySelect("osdp6");
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The heading is registered as well, but only the keyOK view opens the popup.
        int id = Resource.getInstance().forID("keyOK");
        if (v.getId() == id) {
            showDictionaryPopup(v);
        }
    }

    public void setupViews(Context context) {
        FontHelper.getInstance().applyTextView(this, Resource.getInstance().forID("aboutText"), "opensans.ttf");
        FontHelper.getInstance().applyTextView(this, ResourceIds.id.dictSelectIcon, "fa.ttf");

        Buttons.init(this, Resource.getInstance(context).forID("keyOK"), this);
        Buttons.init(this, ResourceIds.id.dictDialogHeading, this);

        // Falls back to "osdp6" when no dictionary has been saved.
        String _value = Storage.getInstance().getString("dictionary", "osdp6");

        String[] _valueList = context.getResources().getStringArray(ResourceIds.array.solverDictionaryValues);
        String[] _labelList = context.getResources().getStringArray(ResourceIds.array.solverDictionaries);

        // Default values
        String _index = _labelList[defaultIndex];

        // Find index
        int _dictionaryIndex = 0;
        // Linear search over the values, e.g. values {a, b} with saved b stops at 1 and shows
        // label 1; with no match the default label stays. The label array must be at least as long
        // as the value array, or indexing it throws.
        while (_dictionaryIndex < _valueList.length) {
            if (_valueList[_dictionaryIndex].equals(_value)) {
                _index = _labelList[_dictionaryIndex];
                break;
            }

            _dictionaryIndex++;
        }

        TextView _tvHead = (TextView) findViewById(ResourceIds.id.dictDialogHeading);
        _tvHead.setText(_index);
    }

    public void showDictionaryPopup(View view) {
        AlertDialog.Builder _builder = new AlertDialog.Builder(this.context);
        _builder.setTitle(null);
        _builder.setCancelable(false);

        // The popup lists the "dictMenu" array, not the solverDictionaries labels used for the
        // heading.
        String[] _labelList = Resource.getInstance().forStringArray("dictMenu");

        DictionaryMenuAdapter _adapter = new DictionaryMenuAdapter(this.context, ResourceIds.layout.list_menu_item, _labelList);

        DialogInterface.OnClickListener _listener = new WordListJob(this, 1);
        _builder.setAdapter(_adapter, _listener);

        AlertDialog _menuPopup = _builder.create();
        _menuPopup.show();
    }
}
