/*
 * Drives the brand detail screen. It builds a two-column goods grid in the activity's binding,
 * then requests the brand's details and fills the name, banner picture, logo and goods list from
 * the response. The constructor runs these steps in that order, so the adapter is attached before
 * any response can reach it. The activity's binding must already exist when this view model is
 * created. click dispatches by view id to close the screen or open search.
 */
package com.renrevex.merchants.classify.viewmodel;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.classify.ui.activity.BrandDetailListActivity;
import com.renrevex.merchants.classify.ui.bean.BrandListBean;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.search.ui.activity.SearchActivity;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 品牌详情：品牌的logo、大图和商品
 */
public class BrandListViewModel extends BaseObservable {
    /**
     * Owning screen; its binding, intent, error handler and lifecycle are all used here.
     */
    private BrandDetailListActivity activity;
    /**
     * Created in initGoodsList and filled only by a successful brandDetail response.
     */
    private BaseQuickAdapter<BrandListBean.Goods, BaseViewHolder> goodsAdapter;

    public BrandListViewModel(BrandDetailListActivity activity) {
        this.activity = activity;
        initGoodsList();
        // A missing brandId extra defaults to 0, and that 0 is still sent to the server.
        brandDetail(activity.getIntent().getIntExtra("brandId", 0));
    }

    /**
     * Views with any other id are ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                activity.finish();
                break;
            case R.id.tv_search:
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Each grid cell loads the goods logo with 6-unit rounded corners. Tapping a cell opens the
     * goods detail with its goodsId and secKill flag.
     */
    private void initGoodsList() {
        goodsAdapter = new BaseQuickAdapter<BrandListBean.Goods, BaseViewHolder>(R.layout.item_brand_goods_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, BrandListBean.Goods item) {
                ImageView ivGoods = helper.getView(R.id.iv_goods);
                Glide.with(activity).load(item.goodsLogo).apply(GlideRoundTransform.getOptions(6)).into(ivGoods);
                // The hot label is shown only when hot is exactly 1; any other value, such as 0 or
                // 2, hides it.
                helper.setGone(R.id.tv_hot, item.hot != 1);
            }
        };
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            BrandListBean.Goods goods = goodsAdapter.getItem(position);
            IntentUtils.startGoodsDetailActivity(activity, goods.goodsId, goods.secKill);
        });
        // Reads the activity's binding field directly, so it must already be set before this runs.
        activity.binding.rvGoods.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.binding.rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * The request is bound to the activity's lifecycle and reports errors through the activity's
     * error handler.
     */
    private void brandDetail(int brandId) {
        Map<String, Object> dataMap = PhoneModelUtils.getMap(activity);
        dataMap.put("brandId", brandId);
        HttpManager.getInstance().getApi(HttpClientApi.class).brandDetail(dataMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("brand", "brandDetail" + result);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        // For any other errorCode nothing on the screen is updated.
                        if (res.getString("errorCode").equals("0")) {
                            BrandListBean bean = JSON.parseObject(res.getString("data"), BrandListBean.class);
                            activity.binding.tvBrandName.setText(bean.brandName);
                            Glide.with(activity).load(bean.brandPicture).into(activity.binding.ivBrandPicture);
                            Glide.with(activity).load(bean.brandLogo).apply(GlideRoundTransform.getOptions(6)).into(activity.binding.ivBrandLogo);
                            // Replaces the adapter's data with the brand's goods from this
                            // response.
                            goodsAdapter.setList(bean.winbbCenterGoodsInfoVOS);
                        }
                    }
                });
    }
}
