/*
 * Lets the user pick a word-list code, stores it under the "dictionary" key in Storage and reports
 * it through ICountrySelectCallback. The constructor inflates the layout, wires keyOK and the
 * heading to onClick and fills the heading from the stored code through updateDictionary. A click
 * on keyOK opens a list popup; picking an entry stores the code, refreshes the heading, calls the
 * callback and dismisses. Back press reports "osdp6" without storing it.
 */
package com.obreza.sdk.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.Resource;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.adapters.DictMenuAdapter;

public class CountrySelectDialog extends AbstractDialog implements View.OnClickListener {

    /**
     * Last code reported; set before each callback call.
     */
    public String country;
    public ICountrySelectCallback callback;
    /**
     * Kept for the popup builder and updateDictionary, which read resources and build views from
     * it.
     */
    public Context context;

    public CountrySelectDialog(Context context, ICountrySelectCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        // Must run before any findViewById below, or those lookups return null.
        setContentView(Resource.getInstance(context).forLayout("dialog_country"));
        // Touching outside does not close the dialog; back is handled by onBackPressed.
        this.setCancelable(false);
        TextView aboutText = (TextView) findViewById(Resource.getInstance().forID("aboutText"));
        FontHelper.getInstance().applyTextView(this, Resource.getInstance().forID("aboutText"), "opensans.ttf");

        Buttons.init(this, Resource.getInstance(context).forID("keyOK"), this);

        updateDictionary();
        // The heading also gets this listener, but onClick acts only on keyOK, so heading clicks
        // do nothing.
        Buttons.init(this, R.id.dictDialogHeading, this);
    }

    @Override
    public void onBackPressed() {
        // Reports the default code but does not write it to Storage, so an earlier stored choice
        // stays.
        country = "osdp6";
        this.callback.onCountrySelect(this.country);
        this.dismiss();
    }

    @Override
    public void onClick(View view) {
        int keyOK = Resource.getInstance().forID("keyOK");
        if(view.getId() == keyOK){
            showDictPopup(view);
        }
    }

    public interface ICountrySelectCallback {
        void onCountrySelect(String country);
    }

    public void showDictPopup(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setCancelable(false);
        // The popup's positions map to codes by the switch below, so this array's order must match
        // the case order.
        String[] optionsToChoose = Resource.getInstance().forStringArray("dictMenu");
        DictMenuAdapter arrayAdapter = new DictMenuAdapter(context,R.layout.list_menu_item, optionsToChoose);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any position past 8 keeps this default.
                String dictCode = "osdp6";
                switch (which) {
                    case 0: {
                        dictCode = "osdp6"; break;
                    }
                    case 1: {
                        dictCode = "octwl3"; break;
                    }
                    case 2: {
                        dictCode = "csw"; break;
                    }
                    case 3: {
                        dictCode = "fise"; break;
                    }
                    case 4: {
                        dictCode = "ods"; break;
                    }
                    case 5: {
                        dictCode = "wwf"; break;
                    }
                    case 6: {
                        dictCode = "twl"; break;
                    }
                    case 7: {
                        dictCode = "enable1"; break;
                    }
                    case 8: {
                        dictCode = "letterpress"; break;
                    }
                }

                // Storage is written before updateDictionary, which reads the label from it; the
                // callback runs before dismiss.
                country = dictCode;
                Storage.getInstance().storeString("dictionary", dictCode);
                updateDictionary();

                callback.onCountrySelect(country);
                dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void updateDictionary(){
        // Stored code, default "osdp6", is looked up in solverDictionaryValues and the label taken
        // from solverDictionaries at the same index, so both arrays must be parallel. With "csw"
        // at index 2 of the values, the heading shows solverDictionaries[2]; an unknown code
        // leaves the first label.
        String current = Storage.getInstance().getString("dictionary","osdp6");
        String[] dictOptions = context.getResources().getStringArray(R.array.solverDictionaries);
        String[] setDict = context.getResources().getStringArray(R.array.solverDictionaryValues);
        String dictLabel = dictOptions[0];
        for(int i=0; i < setDict.length; i++){
            if(setDict[i].equals(current)){
                dictLabel = dictOptions[i];
                break;
            }
        }
        TextView textView = (TextView) findViewById(R.id.dictDialogHeading);
        textView.setText(dictLabel);
        FontHelper.getInstance().applyTextView(this, R.id.dictSelectIcon, "fa.ttf");
    }
}
