/*
 * Keeps at most one Mydialog and one Cachedialog in static fields, creating each on its first
 * start and dropping it on stop so the next start builds a fresh one.
 */
package com.dalrerio.fswj.fusongwanjia.view;

import android.content.Context;

public class ParentDialog {
    public static Mydialog mydialog = null;
    public static Cachedialog cachedialog = null;

    public static void startDialog(Context context) {
        // An existing dialog is reused even if a different context is passed, so the context only
        // matters on the first start after a stop.
        if (mydialog == null) {
            mydialog = Mydialog.createDialog(context);
        }
        mydialog.show();
    }

    public static void stopDialog() {
        if (mydialog != null) {
            // Dismisses the dialog and clears the field so the next startDialog builds a new
            // dialog; calling stop with nothing shown does nothing.
            mydialog.dismiss();
            mydialog = null;
        }
    }

    public static void startCacheDialog(Context context) {
        // Same reuse rule as startDialog: the context is only used when no cache dialog is held.
        if (cachedialog == null) {
            cachedialog = Cachedialog.createDialog(context);
        }
        cachedialog.show();
    }

    public static void stopCacheDialog() {
        if (cachedialog != null) {
            cachedialog.dismiss();
            // Clearing the field makes the next startCacheDialog create a new dialog instead of
            // re-showing the dismissed one.
            cachedialog = null;
        }
    }
}
