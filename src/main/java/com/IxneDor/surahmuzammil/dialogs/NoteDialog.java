package com.IxneDor.surahmuzammil.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a note with an OK button that closes it.
 */
public class NoteDialog extends AlertDialog {

    public NoteDialog(Context context, String note) {
        super(context);
        setMessage(note);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
