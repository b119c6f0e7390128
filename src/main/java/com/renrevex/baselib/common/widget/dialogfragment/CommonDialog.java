/*
 * Lets a caller build a dialog without subclassing: newInstance, then setLayoutId and
 * setConvertListener, then BaseDialogFragment's setters and show.
 */
package com.renrevex.baselib.common.widget.dialogfragment;

/**
 * A BaseDialogFragment whose layout and view filling are given by its caller.
 */
public class CommonDialog extends BaseDialogFragment {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        // Read when onCreateView inflates the layout, so setLayoutId must be called before show.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Without a listener, the layout is shown exactly as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
