/*
 * Entry screen that asks for a dictionary on first launch and then forwards to the word-finding
 * screen. It shows DictionarySelectDialog unless the stored dict_selected flag is set. The dialog
 * calls onDictionarySelect, which saves the choice and the flag before navigating, so later
 * launches skip the dialog.
 */
package com.obreza.sdk.activities;

import android.os.Bundle;

import com.obreza.sdk.dialogs.DictionarySelectDialog;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;

public class ComplianceActivity extends AbstractActivity implements DictionarySelectDialog.DictionarySelectCallback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppController.configureEdgeToEdgeAndStatusBars (this);
		super.onCreate(savedInstanceState);
		super.setContentView(ResourceIds.layout.activity_loading);

		Storage appStorage = Storage.getInstance ();

		// Ask for a dictionary unless one was selected before
		if (!appStorage.getBoolean ("dict_selected", false)){
			DictionarySelectDialog dictionaryDialog = new DictionarySelectDialog(this, this);
			dictionaryDialog.show();
		}
		else {
			gotoFindWords();
		}

	}

	public void gotoFindWords(){
		// NEW_THEME defaults to true, so the new-theme screen opens unless the flag was stored as
		// false. finish removes this screen from the back stack, so Back does not return to it.
		if (Storage.getInstance().getBoolean("NEW_THEME", true)) {
			new Switch().from (this).to(NewFindWordsActivity.class).go ();
			finish();
		} else {
			new Switch().from (this).to(FindWordsActivity.class).go ();
			finish();
		}
	}

	@Override
	public void onDictionarySelect(String dictionary) {
		
		Storage.getInstance ().storeString ("dictionary", dictionary);
		Storage.getInstance ().storeBoolean ("dict_selected", true);
		
		// Launch find words screen
		gotoFindWords();

	}
}
