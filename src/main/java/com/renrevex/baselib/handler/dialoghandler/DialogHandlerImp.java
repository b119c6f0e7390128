package com.renrevex.baselib.handler.dialoghandler;

import android.content.Context;

import com.renrevex.baselib.common.widget.loading.LoadingUtil;

/**
 * The modal waiting indicator of a screen, shown while a request that blocks the screen runs.
 */
public class DialogHandlerImp {
    private final Context context;

    public DialogHandlerImp(Context context) {
        this.context = context;
    }

    public void showDialog() {
        LoadingUtil.showLoading(context);
    }

    public void dismissDialog() {
        LoadingUtil.hideLoading(context);
    }
}
