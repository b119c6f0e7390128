/*
 * Lets the user pick which goods of an order go into an after-sales request, then passes the
 * picked goods to the next screen. initView reads the type and order number from the intent, sets
 * the title, builds the list and starts the fetch. The response list that matches the type
 * replaces salesGoodsList and is handed to the adapter. Row taps and the check-all control both
 * flip is_check on beans in that shared list. The confirm button turns only the checked beans into
 * JSON, forwards them with the type and order number, and closes this screen.
 */
package com.renrevex.merchants.aftersales.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.SalesHttpClientApi;
import com.renrevex.merchants.aftersales.bean.SalesChooseGoodsBean;
import com.renrevex.merchants.databinding.ActivitySalesChooseGoodsBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesChooseGoodsActivity extends BaseActivity {

    private ActivitySalesChooseGoodsBinding binding;
    /**
     * Renders salesGoodsList; after a fetch it is given that same list instance, so flags changed
     * on beans show up after a notify call.
     */
    private BaseQuickAdapter<SalesChooseGoodsBean,BaseViewHolder> dataAdapter;
    /**
     * Starts empty, so check-all or confirm pressed before the fetch returns finds nothing; each
     * fetch replaces it wholesale rather than appending.
     */
    private List<SalesChooseGoodsBean> salesGoodsList = new ArrayList<>();
    //1退款，2退货退款，其他赔付
    private int type;
    private String orderNo;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sales_choose_goods);
        // A missing "type" extra falls back to 1, the refund flow.
        type = getIntent().getIntExtra("type",1);
        orderNo = getIntent().getStringExtra("orderNo");
        if (type == 1){
            binding.include.normalTitle.setText("申请退款");
        }else if (type == 2){
            binding.include.normalTitle.setText("申请退货退款");
        }else {
            binding.include.normalTitle.setText("申请赔付");
        }
        initRecyclerview();
        binding.tvSure.setOnClickListener(this);
        binding.tvCheckAll.setOnClickListener(this);
        // Started after initRecyclerview because the response callback calls setNewInstance on
        // dataAdapter.
        getRefundList();
    }

    public void initRecyclerview(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvGoods.setLayoutManager(linearLayoutManager);
        //商品数据列表
        dataAdapter = new BaseQuickAdapter<SalesChooseGoodsBean,BaseViewHolder>(R.layout.item_sales_choose_goods_list) {
            @Override
            protected void convert(BaseViewHolder holder, SalesChooseGoodsBean salesChooseGoodsBean) {
                holder.setText(R.id.tv_goods_title,salesChooseGoodsBean.goodsName);
                holder.setText(R.id.tv_goods_price,"¥"+salesChooseGoodsBean.platformGoodsUnitPriceYUAN);
                holder.setText(R.id.tv_goods_sate,salesChooseGoodsBean.orderChildStatusName);
                holder.setText(R.id.tv_goods_num,"x"+salesChooseGoodsBean.buyNumber);
                holder.setText(R.id.tv_goods_dec,"规格："+salesChooseGoodsBean.specifications);
                ImageView imageView = holder.getView(R.id.iv_check);
                if (salesChooseGoodsBean.is_check){
                    imageView.setImageResource(R.mipmap.address_check);
                }else {
                    imageView.setImageResource(R.mipmap.address_un_check);
                }
                // A row with remaining count 0 or less shows as fully handled and hides its check.
                // With a positive count, the check shows only when saleStatus is 0; any other
                // status marks the row as in progress. Example: remaining 2 and saleStatus 0 gives
                // "2件可售后" with a visible check.
                if (salesChooseGoodsBean.aftersaleRemainNumber<=0){
                    imageView.setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_sales_state,"已全部售后");
                }else {
                    if (salesChooseGoodsBean.saleStatus==0){
                        imageView.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_sales_state,salesChooseGoodsBean.aftersaleRemainNumber+"件可售后");
                    }else {
                        holder.setText(R.id.tv_sales_state,"商品售后中");
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
                ImageView goods = holder.getView(R.id.iv_goods);
                Glide.with(activity).load(salesChooseGoodsBean.skuMainPicUrl).apply(GlideRoundTransform.getOptions(2)).into(goods);
            }
        };
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Indexes salesGoodsList directly, which lines up with the rows because the
                // adapter was given the same list.
                SalesChooseGoodsBean salesChooseGoodsBean = salesGoodsList.get(position);
                // The same rule as convert and selectAll: only saleStatus 0 with remaining above 0
                // can toggle, so taps on rows whose check is hidden do nothing.
                if (salesChooseGoodsBean.saleStatus==0&&salesChooseGoodsBean.aftersaleRemainNumber>0){
                    salesChooseGoodsBean.is_check = !salesChooseGoodsBean.is_check;
                    dataAdapter.notifyItemChanged(position);
                    // Re-evaluated after every toggle so the check-all control follows manual
                    // changes.
                    allSelectChoose();
                }
            }
        });
        binding.rvGoods.setAdapter(dataAdapter);
    }

    /**
     * Scans every bean, selectable or not, and stops at the first unchecked one. The control is
     * lit only when none is unchecked, and an empty list also leaves it lit.
     */
    private void allSelectChoose() {
        boolean is_all_choose = true;
        for (SalesChooseGoodsBean salesChooseGoodsBean:salesGoodsList){
            if (!salesChooseGoodsBean.is_check){
                is_all_choose = false;
                break;
            }
        }
        changeTextState(is_all_choose);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_check_all:
                // The selected state is flipped first, because selectAll reads the new value back
                // from the view.
                changeTextState(!binding.tvCheckAll.isSelected());
                selectAll(binding.tvCheckAll.isSelected());
                break;
            case R.id.tv_sure:
                // Keeps the checked beans in list order; these are what the next screen receives.
                List<SalesChooseGoodsBean> is_check_list = new ArrayList<>();
                for (SalesChooseGoodsBean salesChooseGoodsBean:salesGoodsList){
                    if (salesChooseGoodsBean.is_check){
                        is_check_list.add(salesChooseGoodsBean);
                    }
                }
                if (is_check_list.size()==0){
                    ToastUtils.show("请先选择要售后的商品");
                    return;
                }
                // The selection travels as a JSON string of the beans together with type and
                // orderNo; finish() then removes this screen from the back stack.
                IntentUtils.startRefundCompensateType(activity,type, JSON.toJSONString(is_check_list),orderNo);
                finish();
                break;
        }
    }

    /**
     * The view's selected flag is the stored check-all state that onClick reads back; the left
     * drawable just mirrors it.
     */
    private void changeTextState(boolean isSelect){
        if (isSelect){
            binding.tvCheckAll.setSelected(true);
            binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_check,0,0,0);
        }else {
            binding.tvCheckAll.setSelected(false);
            binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_un_check,0,0,0);
        }
    }

    /**
     * 全选
     */
    private void selectAll(boolean isSelect){
        // Rows that cannot be selected keep their current flag; a full refresh follows because any
        // number of rows may have changed.
        for (SalesChooseGoodsBean salesChooseGoodsBean:salesGoodsList){
            if (salesChooseGoodsBean.aftersaleRemainNumber>0&&salesChooseGoodsBean.saleStatus==0){
                salesChooseGoodsBean.is_check = isSelect;
            }
        }
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Sends aftersaleType and mainOrderNo on top of the map from PhoneModelUtils; the loading
     * dialog shown here is dismissed in onDataNext.
     */
    private void getRefundList(){
        dialogHandlerImp.showDialog();
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("aftersaleType",type);
        map.put("mainOrderNo",orderNo);
        HttpManager.getInstance().getApi(SalesHttpClientApi.class).canApplyList(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data){
                        Log.i("sales","salesrefund=="+data);
                        // Dismissed before parsing, so the dialog closes on both success and error
                        // codes.
                        dialogHandlerImp.dismissDialog();
                        JSONObject object = JSON.parseObject(data);
                        // errorCode "0" means success; any other code shows errorMsg and leaves
                        // the current list untouched.
                        if (object.getString("errorCode").equals("0")){
                            JSONObject refundObject = object.getJSONObject("data");
                            // The response key follows the same type split as the title: 1 reads
                            // the refund list, 2 the return-and-refund list, and any other value
                            // the compensation list.
                            if (type == 1){
                                JSONArray jsonArray = refundObject.getJSONArray("canApplyReturnMoneyList");
                                salesGoodsList = JSON.parseArray(jsonArray.toString(),SalesChooseGoodsBean.class);
                            }else if (type == 2){
                                JSONArray jsonArray = refundObject.getJSONArray("canApplyReturnGoodsMoneyList");
                                salesGoodsList = JSON.parseArray(jsonArray.toString(),SalesChooseGoodsBean.class);
                            }else {
                                JSONArray jsonArray = refundObject.getJSONArray("canApplyCompensateList");
                                salesGoodsList = JSON.parseArray(jsonArray.toString(),SalesChooseGoodsBean.class);
                            }
                            // The adapter gets the very list stored in salesGoodsList, so later
                            // lookups by position in that field match the rows shown.
                            dataAdapter.setNewInstance(salesGoodsList);
                        }else {
                            ToastUtils.show(object.getString("errorMsg"));
                        }
                    }
                });
    }
}
