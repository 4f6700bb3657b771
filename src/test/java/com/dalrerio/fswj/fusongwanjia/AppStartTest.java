/*
 * Checks under Robolectric that starting the app runs MyApplication. MyApplication must register
 * itself as the singleton, initialise the shared ImageLoader with a disk cache folder named
 * images, and set the version name to 1.0. The test also checks that the package's launcher intent
 * resolves to MainActivity, which then starts and shows its window.
 */
package com.dalrerio.fswj.fusongwanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalrerio.fswj.fusongwanjia.activity.MainActivity;
import com.dalrerio.fswj.fusongwanjia.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void hostStartsMyApplicationAndLauncherOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        // Only the folder's last name is compared, not its full path.
        assertEquals("images", ImageLoader.getInstance().getDiskCache().getDirectory().getName());
        assertEquals("1.0", MyApplication.versionName);

        // The launcher class is read from the package manager rather than named directly. This way
        // the manifest's launcher entry is what gets tested.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertSame(MainActivity.class, launcher);
        // setup() runs the activity through create, start and resume and makes it visible. The
        // isShown check below depends on that visibility.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
