/*
 * Binds each order row: date, status name, item count, amount, a nested list of the goods in the
 * order, and the action buttons that fit the order's orderInfoStatus. convert first hides all nine
 * buttons and then shows only those for the current status, because row views are reused for other
 * orders. Pay opens the pay center with the order's amounts and shows a countdown to lastTime.
 * Delete calls the server and removes the row when it succeeds, and buy-again hands the order
 * number to AddCartDataUi. Cancel and confirm receive no listener here; they are registered as
 * child-click views for the adapter's owner.
 */
package com.renrevex.merchants.order.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.order.bean.OrderBean;
import com.renrevex.merchants.order.bean.OrderStates;
import com.renrevex.merchants.order.view.AddCartDataUi;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.List;
import java.util.Map;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder>
        implements View.OnClickListener, LoadMoreModule {
  Context context;
  private OrderGoodsListAdapter subOrderAdapter;
  int type;

  public MyOrderListAdapter(int layoutResId, List<OrderBean> data,Context context,int type) {
    super(layoutResId, data);
    this.context = context;
    this.type = type;
    // Registering these ids makes BaseQuickAdapter route taps on cancel and confirm to the
    // child-click listener set by whoever owns the adapter.
    this.addChildClickViewIds(R.id.tv_cancel_order,R.id.tv_confirm_receipt);
  }

  @Override
  protected void convert(BaseViewHolder helper, OrderBean item) {

    helper.setText(R.id.tv_date, "下单时间：" + item.createTime);
    helper.setText(R.id.tv_state, item.statusGroupName);
    // The count is the number of entries in orderChildList, not the sum of their quantities.
    helper.setText(R.id.tv_money_left, "共" + item.orderChildList.size() + "件  应付金额：");
    helper.setText(R.id.tv_money, "¥" + item.platformPayPriceYUAN);

    // 商品信息
    RecyclerView rvGoodsInfo = helper.getView(R.id.rv_sub_order);
    // Every bind builds a new goods adapter; the subOrderAdapter field keeps only the most
    // recently built one.
    initSubOrderRecyclerview(rvGoodsInfo, item.orderChildList);

    TextView goPay = helper.getView(R.id.tv_go_pay);
    TextView remindDelivery = helper.getView(R.id.tv_remind_delivery);
    TextView checkDelivery = helper.getView(R.id.tv_check_delivery);
    TextView applySevice = helper.getView(R.id.tv_apply_sevice);
    TextView confirmReceipt = helper.getView(R.id.tv_confirm_receipt);
    TextView deleteOrder = helper.getView(R.id.tv_delete_order);
    TextView buyAgain = helper.getView(R.id.tv_buy_again);
    TextView share = helper.getView(R.id.tv_share);
    TextView cancelOrder = helper.getView(R.id.tv_cancel_order);
    // Reset before choosing by status; without it, a reused row would keep buttons shown for the
    // previous order.
    goPay.setVisibility(View.GONE);
    remindDelivery.setVisibility(View.GONE);
    deleteOrder.setVisibility(View.GONE);
    buyAgain.setVisibility(View.GONE);
    checkDelivery.setVisibility(View.GONE);
    applySevice.setVisibility(View.GONE);
    share.setVisibility(View.GONE);
    cancelOrder.setVisibility(View.GONE);
    confirmReceipt.setVisibility(View.GONE);
    // Orders waiting to pay or to confirm get the pay button, with a timer running until lastTime.
    if (item.orderInfoStatus == OrderStates.TO_PAY||item.orderInfoStatus == OrderStates.TO_CONFIRM){
      goPay.setVisibility(View.VISIBLE);
      goPay.setText("付款");
      // The remaining time is lastTime minus the current wall-clock millis, and each bind starts a
      // new timer on this view.
      countDown(goPay, item.lastTime - System.currentTimeMillis());

    } else if (item.orderInfoStatus == OrderStates.OFFLINE_TO_PAY){
      remindDelivery.setVisibility(View.VISIBLE);
    } else if (item.orderInfoStatus == OrderStates.Not_pass||item.orderInfoStatus == OrderStates.CANCEL||item.orderInfoStatus == OrderStates.Refund_Complete){
      buyAgain.setVisibility(View.VISIBLE);
      deleteOrder.setVisibility(View.VISIBLE);
    } else if (item.orderInfoStatus == OrderStates.TO_DELIVER){
      remindDelivery.setVisibility(View.VISIBLE);
    } else if (item.orderInfoStatus ==OrderStates.CUSTOM_TO_DEAL ){
      remindDelivery.setVisibility(View.VISIBLE);
    }else if (item.orderInfoStatus ==OrderStates.PROVIDER_TO_CONFIRM){
      remindDelivery.setVisibility(View.VISIBLE);
      cancelOrder.setVisibility(View.VISIBLE);
    }else if (item.orderInfoStatus ==OrderStates.TO_GET || item.orderInfoStatus == OrderStates.Part_DELIVER){
      checkDelivery.setVisibility(View.VISIBLE);
      confirmReceipt.setVisibility(View.VISIBLE);
    }else if (item.orderInfoStatus ==OrderStates.SIGNED || item.orderInfoStatus == OrderStates.DONE){
      checkDelivery.setVisibility(View.VISIBLE);
      buyAgain.setVisibility(View.VISIBLE);
    }

    // Listeners are set again on every bind so each closure captures this row's item.
    checkDelivery.setOnClickListener(v -> {
      IntentUtils.startLogistics(context,item.orderNo);
    });
    // The pay center receives the order id and number, both price fields and the deadline.
    goPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PayCenterBean bean = new PayCenterBean();
        bean.orderId = item.id;
        bean.orderNo = item.orderNo;
        bean.totalPriceYUAN = item.platformPayPriceYUAN;
        bean.totalPrice = item.platformPayPrice;
        bean.lastTime = item.lastTime;
        IntentUtils.startPayCenter(context, bean);
      }
    });
    // onClick below only reacts to the remind id; taps with other ids fall through its switch.
    applySevice.setOnClickListener(this);
    remindDelivery.setOnClickListener(this);
    deleteOrder.setOnClickListener(v -> {
      // The adapter holds only a Context, so the current activity is taken from AppManager for the
      // dialog, lifecycle binding and error handler.
      orderDelete((BaseActivity) AppManager.getInstance().currentActivity(), item);
    });
    buyAgain.setOnClickListener(v -> {
      new AddCartDataUi((BaseActivity) AppManager.getInstance().currentActivity(),item.orderNo);
    });
    share.setOnClickListener(this);
  }

  private void initSubOrderRecyclerview(RecyclerView rvGoodsInfo, List<OrderBean.GoodsList> orderChildList) {
    rvGoodsInfo.setLayoutManager(new LinearLayoutManager(context));
    subOrderAdapter = new OrderGoodsListAdapter(R.layout.item_order_sub_list);
    rvGoodsInfo.setAdapter(subOrderAdapter);
    subOrderAdapter.setNewInstance(orderChildList);
  }

  public void countDown(TextView tvGoPay, long times) {
    // Ticks every second, although the text only shows hours and minutes.
    new CountDownTimer(times, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Example: 5,400,000 ms gives hours 1 and minutes (5,400,000 % 3,600,000) / 60,000 = 30,
        // shown as "付款1:30"; minutes are not zero-padded, so 3,900,000 ms shows "付款1:5".
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
        int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
        tvGoPay.setText("付款" + hours + ":" + minutes);
      }

      @Override
      public void onFinish() {
        // When time runs out, the label goes back to plain "付款".
        tvGoPay.setText("付款");

      }
    }.start();

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_remind_delivery:
        ToastUtils.showShortToast(context, "提醒成功");
        break;
    }

  }
  /**
   * 删除订单
   */
  private void orderDelete(BaseActivity activity, OrderBean item) {
    // The loading view is hidden when the response arrives, before it is parsed.
    LoadingUtil.showLoading(activity);
    Map<String, Object> map = PhoneModelUtils.getMap(activity);
    map.put("orderId", item.id);
    HttpManager.getInstance().getApi(HttpClientApi.class)
            .orderDelete(map)
            .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
            .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {

              @Override
              public void onDataNext(String value) {
                Log.i("order", "orderdetail==" + value);
                LoadingUtil.hideLoading(activity);
                JSONObject dataRoot = (JSONObject) JSON.parse(value);
                if (dataRoot.getString("errorCode").equals("0")) {
                  ToastUtils.showShortToast(activity, "删除成功");
                  // On success only this order leaves the adapter's data; the list is not fetched
                  // again.
                  remove(item);
                } else {
                  ToastUtils.showShortToast(activity, dataRoot.getString("errorMsg"));
                }
              }


            });
  }
}
