/*
 * A subclass supplies a layout id and fills the views in convertView, which runs in onCreateView
 * with a ViewHolder over the inflated root. The chained setters only store options; onStart
 * applies them to the dialog window each time the dialog starts, so they must be set before show.
 */
package com.renrevex.baselib.common.widget.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog built from a layout id: centred with side margins, or a full-width bottom sheet.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private float dimAmount = 0.5f;
    private int animStyle;
    private int margin;
    private boolean showBottom;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title area is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen with margin 15 dp at density 3 gives 1080 − 2 × 45 = 990
        // px. A margin of 0 gives the full screen width.
        params.width = metrics.widthPixels - 2 * Math.round(margin * metrics.density);
        if (showBottom) {
            // Without showBottom, the gravity stays at the window's default.
            params.gravity = Gravity.BOTTOM;
        }
        // An animStyle of 0 keeps the theme's window animations.
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        // false blocks both the back key and touches outside the dialog from closing it.
        setCancelable(outCancel);
    }

    public BaseDialogFragment setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Left and right margin in dp.
     */
    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialogFragment show(FragmentManager manager) {
        // The fragment tag is the class's simple name, so all instances of one subclass share a
        // tag.
        show(manager, getClass().getSimpleName());
        return this;
    }
}
