/*
 * Shows a fixed sequence of after-sales standard images. It reuses the trade address layout, hides
 * its add button and fills the list with the image URLs below, one Glide-loaded image per row.
 */
package com.renrevex.merchants.person.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityTradeAddressBinding;

import java.util.Arrays;

public class SalesStandardActivity extends BaseActivity {
    private ActivityTradeAddressBinding binding;
    private BaseQuickAdapter<String, BaseViewHolder> dataAdapter;
    /**
     * Array order is display order; each string is handed to Glide exactly as written,
     * percent-encoding included.
     */
    private String[] images = {
            "https://static.example/app/salestandard01.png",
            "https://static.example/app/%E5%94%AE%E5%90%8E%E6%A0%87%E5%87%86-02.png",
            "https://static.example/app/%E5%94%AE%E5%90%8E%E6%A0%87%E5%87%86_03.jpg",
            "https://static.example/app/%E5%94%AE%E5%90%8E%E6%A0%87%E5%87%86_04.jpg",
            "https://static.example/app/%E5%94%AE%E5%90%8E%E6%A0%87%E5%87%86_05.jpg"
    };

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_address);
        binding.include.normalTitle.setText("售后标准");
        // The borrowed layout has an add-address button that this screen does not use, so it is
        // hidden.
        binding.btAddAddress.setVisibility(View.GONE);
        initRecyclerview();
    }

    public void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvAddress.setLayoutManager(layoutManager);
        dataAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_detail_list) {
            @Override
            protected void convert(BaseViewHolder holder, String imgUrl) {
                // Glide.with(activity) ties each load to the activity's lifecycle; recycled rows
                // reuse the same ImageView for a new URL.
                Glide.with(activity).load(imgUrl).into((ImageView) holder.getView(R.id.image));
            }
        };
        binding.rvAddress.setAdapter(dataAdapter);
        // Arrays.asList wraps the array in a fixed-size list, so no code may add items to or
        // remove items from this adapter's data.
        dataAdapter.setNewInstance(Arrays.asList(images));
    }

}
