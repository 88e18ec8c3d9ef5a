// Host configuration: lets the framework's own TabActivity run under Robolectric, whose default
// shadow never launches Intent tabs.
package com.IxneDor.surahmuzammil.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {
}
