/*
 * Builds the cart screen with data binding and gives the fragment to a ShopCartViewModel, which
 * the layout binds as shopCart. The cart is requested for mType when the fragment resumes and when
 * it stops being hidden. When the view goes, the view model is unregistered from the default
 * EventBus.
 */
package com.renrevex.merchants.home.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.FragmentShopCartBinding;
import com.renrevex.merchants.home.viewmodel.ShopCartViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The cart tab of HomeActivity; mType is the trade type shown: 1 general trade, 2 bonded, 3
 * direct mail. The cart is loaded again whenever the tab shows.
 */
public class ShopCartFragment extends BaseFragment {
    public FragmentShopCartBinding binding;
    public int mType = 1;
    private ShopCartViewModel viewModel;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_cart, container, false);
        // The view model is made per view and holds this fragment.
        viewModel = new ShopCartViewModel(this);
        binding.setShopCart(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getCartList(mType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // HomeActivity switches tabs with hide and show, which does not call onResume, so this is
        // the path that refreshes the cart on a tab switch.
        if (!hidden) {
            viewModel.getCartList(mType);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no later event reaches the view model.
        EventBus.getDefault().unregister(viewModel);
        super.onDestroyView();
    }
}
