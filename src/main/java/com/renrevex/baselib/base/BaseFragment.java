/*
 * onAttach stores the host as an Activity and builds an error handler from it. onCreateView hands
 * layout creation to the subclass. Visibility is checked both on resume and on hide/show changes,
 * because fragments switched with hide/show do not get onResume again. The isFirstVisible flag
 * makes the first-visible hook run at most once per fragment instance.
 */
package com.renrevex.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renrevex.baselib.handler.httperrorhandler.HttpErrorHandlerImp;

/**
 * Lazy base of the tab and pager fragments: initView builds the view, onFirstUserVisible runs
 * once, the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public HttpErrorHandlerImp httpErrorHandlerImp;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
        httpErrorHandlerImp = new HttpErrorHandlerImp(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // Both conditions are needed. A fragment added hidden is resumed but not visible. Trace:
        // added hidden, onResume sees hidden and skips; a later show calls onHiddenChanged(false)
        // while resumed, and the hook fires.
        if (isFirstVisible && isResumed() && !isHidden()) {
            // The flag is cleared before the hook runs, so later resumes or show/hide changes
            // never call it again.
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    protected void onFirstUserVisible() {
    }
}
