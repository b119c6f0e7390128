/*
 * Sets up the order-confirm screen: it binds the layout, reads the address extra, and hands this
 * activity and the trade type to a ConfirmOrderViewModel that the layout binds to. The view model
 * is created in initView and unregistered from the default EventBus in onDestroy.
 */
package com.renrevex.merchants.pay.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityCrossBorderConfirmOrderBinding;
import com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel;
import com.renrevex.merchants.person.bean.AddressBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单: extras "goods", "cartIds", "address" (may be null) and "type" (0 general trade,
 * 1 cross-border).
 */
public class BaseConfirmOderActivity extends BaseActivity {

    public ActivityCrossBorderConfirmOrderBinding binding;
    public AddressBean addressBean;
    private ConfirmOrderViewModel confirmOrderViewModel;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cross_border_confirm_order);
        binding.include.normalTitle.setText("确认订单");
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        confirmOrderViewModel = new ConfirmOrderViewModel(this, getIntent().getIntExtra("type", 0));
        // binding and addressBean are assigned before the view model is created with this
        // activity.
        binding.setConfirmOrder(confirmOrderViewModel);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the view model stops receiving default EventBus
        // events once the screen ends.
        EventBus.getDefault().unregister(confirmOrderViewModel);
        super.onDestroy();
    }
}
