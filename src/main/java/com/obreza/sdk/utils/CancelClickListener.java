/*
 * Cancels the dialog whenever one of its buttons is clicked, whichever button was pressed.
 */
package com.obreza.sdk.utils;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

   public CancelClickListener(){
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.cancel();
   }
}
