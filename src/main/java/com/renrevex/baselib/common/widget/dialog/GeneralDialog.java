/*
 * Wraps a Dialog around a layout that is inflated once in the constructor, and exposes that root
 * view so callers can look up their own child views. setLocation stretches the window to full
 * width with a side inset and a gravity. dismiss hides the soft keyboard before closing when a
 * text view has focus.
 */
package com.renrevex.baselib.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 通用dialog
 */

public class GeneralDialog extends Dialog {
    TextView cancel_tv,sure_tv,title_tv;
    private final View view;

    public GeneralDialog(Context context, int themeResId, int layout) {
        super(context, themeResId);
        LayoutInflater inflater=LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout size attributes are not applied; the
        // window size is set through setLocation instead.
        view=inflater.inflate(layout,null);
        setContentView(view);
    }

    public View getView(){
        return view;
    }
    public void setLocation(int padding,int gravity) {
        Window dialogWindow =getWindow();
        // padding is given in dp and turned into px for the left and right sides only, e.g. 16
        // gives a 16dp inset on each side of the full-width window.
        dialogWindow.getDecorView().setPadding(UIUtil.dip2px(getContext(),padding),0,UIUtil.dip2px(getContext(),padding),0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity=gravity;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Only a focused TextView, EditText included, makes the keyboard hide; its window token
        // must be read before super.dismiss removes the window.
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
