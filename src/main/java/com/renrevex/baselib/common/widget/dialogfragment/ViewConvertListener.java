package com.renrevex.baselib.common.widget.dialogfragment;

/**
 * Fills a CommonDialog's views once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialogFragment dialog);
}
