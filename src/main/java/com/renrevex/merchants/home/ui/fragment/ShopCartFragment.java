package com.renrevex.merchants.home.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class ShopCartFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        NormalLayoutTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.normal_layout_title, container, false);
        binding.normalTitle.setText("购物车");
        return binding.getRoot();
    }
}
