/*
 * Centered dialog showing the cachedialog layout, whose image frame animation starts once the
 * window gets or loses focus.
 */
package com.dalrerio.fswj.fusongwanjia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.dalrerio.fswj.fusongwanjia.R;

public class Cachedialog extends Dialog {
    /**
     * Holds the dialog most recently built by createDialog; onWindowFocusChanged reads it.
     */
    private static Cachedialog cachedialog;

    public Cachedialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private Context context = null;

    public Cachedialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new dialog with the MyDialog style and overwrites the static field, so
     * only the latest one is reachable from it.
     */
    public static Cachedialog createDialog(Context context) {
        cachedialog = new Cachedialog(context, R.style.MyDialog);
        cachedialog.setContentView(R.layout.cachedialog);
        cachedialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        // Centers the window by changing its layout attributes directly.
        cachedialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return cachedialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (cachedialog == null) {
            return;
        }
        //添加动画
        ImageView dialog_imageView = (ImageView) cachedialog.findViewById(R.id.dialog_imageview);
        AnimationDrawable animationDrawable = (AnimationDrawable) dialog_imageView.getBackground();
        animationDrawable.start();
    }
}
