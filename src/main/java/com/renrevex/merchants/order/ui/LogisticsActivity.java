/*
 * Shows the waybills of one order in a list. initView builds the list over logisticsList, then
 * asks the server for that order's logistics using the orderNo extra. A success reply's data array
 * replaces the list's contents and the adapter is told to redraw; an error reply is shown as a
 * toast instead.
 */
package com.renrevex.merchants.order.ui;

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
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.order.bean.LogisticsGoodsBean;
import com.renrevex.merchants.person.adapter.LogisticsListAdapter;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The waybills of the order "orderNo".
 */
public class LogisticsActivity extends BaseActivity {
    private LogisticsListAdapter logisticsAdapter;
    /**
     * The adapter reads the steps into this same list, so it is refilled, never replaced.
     */
    private final List<LogisticsGoodsBean> logisticsList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_logistics);
        ((TextView) findViewById(R.id.normal_title)).setText("物流信息");
        RecyclerView rvLogistics = findViewById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over logisticsList itself, so filling that list and notifying is
        // how new data reaches the screen.
        logisticsAdapter = new LogisticsListAdapter(R.layout.item_logistics_list, logisticsList, this);
        rvLogistics.setAdapter(logisticsAdapter);
        // The request is sent only after the list is in place, with the orderNo extra the opener
        // put on the intent.
        orderLogistics(getIntent().getStringExtra("orderNo"));
    }

    private void orderLogistics(String orderNo) {
        dialogHandlerImp.showDialog();
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("orderNo", orderNo);
        HttpManager.getInstance().getApi(HttpClientApi.class).orderLogistics(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("logistics", "orderlogistics==" + data);
                        // The progress dialog is closed before parsing, so it goes away whether
                        // the reply reports success or an error.
                        dialogHandlerImp.dismissDialog();
                        JSONObject object = (JSONObject) JSON.parse(data);
                        // Success is an errorCode equal to the string "0"; any other code leaves
                        // the shown list as it was and toasts errorMsg.
                        if (object.getString("errorCode").equals("0")) {
                            logisticsList.clear();
                            // fastjson maps each element of the data array onto LogisticsGoodsBean
                            // fields by name, keeping the server's order.
                            logisticsList.addAll(JSON.parseArray(object.getJSONArray("data").toJSONString(), LogisticsGoodsBean.class));
                            logisticsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }
}
