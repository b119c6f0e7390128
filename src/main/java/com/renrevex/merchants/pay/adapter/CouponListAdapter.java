/*
 * Lists claimable coupons and claims one when its button is tapped. receiveCoupon posts the coupon
 * id with the goods string given at construction. On success it records the coupon in claimed and
 * redraws its row. convert reads claimed to choose the button text, so the mark lasts only as long
 * as this adapter.
 */
package com.renrevex.merchants.pay.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.bean.CouponListBean;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The coupons the cart's goods can claim, in the cart's coupon dialog; a row's 领取 claims it for
 * the goods the dialog was opened with.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {
    private HomeActivity activity;
    private String goods;
    /**
     * Coupons claimed through this adapter; contains compares with CouponListBean's equals.
     */
    private List<CouponListBean> claimed = new ArrayList<>();

    public CouponListAdapter(int layoutResId, List<CouponListBean> data, HomeActivity activity, String goods) {
        super(layoutResId, data);
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListBean bean) {
        holder.setText(R.id.tv_price, "¥" + bean.couponPriceYUAN)
                .setText(R.id.tv_name, bean.couponName)
                .setText(R.id.tv_content, "满" + bean.fullPriceYUAN + "元可用")
                .setText(R.id.tv_get, claimed.contains(bean) ? "已领取" : "领取");
        // The listener is set on every bind, including rows already marked 已领取, so tapping one
        // again sends another claim.
        holder.getView(R.id.tv_get).setOnClickListener(v -> receiveCoupon(bean));
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(CouponListBean bean) {
        LoadingUtil.showLoading(activity);
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("couponId", bean.couponId);
        // goods is passed unchanged as goodsList, the same for every coupon in this dialog.
        map.put("goodsList", goods);
        HttpManager.getInstance().getApi(HttpClientApi.class).receiveCoupon(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        // The loading view is hidden first, whatever the reply says.
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        if (object.getString("errorCode").equals("0")) {
                            // On success the toast shows the server's data text rather than a
                            // fixed message.
                            ToastUtils.showShortToast(activity, object.getString("data"));
                            claimed.add(bean);
                            // getItemPosition finds the bean's current row, so only that row is
                            // rebound and its button turns to 已领取.
                            notifyItemChanged(getItemPosition(bean));
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }
}
