// Host configuration: lets the framework's own TabHost run under Robolectric.
package com.IxneDor.surahmuzammil.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
