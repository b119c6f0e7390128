/*
 * Sets the fragment_person layout as the content view and lets it draw under a status bar with
 * light icons. The fields hold fixed labels and icons in parallel arrays for three groups of
 * entries, plus a context, layout manager, adapter and item list.
 */
package com.renrevex.merchants.person.ui;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.FragmentPersonBinding;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.person.adapter.CommonImageTextAdapter;

import java.util.ArrayList;

public class PersonActivity extends BaseActivity {

    /**
     * Set to this activity in initView.
     */
    private Context mContext;
    private RecyclerView.LayoutManager manager;
    private CommonImageTextAdapter storeAdapter;
    private ArrayList<TakePhotoBean> storeDatalist;
    private FragmentPersonBinding binding;
    /**
     * Parallel to images: entry i of each array belongs to the same item, and both hold 5 entries.
     */
    private String[] title = {"我的收益", "常购清单", "我的hi卡", "我的账期", "领券中心"};
    private int[] images = {R.mipmap.i_ssp_shouyi, R.mipmap.shoucang, R.mipmap.kapian, R.mipmap.weibiaoti, R.mipmap.youhuiquan};
    /**
     * Parallel to order_images, 5 entries each.
     */
    private String[] order_title = {"待付款", "待发货", "待收货", "已完成", "退款售后"};
    private int[] order_images = {R.mipmap.daifukuan, R.mipmap.daifahuo, R.mipmap.daishouhuo, R.mipmap.yiwancheng, R.mipmap.shouhou};
    /**
     * Parallel to common_images, 8 entries each, so the same index pairs a label with its icon.
     */
    private String[] common_title = {"优惠券", "大贸地址", "跨境地址", "商品收藏", "售后标准", "历史浏览", "联系客服", "意见反馈"};
    private int[] common_images = {R.mipmap.common_fun_quan, R.mipmap.common_fun_adress, R.mipmap.common_fun_country_address, R.mipmap.common_fun_collection, R.mipmap.comon_fun_standard, R.mipmap.common_fun_history, R.mipmap.common_fun_kefu, R.mipmap.common_fun_reback};




    @Override
    public void initView() {
        super.initView();
        mContext = this;
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_person);

        // statusBarDarkFont(false) keeps status bar icons light, and fitsSystemWindows(false) lets
        // the layout extend under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
