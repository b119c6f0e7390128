/*
 * Builds explicit intents for the app's screens, puts the extras each one reads under fixed string
 * keys, and starts them from the given context. Most methods add no flags. startHome reuses an
 * existing HomeActivity, startActivity starts a fresh task, startBigImage adds a shared-element
 * animation when it can, and sartConfirmOrder converts the trade type before sending it.
 */
package com.renrevex.merchants.goods.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renrevex.merchants.aftersales.ui.RefundCompensateTypeActivity;
import com.renrevex.merchants.goods.ui.BigImageActivity;
import com.renrevex.merchants.goods.ui.GoodsDetailActivity;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.ui.ChangePasswordFirstStepActivity;
import com.renrevex.merchants.order.ui.LogisticsActivity;
import com.renrevex.merchants.order.ui.MyOrderListActivity;
import com.renrevex.merchants.order.ui.OrderDetailActivity;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.pay.ui.BaseConfirmOderActivity;
import com.renrevex.merchants.pay.ui.PayCenterActivity;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.person.ui.AddTradeAddressActivity;
import com.renrevex.merchants.person.ui.TradeAddressListActivity;
import com.renrevex.merchants.webview.ui.WebViewActivity;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class IntentUtils {

    public static void startGoodsDetailActivity(Context context, int goodsId, int secKill) {
        // The goods screen opened here gets goodsId and secKill as int extras.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("secKill", secKill);
        context.startActivity(intent);
    }

    /**
     * tab names the tab HomeActivity shows, e.g. "home".
     */
    public static void startHome(Context context, String tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("tab", tab);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward, closing the
        // activities above it, and delivers the new tab to it through onNewIntent rather than
        // creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * crossType 0 lists the general-trade addresses, 1 the cross-border ones; a title with "修改"
     * opens the list to pick one.
     */
    public static void startTradeAddress(Context context, String title, int crossType) {
        Intent intent = new Intent(context, TradeAddressListActivity.class);
        // The caller's title decides whether the list opens to pick an address.
        intent.putExtra("title", title);
        intent.putExtra("crossType", crossType);
        context.startActivity(intent);
    }

    public static void startAddAddress(Context context, int crossType) {
        Intent intent = new Intent(context, AddTradeAddressActivity.class);
        // The title is fixed here, unlike startTradeAddress where the caller supplies it.
        intent.putExtra("title", "添加地址");
        intent.putExtra("crossType", crossType);
        context.startActivity(intent);
    }

    public static void startPayCenter(Context context, PayCenterBean bean) {
        Intent intent = new Intent(context, PayCenterActivity.class);
        // This putExtra overload compiles only because PayCenterBean is Parcelable or
        // Serializable; it travels under the key orderBean, not bean.
        intent.putExtra("orderBean", bean);
        context.startActivity(intent);
    }

    /**
     * type is the cart's trade type (1 general trade, 2 bonded, 3 direct mail); the confirm screen
     * gets its cross type: 0 for general trade, 1 for the cross-border ones.
     */
    public static void sartConfirmOrder(Context context, String goods, AddressBean addressBean, int type, String cartIds) {
        Intent intent = new Intent(context, BaseConfirmOderActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("address", addressBean);
        // Maps trade type to cross type: 1 gives 0, and 2, 3 or any other value gives 1; e.g. a
        // bonded cart (2) opens the confirm screen with type 1.
        intent.putExtra("type", type == 1 ? 0 : 1);
        intent.putExtra("cartIds", cartIds);
        context.startActivity(intent);
    }

    /**
     * type 1 refund, 2 return and refund, anything else compensation; goods is the checked order
     * lines as JSON.
     */
    public static void startRefundCompensateType(Context context, int type, String goods, String orderNo) {
        Intent intent = new Intent(context, RefundCompensateTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goods", goods);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    public static void startOrderList(Context context, int type) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startOrderDeatil(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    public static void startLogistics(Context context, String orderNo) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    public static void startBigImage(Context context, String url, View view) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("url", url);
        // Without an activity or a view there is nothing to animate from, so the plain start is
        // used.
        if (context instanceof Activity && view != null) {
            // The name "image" must equal the transition name BigImageActivity gives its
            // ImageView, or the shared-element animation has no view to land on.
            context.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation((Activity) context, view, "image").toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * type 1 closes the screens after the change; any other type logs the user out.
     */
    public static void startChangePassword(Context context, String phone, int type) {
        Intent intent = new Intent(context, ChangePasswordFirstStepActivity.class);
        // The phone goes under the key phone_num, not phone.
        intent.putExtra("phone_num", phone);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Also from a context that is not an activity, such as the application.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes every other
        // activity from that task first, so cls becomes the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
