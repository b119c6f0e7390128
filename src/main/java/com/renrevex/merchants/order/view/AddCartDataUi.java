/*
 * Sends the buy-again request for one order from its constructor and reports the result as a toast
 * on the given activity, using that activity's lifecycle binding and HTTP error handler.
 */
package com.renrevex.merchants.order.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.Map;

/**
 * 再次购买: puts the goods of the order back into the cart.
 */
public class AddCartDataUi {

    /**
     * Creating the object is the whole action: the request starts here and the instance keeps no
     * fields, so callers need not hold it.
     */
    public AddCartDataUi(BaseActivity activity, String orderNo) {
        LoadingUtil.showLoading(activity);
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        map.put("orderNo", orderNo);
        HttpManager.getInstance().getApi(HttpClientApi.class).buyAgain(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        // The loading view is hidden as soon as any reply arrives, before
                        // errorCode is checked.
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(data);
                        // errorCode "0" means the goods were added; otherwise the server's
                        // errorMsg is toasted.
                        if (object.getString("errorCode").equals("0")) {
                            ToastUtils.showShortToast(activity, "已加入购物车");
                        } else {
                            ToastUtils.showShortToast(activity, object.getString("errorMsg"));
                        }
                    }
                });
    }
}
