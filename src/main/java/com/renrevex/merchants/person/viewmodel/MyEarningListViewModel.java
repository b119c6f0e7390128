/*
 * Drives the earnings screen: on creation it requests the account balance and the first page of
 * income records, then handles taps that open withdrawal screens or switch between two income
 * tabs. type holds the selected tab and is sent as the query's type. incomeObject keeps the
 * balance data that the apply-withdraw tap forwards. The two startup requests run independently,
 * so their responses may arrive in either order.
 */
package com.renrevex.merchants.person.viewmodel;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.bean.WithDrawBean;
import com.renrevex.merchants.person.ui.ApplyWithdrawActivity;
import com.renrevex.merchants.person.ui.MyEarningsActivity;
import com.renrevex.merchants.person.ui.WithdrawDetailActivity;
import com.renrevex.merchants.person.ui.WithdrawRuleActivity;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.List;
import java.util.Map;

public class MyEarningListViewModel extends BaseObservable {
    private MyEarningsActivity activity;
    /**
     * Selected income tab: 1 for pending income (tv_to_enter_account), 2 for all income
     * (tv_all_income). It starts at 1 to match the request the constructor sends.
     */
    private int type = 1;
    private List<WithDrawBean> dataList;
    /**
     * The "data" object of the last successful accountMoney response.
     */
    private JSONObject incomeObject;

    /**
     * Both requests start from the constructor, so activity.binding must already be set and
     * dataAdapter must exist when the responses arrive. The balance texts stay as laid out until
     * accountMoney succeeds.
     */
    public MyEarningListViewModel(MyEarningsActivity context) {
        this.activity = context;
        initData();
        accountMoney();
        incomeList(type);
    }

    private void initData() {
        activity.binding.include.normalTitle.setText("我的收益");
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_rule:
                activity.startActivity(new Intent(activity, WithdrawRuleActivity.class));
                break;
            case R.id.tv_withdraw_detail:
                activity.startActivity(new Intent(activity, WithdrawDetailActivity.class));
                break;
            case R.id.tv_apply_withdraw:
                // "price" carries the displayed balance text, and "priceCount" carries the raw
                // float accountMoney. incomeObject is set only after accountMoney has succeeded;
                // until then the tap opens nothing.
                if (incomeObject == null) {
                    break;
                }
                Intent intent = new Intent(activity, ApplyWithdrawActivity.class);
                intent.putExtra("price", activity.binding.tvMyEarnings.getText().toString());
                intent.putExtra("priceCount", incomeObject.getFloat("accountMoney"));
                activity.startActivity(intent);
                break;
            case R.id.tv_to_enter_account:
                // A request is sent only when the tab actually changes, but the styling runs on
                // every tap. Worked case: with type 1, tapping all income calls incomeList(2) and
                // sets type to 2; tapping it again sends nothing.
                if (type != 1) {
                    incomeList(1);
                }
                type = 1;
                activity.binding.tvToEnterAccount.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6505));
                activity.binding.viewToEnterAccount.setVisibility(View.VISIBLE);
                activity.binding.tvAllIncome.setTextColor(ContextCompat.getColor(activity, R.color.color_8c8a8a));
                activity.binding.viewAllIncome.setVisibility(View.GONE);
                break;
            case R.id.tv_all_income:
                if (type != 2) {
                    incomeList(2);
                }
                type = 2;
                activity.binding.tvToEnterAccount.setTextColor(ContextCompat.getColor(activity, R.color.color_8c8a8a));
                activity.binding.viewToEnterAccount.setVisibility(View.GONE);
                activity.binding.tvAllIncome.setTextColor(ContextCompat.getColor(activity, R.color.color_ff6505));
                activity.binding.viewAllIncome.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so the value sent is the one passed in; the caller updates
     * the field after this call. Only the first page of 12 records is ever requested.
     */
    private void incomeList(int type) {
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("type", type);
        map.put("page", 1);
        map.put("pageSize", 12);

        LoadingUtil.showLoading(activity);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        httpClientApi.incomeList(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "withdraw==" + result);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String code = object.getString("errorCode");
                        // On errorCode "0" the "records" array inside "data" replaces the
                        // adapter's list. Any other code leaves the list unchanged and shows no
                        // message.
                        if (code.equals("0")) {
                            JSONObject data = object.getJSONObject("data");
                            JSONArray records = data.getJSONArray("records");
                            dataList = JSON.parseArray(records.toString(), WithDrawBean.class);
                            activity.dataAdapter.setNewInstance(dataList);
                        }
                    }
                });
    }

    /**
     * Fetches the balance summary using only the device parameters, and shows the loading
     * indicator until the response arrives.
     */
    private void accountMoney() {
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        LoadingUtil.showLoading(activity);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        httpClientApi.accountMoney(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "accountMoney==" + result);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String code = object.getString("errorCode");
                        if (code.equals("0")) {
                            // The ...YUAN fields are shown as returned, with no formatting; for
                            // example, a waitIncomeMoneyYUAN of "12.50" labels the tab
                            // 待入账收益(12.50). The apply-withdraw tap later reads the raw float
                            // accountMoney from this object.
                            incomeObject = object.getJSONObject("data");
                            activity.binding.tvMyEarnings.setText(incomeObject.getString("accountMoneyYUAN"));
                            activity.binding.tvToEnterAccount.setText("待入账收益(" + incomeObject.getString("waitIncomeMoneyYUAN") + ")");
                            activity.binding.tvAllIncome.setText("累计收益(" + incomeObject.getString("accumulatedIncomeYUAN") + ")");
                        }
                    }
                });
    }
}
