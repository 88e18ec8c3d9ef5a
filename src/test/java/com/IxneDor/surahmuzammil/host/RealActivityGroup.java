// Host configuration: lets the framework's own ActivityGroup run under Robolectric.
package com.IxneDor.surahmuzammil.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
