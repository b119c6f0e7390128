/*
 * On creation, each screen sets its self reference, its HTTP error handler and its loading
 * indicator. It then registers with AppManager, styles the status bar through ImmersionBar, and
 * only then calls initView, so subclasses can use these fields there. After any setContentView,
 * onContentChanged wires up the shared title bar's back view, if the layout has one. onDestroy
 * removes the loading overlay and unregisters the screen.
 */
package com.renrevex.baselib.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.renrevex.baselib.R;
import com.renrevex.baselib.handler.dialoghandler.DialogHandlerImp;
import com.renrevex.baselib.handler.httperrorhandler.HttpErrorHandlerImp;

/**
 * Base of every screen: the shared fields are set before initView, where the screen sets its
 * layout; the title bar's back arrow closes the screen.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public BaseActivity activity;
    public HttpErrorHandlerImp httpErrorHandlerImp;
    public DialogHandlerImp dialogHandlerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        httpErrorHandlerImp = new HttpErrorHandlerImp(this);
        dialogHandlerImp = new DialogHandlerImp(this);
        AppManager.getInstance().addActivity(this);
        // getFitsSystemWindow is read here, before initView, so an override must not depend on
        // anything initView sets up.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(getFitsSystemWindow()).init();
        initView();
    }

    public void initView() {
    }

    protected boolean getFitsSystemWindow() {
        return true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so the listener lands on whatever
        // layout initView set. The lookup gives null for layouts without this id, and then nothing
        // is wired.
        View back = findViewById(R.id.normal_title_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.normal_title_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any loading overlay left on screen by a request that has not answered.
        dialogHandlerImp.dismissDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
