package com.IxneDor.surahmuzammil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The system's part in the tests: resolves intents through the manifest, as the system would,
 * and starts the activity they name.
 */
final class App {
    private App() {
    }

    /** The home screen, started from the launcher. */
    static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher, MainActivity.class);
    }

    /** Starts the activity that the intent last started by from resolves to. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return start(intent, expected);
    }

    static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> expected) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest resolves no activity for " + intent, info);
        org.junit.Assert.assertEquals(expected.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
