/*
 * Lists saved addresses for one address kind, taken from the crossType extra and sent as
 * crossAddress, and lets each row be deleted, edited or made default. The list is queried again in
 * onResume, so returning from the add or edit screen shows changes without extra wiring.
 * addressList holds the last server reply and is where a row's id, phone and default flag are
 * looked up by adapter position. When the title contains 修改, tapping a row hands that address back
 * to the caller as an activity result and as an EventBus event, then closes.
 */
package com.renrevex.merchants.person.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityTradeAddressBinding;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.adapter.TradeAddressListAdapter;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TradeAddressListActivity extends BaseActivity {
    private ActivityTradeAddressBinding binding;
    private Context mContext;
    private String title;
    private TradeAddressListAdapter addressAdapter;
    private List<AddressBean> addressList;
    /**
     * Address kind from crossType (0 when absent); it is passed to the adapter, to the add screen
     * and as crossAddress in every request.
     */
    private int type;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_address);
        mContext = this;
        // The title sets both the header text and what a row tap does (see onItemClick).
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("crossType", 0);
        binding.include.normalTitle.setText(title);
        binding.btAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddTradeAddressActivity.class);
                intent.putExtra("title","添加地址");
                // The add screen gets the same crossType, so the new address belongs to the kind
                // shown here.
                intent.putExtra("crossType", type);
                startActivity(intent);
            }
        });
        initRecyclerview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initView; this is what refreshes the
        // list after add or edit.
        queryAddress();
    }

    public void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvAddress.setLayoutManager(layoutManager);
        // The adapter starts empty, and the empty view shows until queryAddress delivers data.
        addressAdapter = new TradeAddressListAdapter(R.layout.item_trade_address_list, new ArrayList<>(),this, type);
        addressAdapter.setEmptyView(GuessYouLikeDataUi.createEmptyView(activity, "还未添加地址哦", "", R.mipmap.address_empty, 0));
        binding.rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_delete:
                    // Positions are looked up in addressList, the list last given to the adapter
                    // by queryAddress.
                    deleteAddress(addressList.get(position).id, position);
                    break;
                case R.id.tv_edit:
                    Intent intent = new Intent(activity, AddTradeAddressActivity.class);
                    intent.putExtra("title", "修改地址");
                    // The edit screen gets only the id and title, not crossType; the list reloads
                    // in onResume when it returns.
                    intent.putExtra("id", addressList.get(position).id);
                    startActivity(intent);
                    break;
                case R.id.tv_default:
                    setDefaultAddress(position);
                    break;
            }
        });
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap returns the address only when the title contains 修改; with any other
                // title, taps do nothing.
                if (title.contains("修改")){
                    Intent intent = new Intent();
                    intent.putExtra("address", addressList.get(position));
                    // Result code 102 carries the bean in the address extra. The same address is
                    // also posted as a TagEvent with tag 100803 holding its JSON text, so
                    // subscribers other than the caller are told as well.
                    setResult(102, intent);
                    EventBus.getDefault().post(new TagEvent(100803, JSON.toJSON(addressList.get(position)).toString()));
                    finish();
                }
            }
        });

    }

    /**
     * Fetches addresses of the current kind and replaces the adapter data when errorCode is "0";
     * any other code keeps the old rows and shows no message.
     */
    public void queryAddress(){
        Map<String, Object> queryMap = PhoneModelUtils.getMap(activity);
        queryMap.put("crossAddress", type);
        LoadingUtil.showLoading(activity);
        HttpClientApi clientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        clientApi.queryUserAddress(queryMap).compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("adddress", "tradeaddress==" + data);
                        // Hidden before parsing, so the loading view closes on every reply that
                        // reaches here, whether success or not.
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        if (code.equals("0")) {
                            JSONArray array = object.getJSONArray("data");
                            // The array is turned back into text and parsed into AddressBean
                            // objects; the result becomes addressList for later position lookups.
                            addressList = JSON.parseArray(array.toString(), AddressBean.class);
                            addressAdapter.setNewInstance(addressList);
                        }
                    }
                });
    }

    // 删除地址
    public void deleteAddress(int id, int position){
        // Sends the row id, the kind, channel 1 and the row's defaultFlag. On success only that
        // item is removed from the adapter, with no reload.
        Map<String, Object> queryMap = PhoneModelUtils.getMap(activity);
        queryMap.put("userAddressId", id);
        queryMap.put("crossAddress", type);
        queryMap.put("channel", 1);
        queryMap.put("defaultFlag", addressList.get(position).defaultFlag);
        LoadingUtil.showLoading(activity);
        HttpClientApi clientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        clientApi.deleteAddress(queryMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("adddress", "tradeaddress==" + data);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        if (code.equals("0")) {
                            // Removal is by object: the bean at that position is removed, and the
                            // rows after it shift up one place.
                            addressAdapter.remove(addressList.get(position));
                        } else {
                            ToastUtils.showShortToast(activity,object.getString("errorMsg"));
                        }
                    }
                });
    }

    // 设为默认地址
    public void setDefaultAddress(int position){
        // Sends the row's id and consigneePhone with the kind and channel 1.
        Map<String, Object> queryMap = PhoneModelUtils.getMap(activity);
        queryMap.put("userAddressId", addressList.get(position).id);
        queryMap.put("phone", addressList.get(position).consigneePhone);
        queryMap.put("crossAddress", type);
        queryMap.put("channel", 1);
        LoadingUtil.showLoading(activity);
        HttpClientApi clientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        clientApi.setDefaultAddress(queryMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("adddress", "tradeaddress==" + data);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        if (code.equals("0")) {
                            // On success the list is queried again rather than patched, so every
                            // row's default state comes from the server.
                            queryAddress();
                        } else {
                            // Failure leaves the rows as they were and shows the server's
                            // errorMsg.
                            ToastUtils.showShortToast(activity,object.getString("errorMsg"));
                        }
                    }
                });
    }
}
