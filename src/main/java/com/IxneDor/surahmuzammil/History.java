/*
 * Shows the history layout and, when its banner image is tapped, asks Utility.goToAppStore to open
 * a store page; other clicks do nothing.
 */
package com.IxneDor.surahmuzammil;

import android.os.Bundle;
import android.view.View;

public class History extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
	}
	public void onClick(View view) {
		if (view.getId() == R.id.iv_kq_dishes_banner) {
			Utility.goToAppStore("daraz", History.this);
		}
		
	}
}
