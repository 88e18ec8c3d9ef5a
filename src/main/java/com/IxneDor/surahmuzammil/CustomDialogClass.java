package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The quit dialog. Yes sets MainActivity.isQuit, so the home screen finishes when it resumes, and
 * finishes the activity it was given; No only closes the dialog.
 */
public class CustomDialogClass extends AlertDialog implements DialogInterface.OnClickListener {
	private final Activity activity;

	public CustomDialogClass(Activity activity) {
		super(activity);
		this.activity = activity;
		setMessage(activity.getString(R.string.quit_question));
		setButton(BUTTON_POSITIVE, "Yes", this);
		setButton(BUTTON_NEGATIVE, "No", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			MainActivity.isQuit = true;
			activity.finish();
		}
		dismiss();
	}
}
