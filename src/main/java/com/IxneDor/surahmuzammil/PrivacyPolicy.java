package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page whose address is the privacy_policy_url string.
 */
public class PrivacyPolicy extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getString(R.string.privacy_policy_url));
	}
}
