/*
 * Shows read-only user details from values already stored through SpUtil: the phone number, the
 * nickname and the shop address. No request is made.
 */
package com.renrevex.merchants.person.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RegexUtils;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityUserinfoBinding;

public class UserInfoActivity extends BaseActivity {
    private ActivityUserinfoBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_userinfo);
        binding.include.normalTitle.setText("用户信息");
        // The phone number goes through RegexUtils.changePhoneStar before display instead of being
        // shown raw.
        binding.tvPhone.setText(RegexUtils.changePhoneStar(SpUtil.find("CURRENT_PHONE_NUM")));
        binding.tvName.setText(SpUtil.find("USER_NICK"));
        binding.tvAddress.setText(SpUtil.find("shopAddress"));
    }
}
