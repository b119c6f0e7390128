/*
 * Lists the user's orders for the tab picked. selectTab stores the tab's type, recolours the tabs
 * and calls orderList, which posts that type and puts the returned orders into the adapter. The
 * cancel and confirm-receipt buttons on a row go through changeOrder, which sends the prepared
 * request and, on success, reloads. The field type is the state these methods share, and each
 * reload reads it at call time.
 */
package com.renrevex.merchants.order.ui;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.order.adapter.MyOrderListAdapter;
import com.renrevex.merchants.order.bean.OrderBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 我的订单: one tab per status group ("type" 0 all, 1 to pay, 3 to ship, 4 to receive, 6 done).
 */
public class MyOrderListActivity extends BaseActivity {
    /**
     * Tab i of llTab stands for TYPES[i], so llTab needs at least five children in this order,
     * each a TextView.
     */
    private static final int[] TYPES = {0, 1, 3, 4, 6};
    private LinearLayout llTab;
    private MyOrderListAdapter orderAdapter;
    /**
     * Set from the intent in initView and by selectTab afterwards; orderList sends it.
     */
    private int type;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_my_order_list);
        ((TextView) findViewById(R.id.normal_title)).setText("我的订单");
        type = getIntent().getIntExtra("type", 0);
        llTab = findViewById(R.id.ll_tab);
        RecyclerView rvOrder = findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the starting type as a value; later tab changes update only this
        // activity's field.
        orderAdapter = new MyOrderListAdapter(R.layout.item_my_order_list, new ArrayList<>(), this, type);
        // The empty view shows when a reply's data array is empty.
        orderAdapter.setEmptyView(GuessYouLikeDataUi.createEmptyView(activity, "暂无相关订单", "", R.mipmap.no_result, 0));
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Map<String, Object> map = PhoneModelUtils.getMap(activity);
            map.put("orderId", orderAdapter.getItem(position).id);
            HttpClientApi api = HttpManager.getInstance().getApi(HttpClientApi.class);
            // Any child click other than the cancel button is taken as confirm receipt; both send
            // the row's order id.
            if (view.getId() == R.id.tv_cancel_order) {
                changeOrder(api.orderCancel(map), "取消成功");
            } else {
                changeOrder(api.orderConfirmReceipt(map), "确认收货成功");
            }
        });
        for (int i = 0; i < TYPES.length; i++) {
            // Copied to a local so that each listener captures its own tab value; i is not
            // effectively final and cannot be captured.
            int tabType = TYPES[i];
            llTab.getChildAt(i).setOnClickListener(v -> selectTab(tabType));
        }
        // Selecting the starting tab also performs the first load. A type not in TYPES colours no
        // tab but is still sent; for example, type 2 loads with all five tabs black.
        selectTab(type);
    }

    private void selectTab(int tabType) {
        type = tabType;
        for (int i = 0; i < TYPES.length; i++) {
            TextView tab = (TextView) llTab.getChildAt(i);
            // Only the tab whose type matches is coloured main_color; for example, type 3 colours
            // the third tab, at index 2.
            tab.setTextColor(ContextCompat.getColor(this, TYPES[i] == type ? R.color.main_color : R.color.black));
        }
        orderList();
    }

    /**
     * 取消订单 / 确认收货: on success the list is reloaded, so the order moves to its new tab.
     */
    private void changeOrder(Observable<String> request, String done) {
        // On success this spinner is hidden and orderList then shows its own while it reloads.
        LoadingUtil.showLoading(activity);
        request.compose(RxUtil.<String>bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        if (object.getString("errorCode").equals("0")) {
                            ToastUtils.showShortToast(activity, done);
                            orderList();
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }

    private void orderList() {
        LoadingUtil.showLoading(activity);
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("type", type);
        HttpManager.getInstance().getApi(HttpClientApi.class).orderList(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("order", "orderlist==" + data);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        if (object.getString("errorCode").equals("0")) {
                            // setList replaces the rows rather than appending, so each load shows
                            // only that type's orders.
                            orderAdapter.setList(JSON.parseArray(object.getJSONArray("data").toJSONString(), OrderBean.class));
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }
}
