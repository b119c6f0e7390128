/*
 * Sets up the brand detail list screen. It inflates the data-bound layout, gives it a
 * BrandListViewModel built on this activity, lets content draw under the status bar, and switches
 * the search bar background between an opaque color and transparent as the page scrolls.
 */
package com.renrevex.merchants.classify.ui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.classify.viewmodel.BrandListViewModel;
import com.renrevex.merchants.databinding.ActivityBrandDetailListBinding;

public class BrandDetailListActivity extends BaseActivity {

    public ActivityBrandDetailListBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_detail_list);
        binding.setBrand(new BrandListViewModel(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        // Search bar turns opaque once the logo background scrolls past it
        binding.scroll.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // getTop() is measured inside the logo background's parent, so this compares the
            // scroll offset with where that view starts; scrolling back above it restores
            // transparency.
            if (scrollY >= binding.viewLogoBg.getTop()) {
                binding.ctSearch.setBackgroundResource(R.color.color_ff6505);
            } else {
                binding.ctSearch.setBackgroundResource(R.color.transparent);
            }
        });
    }
}
