/*
 * Drives the coupon screen, which has three tabs for unused, used and expired coupons. Each tab
 * tap restyles the tab headers, rebuilds the list through the activity and requests coupons for
 * one status code. The response is parsed into CouponBean objects and given to one of the
 * activity's two adapters, with an empty view attached. shownStatus, shared between the tap
 * handler and the response callback, ties each response to the tab that is current.
 */
package com.renrevex.merchants.person.viewmodel;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.bean.CouponBean;
import com.renrevex.merchants.person.ui.CouponListActivity;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.List;
import java.util.Map;

public class CouponListViewModel extends BaseObservable {
    private CouponListActivity activity;
    /**
     * Holds the last list parsed from a successful response; it becomes the data of whichever
     * adapter the status selects.
     */
    private List<CouponBean> couponList;
    /**
     * Status of the most recent request; each callback compares the status it was started with
     * against this value.
     */
    private int shownStatus;

    /**
     * The constructor loads the unused tab (status 1) right away. activity.binding must already be
     * set, and unUseAdapter must exist by the time the response arrives.
     */
    public CouponListViewModel(CouponListActivity context) {
        this.activity = context;
        initData();
    }

    private void initData() {
        activity.binding.include.normalTitle.setText("优惠券");
        getCouponList(1);
    }

    /**
     * Each tab sets its own label to color_ff6505 and the other two to black, shows only its own
     * indicator, rebuilds the list and fetches its status: un_use gives 1, used gives 4, out_date
     * gives 2.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.un_use://未使用
                activity.binding.unUse.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6505));
                activity.binding.used.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.outDate.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.ivUnUse.setVisibility(View.VISIBLE);
                activity.binding.ivUsed.setVisibility(View.GONE);
                activity.binding.ivOutState.setVisibility(View.GONE);
                activity.initRecyclerview();
                getCouponList(1);
                break;
            case R.id.used://已使用
                activity.binding.unUse.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.used.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6505));
                activity.binding.outDate.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.ivUnUse.setVisibility(View.GONE);
                activity.binding.ivUsed.setVisibility(View.VISIBLE);
                activity.binding.ivOutState.setVisibility(View.GONE);
                // The used tab shares the expired tab's list setup and adapter, because only
                // status 1 goes to unUseAdapter.
                activity.initOutDateRecyclerview();
                getCouponList(4);
                break;
            case R.id.out_date://已过期
                activity.binding.unUse.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.used.setTextColor(ContextCompat.getColor(activity, R.color.black));
                activity.binding.outDate.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6505));
                activity.binding.ivUnUse.setVisibility(View.GONE);
                activity.binding.ivUsed.setVisibility(View.GONE);
                activity.binding.ivOutState.setVisibility(View.VISIBLE);
                activity.initOutDateRecyclerview();
                getCouponList(2);
                break;
            default:
                break;
        }
    }

    /**
     * status 1 未使用 2已过期 4已使用
     */
    private void getCouponList(int status) {
        LoadingUtil.showLoading(activity);
        // Old rows are removed before the request, and a slow response for a tab no longer shown
        // is dropped, so it never shows over another tab's data.
        shownStatus = status;
        activity.binding.rvUse.removeAllViews();
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("status", status);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        httpClientApi.getCouponList(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("Coupon", "Coupon===" + result);
                        // Worked case: tapping used then expired sets shownStatus to 4 and then 2.
                        // When the status 4 response arrives, 4 != 2, so it is dropped without
                        // hiding the loading indicator, which the status 2 response then hides.
                        if (status != shownStatus) {
                            return;
                        }
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String code = object.getString("errorCode");
                        String message = object.getString("errorMsg");
                        // errorCode "0" means the "data" array holds the coupons; it is serialized
                        // again and parsed into CouponBean objects. Any other code shows errorMsg
                        // and leaves both adapters unchanged.
                        if (code.equals("0")) {
                            JSONArray couponArray = object.getJSONArray("data");
                            couponList = JSON.parseArray(couponArray.toJSONString(), CouponBean.class);
                            // A fresh empty view is inflated for each successful response. Its
                            // tv_go_go button sends the user to the home screen through
                            // IntentUtils.startHome with "home".
                            View view = View.inflate(activity, R.layout.item_empty_layout, null);
                            TextView tv_go_go = view.findViewById(R.id.tv_go_go);
                            tv_go_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.startHome(activity, "home");
                                }
                            });
                            // Status 1 fills unUseAdapter. Statuses 2 and 4 both fill
                            // outDateAdapter.
                            if (status == 1) {
                                activity.unUseAdapter.setNewInstance(couponList);
                                activity.unUseAdapter.setEmptyView(view);
                            } else {
                                activity.outDateAdapter.setNewInstance(couponList);
                                activity.outDateAdapter.setEmptyView(view);
                            }
                        } else {
                            ToastUtils.showShortToast(activity, message);
                        }
                    }
                });
    }
}
