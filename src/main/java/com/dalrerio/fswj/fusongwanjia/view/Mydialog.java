/*
 * Same as Cachedialog, but it shows the progressdialog layout and keeps its own static instance.
 */
package com.dalrerio.fswj.fusongwanjia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.dalrerio.fswj.fusongwanjia.R;

public class Mydialog extends Dialog {
    /**
     * Latest dialog built by createDialog, and the one whose animation onWindowFocusChanged
     * starts.
     */
    private static Mydialog mydialog;

    public Mydialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private Context context = null;

    public Mydialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Overwrites the static field on each call, so an older dialog from an earlier call is no
     * longer held here.
     */
    public static Mydialog createDialog(Context context) {
        mydialog = new Mydialog(context, R.style.MyDialog);
        mydialog.setContentView(R.layout.progressdialog);
        mydialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        mydialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return mydialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mydialog == null) {
            return;
        }
        //添加动画
        ImageView dialog_imageView = (ImageView) mydialog.findViewById(R.id.dialog_imageview);
        AnimationDrawable animationDrawable = (AnimationDrawable) dialog_imageView.getBackground();
        animationDrawable.start();
    }
}
