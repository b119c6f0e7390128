/*
 * Activity that runs the base activity setup and then shows activity_rigister, inflated through
 * data binding, as its content.
 */
package com.renrevex.merchants;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_rigister);
    }
}
