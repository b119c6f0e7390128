/*
 * Binds the account-settings layout and gives it an AccountSettingViewModel built on this
 * activity; the binding is public, so code holding the activity can reach its views.
 */
package com.renrevex.merchants.person.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityAccountSettingBinding;
import com.renrevex.merchants.person.viewmodel.AccountSettingViewModel;

public class AccountSettingActivity extends BaseActivity {
    public ActivityAccountSettingBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_setting);
        binding.setAccountSet(new AccountSettingViewModel(this));
    }
}
