/*
 * Shows the user's withdrawal records in a list with alternating row colours. initView builds the
 * adapter and then requests page 1 with 12 records per page. Each record's drawMoneyYUAN,
 * statusName and drawTime are copied into three String fields of a GoodsBean, and the list is
 * handed to the adapter. Only this first page is fetched here.
 */
package com.renrevex.merchants.person.ui;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityWithdrawDetailBinding;
import com.renrevex.merchants.goods.bean.GoodsBean;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawDetailActivity extends BaseActivity {
    private ActivityWithdrawDetailBinding binding;
    private Context mContext;
    private BaseQuickAdapter<GoodsBean, BaseViewHolder> dataAdapter;
    /**
     * Starts empty; records from the reply are appended here, and this list is the one given to
     * the adapter.
     */
    private List<GoodsBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_detail);
        binding.include.normalTitle.setText("提现明细");
        mContext = this;
        // The adapter must exist before withDrawList runs, because its callback calls
        // setNewInstance on it.
        initRecyclerview();
        withDrawList();
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvWithdraw.setLayoutManager(layoutManager);
        dataAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_withdraw_list) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsBean goodsbean) {
                // GoodsBean fields are reused: accountNo holds drawTime, goodsName holds
                // drawMoneyYUAN and goodsType holds statusName, as filled in withDrawList.
                holder.setText(R.id.tv_date, goodsbean.accountNo);
                holder.setText(R.id.tv_amount, goodsbean.goodsName);
                holder.setText(R.id.tv_success, goodsbean.goodsType);
                // Rows alternate by layout position: positions 0, 2, 4 get color_F9F9F9 and
                // positions 1, 3, 5 get white.
                if (holder.getLayoutPosition() % 2 == 0) {
                    holder.setBackgroundColor(R.id.cons_withdraw, ContextCompat.getColor(mContext, R.color.color_F9F9F9));
                } else {
                    holder.setBackgroundColor(R.id.cons_withdraw, ContextCompat.getColor(mContext, R.color.white));
                }
            }
        };
        binding.rvWithdraw.setAdapter(dataAdapter);
    }

    private void withDrawList() {
        Map<String, Object> queryMap = PhoneModelUtils.getMap(this);
        queryMap.put("page", 1);
        // A fixed request of page 1 with 12 per page; records beyond the first 12 are not loaded.
        queryMap.put("pageSize", 12);
        LoadingUtil.showLoading(activity);
        HttpClientApi api = HttpManager.getInstance().getApi(HttpClientApi.class);
        api.withDrawList(queryMap).compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("person", "withdraw==" + data);
                        // Hidden on every reply that arrives; an errorCode other than "0" leaves
                        // the list empty and shows no message.
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        if (code.equals("0")) {
                            JSONObject dataObject = object.getJSONObject("data");
                            // Records sit under data.records; each array element is cast to a
                            // JSONObject before its fields are read.
                            JSONArray records = dataObject.getJSONArray("records");
                            for (int i=0;i<records.size();i++){
                                JSONObject record = (JSONObject) records.get(i);
                                GoodsBean bean = new GoodsBean();
                                bean.goodsName = record.getString("drawMoneyYUAN");
                                bean.goodsType = record.getString("statusName");
                                bean.accountNo = record.getString("drawTime");
                                dataList.add(bean);
                            }
                            dataAdapter.setNewInstance(dataList);
                        }
                    }
                });
    }
}
