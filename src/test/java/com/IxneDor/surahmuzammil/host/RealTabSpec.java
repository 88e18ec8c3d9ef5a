// Host configuration: lets the framework's own TabHost.TabSpec run under Robolectric.
package com.IxneDor.surahmuzammil.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
