/*
 * Checks the two static dialog slots in ParentDialog, one for the progress dialog and one for the
 * cache dialog. Each start call shows a dialog, reusing the one already held in its slot. Each
 * stop call hides that dialog and sets the slot back to null. Both dialogs must be centred, must
 * not cancel on an outside touch, and must run a frame animation on their image view once their
 * window has focus.
 */
package com.dalrerio.fswj.fusongwanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;

import com.dalrerio.fswj.fusongwanjia.activity.MainActivity;
import com.dalrerio.fswj.fusongwanjia.view.Cachedialog;
import com.dalrerio.fswj.fusongwanjia.view.Mydialog;
import com.dalrerio.fswj.fusongwanjia.view.ParentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentDialogTest {
    /**
     * A real started MainActivity serves as the owner of the dialogs' windows. This initialiser
     * runs again for each test instance.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void progressDialogShowsAnimatesIsReusedAndHides() {
        // The slot is static and may still hold a dialog from an earlier test, so it is stopped
        // first. The null check then confirms that stop clears the slot.
        ParentDialog.stopDialog();
        assertNull(ParentDialog.mydialog);
        ParentDialog.startDialog(activity);
        Mydialog dialog = ParentDialog.mydialog;
        // A second start must keep the held instance rather than make a new one, which assertSame
        // verifies.
        ParentDialog.startDialog(activity);
        assertSame(dialog, ParentDialog.mydialog);
        assertShownAndAnimating(dialog);
        ParentDialog.stopDialog();
        assertFalse(dialog.isShowing());
        assertNull(ParentDialog.mydialog);
    }

    @Test
    public void cacheDialogShowsAnimatesIsReusedAndHides() {
        ParentDialog.stopCacheDialog();
        assertNull(ParentDialog.cachedialog);
        ParentDialog.startCacheDialog(activity);
        Cachedialog dialog = ParentDialog.cachedialog;
        ParentDialog.startCacheDialog(activity);
        assertSame(dialog, ParentDialog.cachedialog);
        assertShownAndAnimating(dialog);
        ParentDialog.stopCacheDialog();
        assertFalse(dialog.isShowing());
        assertNull(ParentDialog.cachedialog);
    }

    private static void assertShownAndAnimating(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Focus is delivered by hand here. The test expects the animation to be running once the
        // window reports focus.
        dialog.onWindowFocusChanged(true);
        AnimationDrawable animation =
                (AnimationDrawable) dialog.findViewById(R.id.dialog_imageview).getBackground();
        assertTrue(animation.isRunning());
        // Requiring at least two frames shows the background is a real animation and not a single
        // still image.
        assertTrue(animation.getNumberOfFrames() >= 2);
    }
}
