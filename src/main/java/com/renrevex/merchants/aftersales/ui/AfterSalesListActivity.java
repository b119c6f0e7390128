/*
 * initView sets the layout, the title, and the list with its adapter and empty view, then loads
 * the list. salesList shows the loading overlay, sends the device parameter map through
 * SalesHttpClientApi, and fills the adapter from the JSON answer or toasts its error message.
 * Tapping a row's logistics button opens WriteLogisticsActivity with that row's aftersaleNo. Any
 * result code 102 coming back reloads the list.
 */
package com.renrevex.merchants.aftersales.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.SalesHttpClientApi;
import com.renrevex.merchants.aftersales.adapter.AfterSaleListAdapter;
import com.renrevex.merchants.aftersales.bean.AfterSalesListBean;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 售后: the user's after-sales requests; a return waiting for its goods opens the logistics form.
 */
public class AfterSalesListActivity extends BaseActivity {
    private AfterSaleListAdapter salesAdapter;

    @Override
    public void initView() {
        super.initView();
        // setContentView triggers BaseActivity.onContentChanged, which wires up the title bar's
        // back view of this layout.
        setContentView(R.layout.activity_after_sales_list);
        ((TextView) findViewById(R.id.normal_title)).setText("售后");
        RecyclerView rvSales = findViewById(R.id.rv_sales);
        rvSales.setLayoutManager(new LinearLayoutManager(this));
        salesAdapter = new AfterSaleListAdapter(R.layout.item_after_sale_list, new ArrayList<>(), this);
        // The empty view shows whenever the list is empty, including before the first answer
        // arrives.
        salesAdapter.setEmptyView(GuessYouLikeDataUi.createEmptyView(activity, "暂无售后记录", "", R.mipmap.no_result, 0));
        // Only views registered here reach the item child click listener.
        salesAdapter.addChildClickViewIds(R.id.tv_submit_logistics);
        salesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_submit_logistics) {
                Intent intent = new Intent(activity, WriteLogisticsActivity.class);
                intent.putExtra("aftersaleNo", salesAdapter.getData().get(position).aftersaleNo);
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(intent, 101);
            }
        });
        rvSales.setAdapter(salesAdapter);
        salesList();
    }

    private void salesList() {
        // The overlay is removed in onDataNext below, or by BaseActivity.onDestroy if the screen
        // closes first.
        dialogHandlerImp.showDialog();
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        // compose disposes the request when this activity is destroyed, so the callback never
        // touches a destroyed screen.
        HttpManager.getInstance().getApi(SalesHttpClientApi.class).salesList(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("sales", "saleslist==" + data);
                        dialogHandlerImp.dismissDialog();
                        JSONObject object = (JSONObject) JSON.parse(data);
                        // The answer is expected as an object with errorCode, errorMsg and a data
                        // array; only errorCode "0", compared as a string, is treated as success.
                        if (object.getString("errorCode").equals("0")) {
                            // setList replaces the whole list, so a reload after code 102 shows
                            // fresh rows without duplicates.
                            salesAdapter.setList(JSON.parseArray(object.getJSONArray("data").toJSONString(), AfterSalesListBean.class));
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 102 from any launched screen reloads the list, whatever the request
        // code.
        if (resultCode == 102) {
            salesList();
        }
    }
}
