/*
 * Renders shipments, one row each, showing the carrier and waybill number, a horizontal strip of
 * goods thumbnails and a collapsible list of tracking steps. Tapping the waybill line flips the
 * row's unfold flag and shows or hides the steps. Expanding a row also calls logisticsMsg, which
 * asks the server for that waybill's steps, replaces the row's step list inside mData and rebinds
 * every row. The copy button puts the same carrier-and-number text on the clipboard. The context
 * must be a BaseActivity, because the network call casts it for lifecycle binding and error
 * handling.
 */
package com.renrevex.merchants.person.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.order.bean.LogisticsGoodsBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsGoodsBean, BaseViewHolder> {

    Context context;
    /**
     * Holds the list given to the constructor; logisticsMsg finds a row's bean in it by layout
     * position and edits its step list in place.
     */
    private List<LogisticsGoodsBean> mData;
    /**
     * This and stepAdapter are replaced on every convert call, so they only ever refer to the
     * inner adapters of the row bound last.
     */
    private BaseQuickAdapter<LogisticsGoodsBean.LogisTicsGoods, BaseViewHolder> dataAdapter;
    private BaseQuickAdapter<LogisticsGoodsBean.LogisStep, BaseViewHolder> stepAdapter;

    public LogisticsListAdapter(int layoutResId, List<LogisticsGoodsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsGoodsBean item) {
        TextView tv_order_copy = holder.getView(R.id.tv_order_copy);
        TextView tv_order_num = holder.getView(R.id.tv_order_num);
        RecyclerView rv_step = holder.getView(R.id.rv_step);


        holder.setText(R.id.tv_order_num, item.logisticsName + " 运单号: " + item.logisticsNo);
        // The step list is rebuilt from the bean on every bind, so steps written by logisticsMsg
        // appear after notifyDataSetChanged.
        initStepRecyclerview(rv_step, item.logisStepList);

        // Visibility and arrow are restored from item.unfold on each bind, because a recycled
        // holder may still show another row's expanded state.
        rv_step.setVisibility(item.unfold ? View.VISIBLE : View.GONE);
        tv_order_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.unfold ? R.mipmap.up_arrow : R.mipmap.down_arrow, 0);

        tv_order_num.setOnClickListener(v -> {
            // The toggle reads the view's visibility instead of item.unfold; the two agree because
            // each bind sets the visibility from the flag.
            if (rv_step.getVisibility() == View.VISIBLE) {
                item.unfold = false;
                rv_step.setVisibility(View.GONE);
                tv_order_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
            } else {
                item.unfold = true;
                rv_step.setVisibility(View.VISIBLE);
                tv_order_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.up_arrow, 0);
                // Steps are fetched only when a row is expanded, so every expansion asks again;
                // collapsing keeps the current list. The position is the holder's layout position
                // at the time of the tap.
                logisticsMsg(item.logisticsNo, item.logisticsCode, holder.getLayoutPosition());
            }
        });

        tv_order_copy.setOnClickListener(v -> {
            // Copies exactly the text shown in tv_order_num.
            PhoneModelUtils.copyContentToClipboard(context, item.logisticsName + " 运单号: " + item.logisticsNo);
            ToastUtils.showShortToast(context, "复制成功");
        });

        RecyclerView rv_on_way = holder.getView(R.id.rv_on_way);
        initRecyclerview(rv_on_way, item.childByLogisticsStatusVOList);
    }

    public void initRecyclerview(RecyclerView recyclerView, List<LogisticsGoodsBean.LogisTicsGoods> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Builds a new inner adapter for each bound row; it sizes every cell before loading its
        // thumbnail.
        dataAdapter = new BaseQuickAdapter<LogisticsGoodsBean.LogisTicsGoods, BaseViewHolder>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, LogisticsGoodsBean.LogisTicsGoods item) {

                RelativeLayout rlImage = helper.getView(R.id.rl_image);
                ImageView image = helper.getView(R.id.image);

                // 外框 40dp，右边距 2dp
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlImage.getLayoutParams();
                linearParams.width = UIUtil.dip2px(context, 40);
                linearParams.height = UIUtil.dip2px(context, 40);
                linearParams.rightMargin = UIUtil.dip2px(context, 2);

                rlImage.setLayoutParams(linearParams);

                // 图片 30dp
                RelativeLayout.LayoutParams linearParamsIm = (RelativeLayout.LayoutParams) image.getLayoutParams();
                linearParamsIm.width = UIUtil.dip2px(context, 30);
                linearParamsIm.height = UIUtil.dip2px(context, 30);


                image.setLayoutParams(linearParamsIm);

                // Rounded corners with radius 10.
                Glide.with(context).load(item.skuMainPicUrl).apply(GlideRoundTransform.getOptions(10)).into(image);
            }
        };
        // Hands the bean's goods list to the inner adapter as its data.
        dataAdapter.setNewInstance(list);
        recyclerView.setAdapter(dataAdapter);
    }

    private void initStepRecyclerview(RecyclerView recyclerView, List<LogisticsGoodsBean.LogisStep> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        stepAdapter = new BaseQuickAdapter<LogisticsGoodsBean.LogisStep, BaseViewHolder>(R.layout.item_logistics_step_list) {
            @Override
            protected void convert(BaseViewHolder helper, LogisticsGoodsBean.LogisStep item) {

                helper.setText(R.id.tv_date, item.time);

                helper.setText(R.id.tv_state, item.status);
            }
        };
        stepAdapter.setNewInstance(list);
        recyclerView.setAdapter(stepAdapter);
    }


    /**
     * Fetches the tracking steps for one waybill and writes them into the row at that position.
     * context must be a BaseActivity: it is cast for lifecycle binding and the error handler.
     */
    private void logisticsMsg(String logisticsNo, String logisticsCode, int position) {
        // The loading indicator is hidden in onDataNext when a response arrives.
        LoadingUtil.showLoading(context);
        Map<String, Object> map = PhoneModelUtils.getMap(context);
        map.put("logisticsNo", logisticsNo);
        map.put("logisticsCode", logisticsCode);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        // Each request sends the waybill number and carrier code added to the common parameter map
        // from PhoneModelUtils.getMap.
        httpClientApi.logisticsMsg(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers((BaseActivity) context))
                .subscribe(new BaseDataSubscriber(((BaseActivity) context).httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String jsonString) {
                        Log.i("logistics", "ordernum==" + jsonString);
                        LoadingUtil.hideLoading(context);

                        JSONObject orderdata = (JSONObject) JSON.parse(jsonString);
                        // Only errorCode "0" counts as success; any other code leaves the row's
                        // steps unchanged.
                        if (orderdata.getString("errorCode").equals("0")) {
                            JSONObject data = orderdata.getJSONObject("data");
                            if (data == null) return;
                            // Steps come nested as data.data, an array of objects that each have
                            // status and time strings.
                            JSONArray datas = data.getJSONArray("data");

                            // Clearing first means the row ends up holding exactly the server's
                            // steps in the server's order, not old ones plus new.
                            mData.get(position).logisStepList.clear();
                            for (int i = 0; i < datas.size(); i++) {
                                LogisticsGoodsBean.LogisStep logisStep = new LogisticsGoodsBean.LogisStep();
                                JSONObject step = (JSONObject) datas.get(i);
                                logisStep.status = step.getString("status");
                                logisStep.time = step.getString("time");
                                mData.get(position).logisStepList.add(logisStep);
                            }
                            // Rebinds all rows, which rebuilds this row's step adapter from the
                            // refreshed list.
                            notifyDataSetChanged();
                        }
                    }
                });
    }
}
