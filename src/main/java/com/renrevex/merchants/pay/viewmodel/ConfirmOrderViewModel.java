/*
 * Drives the order confirmation screen of BaseConfirmOderActivity by reading and writing the
 * activity's binding and addressBean directly. Construction registers with EventBus, wires the
 * views and adapters, asks promotionList for the available promotions and, if an address is
 * already set, calls buyNow to request prepareOrder. buyNow runs again when a TagEvent reports a
 * new address and when the promotion dialog is confirmed. Each successful response replaces
 * dataObject, goodsList and the rows of priceList. The submit button checks the identity fields
 * when type is 1, then submitOrder posts the address, goods, remark and any checked promotion, and
 * on success opens the pay center and finishes the activity.
 */
package com.renrevex.merchants.pay.viewmodel;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RegexUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.StringUtils;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.utils.ViewCornerColorUtils;
import com.renrevex.baselib.common.widget.dialogfragment.CommonDialog;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.adapter.GoodsMoneyListAdapter;
import com.renrevex.merchants.goods.bean.GoodsBean;
import com.renrevex.merchants.goods.utils.FileUtils;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.pay.bean.PreOrderGoodsBean;
import com.renrevex.merchants.pay.ui.BaseConfirmOderActivity;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the activity for its whole life, so the activity's binding must exist before construction;
 * addressBean may be null.
 */
public class ConfirmOrderViewModel extends BaseObservable {

    /**
     * Replaced by each successful prepareOrder response and handed to goodsAdapter, so the item
     * click can look up goods by adapter position.
     */
    private List<PreOrderGoodsBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<PreOrderGoodsBean, BaseViewHolder> goodsAdapter;

    private GoodsMoneyListAdapter dataAdapter;
    /**
     * Row labels used by index in buyNow: 0 total payable, 1 goods total, 2 freight, 3 tax, 4
     * direct promotion discount.
     */
    private String[] price = new String[]{"应付总额", "商品总额", "运费", "税费", "直降促销优惠"};
    /**
     * Passed once to GoodsMoneyListAdapter, so buyNow clears and refills this same list instead of
     * assigning a new one.
     */
    private List<GoodsBean> priceList = new ArrayList<>();

    private BaseQuickAdapter<GoodsBean, BaseViewHolder> couponAdapter;
    /**
     * Captured from the name and ID fields when the submit button is clicked, for the type 1
     * checks.
     */
    private String id_name_str, id_num_str;

    private BaseConfirmOderActivity activity;
    /**
     * The "data" object of the latest successful prepareOrder response; it stays null until then,
     * which the earning watcher checks.
     */
    private JSONObject dataObject;

    /**
     * The raw "goods" intent extra, sent unchanged as goodsList to promotionList and as goods to
     * prepareOrder and submitOrder.
     */
    private String winbbGoodsBuyTypeBOListStr;
    /**
     * The "cartIds" intent extra; submitOrder sends it only when it is not null.
     */
    private String cartIds;
    /**
     * Screen mode. 1 shows the name group and makes the name and ID checks apply. It is also
     * passed to the address screens and sent as orderType multiplied by ten.
     */
    private int type;
    /**
     * Index of the last tapped row in the promotion dialog, starting at 0. A promotion is applied
     * only while the row at this index has is_check set.
     */
    private int promotionPosition;
    /**
     * Replaced by each successful promotionList response. The same beans back the dialog's
     * adapter, so their is_check flags are read by buyNow and submitOrder.
     */
    private ArrayList<GoodsBean> promotionList = new ArrayList<>();

    /**
     * initData runs before the requests, so goodsAdapter and dataAdapter exist before any
     * prepareOrder callback uses them.
     */
    public ConfirmOrderViewModel(BaseConfirmOderActivity confirmOderActivity, int type) {
        this.type = type;
        this.activity = confirmOderActivity;
        this.winbbGoodsBuyTypeBOListStr = confirmOderActivity.getIntent().getStringExtra("goods");
        this.cartIds = confirmOderActivity.getIntent().getStringExtra("cartIds");
        // Registration lets onEvent receive address changes posted on EventBus while this model is
        // alive.
        EventBus.getDefault().register(this);
        initData();
        queryPromotion();
        // Without an address, prepareOrder is not requested; initData has already shown the
        // add-address button.
        if (activity.addressBean != null) {
            buyNow();
        } else {
            ToastUtils.showShortToast(activity, "请填写地址");
        }
    }

    /**
     * Only code 100803 is handled: its content is an AddressBean as JSON. The new address replaces
     * activity.addressBean and refreshes the header, and buyNow requests prices again because
     * prepareOrder is sent the province. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent tagEvent) {
        // address changed
        if (tagEvent.getData() == 100803) {
            activity.addressBean = JSON.parseObject(tagEvent.getContent(), AddressBean.class);
            activity.binding.tvUserName.setText(activity.addressBean.consignee);
            activity.binding.tvUserPhone.setText(activity.addressBean.consigneePhone);
            activity.binding.tvUserAddress.setText("地址：" + activity.addressBean.province + activity.addressBean.city + activity.addressBean.area + activity.addressBean.address);
            buyNow();
        }
    }

    /**
     * Sets up the earning and remark inputs, shows the groups for the screen type, fills the
     * address header, then builds both lists.
     */
    private void initData() {
        /**
         * 我的收益
         */
        activity.binding.etMyEarning.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (dataObject != null) {
                    // The total shown is the server's realPriceYUAN plus the typed earning, and
                    // empty text, or a lone "." while it is typed, counts as 0. For example,
                    // "99.50" plus "10" shows 109.50. Before the first prepareOrder response,
                    // dataObject is null and the totals are left alone.
                    float realPay = Float.parseFloat(dataObject.getString("realPriceYUAN"));
                    float earning;
                    try {
                        earning = Float.parseFloat(TextUtils.isEmpty(charSequence) ? "0" : charSequence.toString());
                    } catch (NumberFormatException e) {
                        earning = 0;
                    }
                    // String.format uses the device's default locale, so the decimal separator
                    // follows it.
                    activity.binding.tvRealPay.setText(String.format("%.2f", realPay + earning));
                    activity.binding.tvUserRealPay.setText("¥" + String.format("%.2f", realPay + earning));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * 添加备注
         */
        activity.binding.etLeaveMsg.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.et_leave_msg && canVerticalScroll(activity.binding.etLeaveMsg)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        // For type 1, groupEarning keeps the visibility set in its layout and only groupName is
        // forced visible. Other types hide both groups.
        if (type == 1) {
            activity.binding.groupName.setVisibility(View.VISIBLE);
        } else {
            activity.binding.groupEarning.setVisibility(View.GONE);
            activity.binding.groupName.setVisibility(View.GONE);
        }
        if (activity.addressBean != null) {
            activity.binding.tvUserName.setText(activity.addressBean.consignee);
            activity.binding.tvUserPhone.setText(activity.addressBean.consigneePhone);
            activity.binding.tvUserAddress.setText("地址：" + activity.addressBean.province + activity.addressBean.city + activity.addressBean.area + activity.addressBean.address);
            // The default-address badge shows only when defaultFlag is 1.
            if (activity.addressBean.defaultFlag == 1) {
                activity.binding.tvUserDefault.setVisibility(View.VISIBLE);
            } else {
                activity.binding.tvUserDefault.setVisibility(View.GONE);
            }
        } else {
            // buyNow hides this button again once an address is known.
            activity.binding.btAddAddress.setVisibility(View.VISIBLE);
        }
        initOrderRecyclerview();
        initRecyclerview();
    }

    /**
     * True only when the text has more lines than allowed, e.g. 6 lines with maxLines 4, which is
     * when the box scrolls by itself.
     */
    private boolean canVerticalScroll(EditText editText) {
        return editText.getLineCount() > editText.getMaxLines();
    }

    /**
     * 订单商品列表
     */
    private void initOrderRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        activity.binding.rvBuy.setLayoutManager(linearLayoutManager);
        goodsAdapter = new BaseQuickAdapter<PreOrderGoodsBean, BaseViewHolder>(R.layout.item_order_sub_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PreOrderGoodsBean goodsLocalBean) {
                TextView goodsNameTv = baseViewHolder.getView(R.id.tv_title);
                TextView goodsPirceTv = baseViewHolder.getView(R.id.tv_title_money);
                // Gift items (fullGive) get a colored "[赠品] " prefix, and their price is made
                // INVISIBLE rather than GONE, so the row keeps its layout.
                if (goodsLocalBean.fullGive) {
                    baseViewHolder.setText(R.id.tv_title, "[赠品] " + goodsLocalBean.goodsName);
                    StringUtils.changeTextColr("[赠品] " + goodsLocalBean.goodsName, "[赠品] ", goodsNameTv);
                    goodsPirceTv.setVisibility(View.INVISIBLE);
                } else {
                    // Non-gift titles are built by FileUtils.setGoodsNameTitleIcon from the
                    // selfSup, selfWarehouse and texe flags.
                    FileUtils.setGoodsNameTitleIcon(getContext(), goodsLocalBean.selfSup, goodsLocalBean.selfWarehouse, goodsLocalBean.texe, goodsLocalBean.goodsName, goodsNameTv, 10);
                    goodsPirceTv.setVisibility(View.VISIBLE);
                }
                baseViewHolder.setText(R.id.tv_title_money, "¥" + goodsLocalBean.priceYUAN);
                baseViewHolder.setText(R.id.tv_ml, "规格：" + goodsLocalBean.specifications);
                baseViewHolder.setText(R.id.tv_title_num, "x" + goodsLocalBean.buyNum);
                ImageView goodsIv = baseViewHolder.getView(R.id.iv_goods);
                Glide.with(activity).load(goodsLocalBean.skuLogo).apply(GlideRoundTransform.getOptions(2)).into(goodsIv);
            }
        };
        // Opens the detail page of goodsBuyTypeBO.goodsId for the tapped row, which relies on
        // goodsList being the list the adapter shows.
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                IntentUtils.startGoodsDetailActivity(activity, goodsList.get(position).goodsBuyTypeBO.goodsId, 0));
        activity.binding.rvBuy.setAdapter(goodsAdapter);
        //默认添加数据
        goodsAdapter.setNewInstance(new ArrayList<>());
    }

    /**
     * 价格列表
     */
    public void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        activity.binding.rvPayMessages.setLayoutManager(linearLayoutManager);
        // The adapter is built over priceList, which stays empty until the first successful
        // prepareOrder.
        dataAdapter = new GoodsMoneyListAdapter(R.layout.item_pay_detail, priceList, activity);
        activity.binding.rvPayMessages.setAdapter(dataAdapter);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_consumer_notice:
                IntentUtils.startBigImage(activity, "http://mmh-images.oss-cn-hangzhou.aliyuncs.com/image/202110/9eadb0dd09d9a1b2bca0f397328c823e.jpg", view);
                break;
            case R.id.bt_add_address:
                IntentUtils.startAddAddress(activity, type);
                break;
            case R.id.rl_user_address:
                IntentUtils.startTradeAddress(activity, "修改地址", type);
                break;
            case R.id.tv_button_right:

                // For type 1, the name must be non-empty and the ID must pass
                // RegexUtils.isIDCard18 before submitting. Other types submit directly, and the ID
                // fields are still sent as typed.
                id_name_str = activity.binding.etName.getText().toString();
                id_num_str = activity.binding.etIdNum.getText().toString();
                if (type == 1 && TextUtils.isEmpty(id_name_str)) {
                    com.hjq.toast.ToastUtils.show("请输入真实姓名");
                    return;
                }
                if (type == 1 && !RegexUtils.isIDCard18(id_num_str)) {
                    com.hjq.toast.ToastUtils.show("请输入正确身份证号");
                    return;
                }
                submitOrder();
                break;

            // Opens the promotion picker. Its row is disabled when queryPromotion finds no
            // promotions.
            case R.id.view_us_discount:
                showCouponDialog();
                break;
            case R.id.tv_agree_rigjt:
                String url = "https://applet.winbb.com/h5/index.html#/winbbuseragreement";
                IntentUtils.startWebView(activity, url, "用户协议");
                break;
        }
    }

    /**
     * 优惠券弹框
     */
    private void showCouponDialog() {
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_pay_get_coupon)
                .setConvertListener((holder, dialog) -> {
                    RecyclerView rvCoupon = holder.getView(R.id.rv_coupon);
                    ImageView ivClose = holder.getView(R.id.iv_close);
                    Button btAddAddress = holder.getView(R.id.bt_add_address);
                    btAddAddress.setVisibility(View.VISIBLE);
                    initCouponRecyclerview(rvCoupon);
                    ivClose.setOnClickListener(view -> dialog.dismiss());
                    btAddAddress.setOnClickListener(view -> {
                        // The label is shown only when the list is non-empty, the row at
                        // promotionPosition is checked and it has a cutMoneyYUAN value, which is
                        // stored in accountNo.
                        if (promotionList.size() > 0 && promotionList.get(promotionPosition).is_check && promotionList.get(promotionPosition).accountNo != null)
                            activity.binding.tvDiscountPrice.setText(promotionList.get(promotionPosition).goodsSubName);
                        else
                            activity.binding.tvDiscountPrice.setText("");
                        // Runs whatever was chosen, so unchecking a row removes the promotion from
                        // the next prepareOrder.
                        buyNow();
                        dialog.dismiss();
                    });
                })
                .setDimAmout(0.3f)
                .setAnimStyle(R.style.PopupWindow)
                .setShowBottom(true)
                .setOutCancel(true)
                .show(this.activity.getSupportFragmentManager());
    }

    /**
     * 优惠列表
     */
    public void initCouponRecyclerview(RecyclerView recyclerView) {
        // A new adapter is built each time the dialog opens. Check state lives in the GoodsBean
        // beans, so it survives reopening.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        couponAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_pay_coupon_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GoodsBean goodsBean) {
                baseViewHolder.setText(R.id.tv_title, goodsBean.goodsName + ":" + goodsBean.goodsSubName);
                ImageView ivCheck = baseViewHolder.getView(R.id.iv_check);
                if (goodsBean.is_check) {
                    ivCheck.setImageResource(R.mipmap.address_check);
                } else {
                    ivCheck.setImageResource(R.mipmap.uncheck_gray);
                }
            }
        };
        // Single-select toggle. Tapping a row flips it and unchecks all others, so tapping the
        // checked row leaves none checked. For example, with row 1 checked, tapping 1 clears all,
        // and tapping 2 leaves only 2. promotionPosition moves even when a row is unchecked.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            promotionPosition = position;
            for (int i = 0; i < promotionList.size(); i++) {
                if (position == i) {
                    promotionList.get(position).is_check = !promotionList.get(position).is_check;
                } else {
                    promotionList.get(i).is_check = false;
                }
            }
            couponAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(couponAdapter);
        //默认添加数据
        couponAdapter.setNewInstance(promotionList);
    }

    /**
     * 商品促销活动列表
     */
    private void queryPromotion() {
        // Sends the goods string with drawPoint "prepareOrder". A non-zero errorCode leaves the
        // list and label unchanged.
        Map<String, Object> params = PhoneModelUtils.getMap(activity);

        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        params.put("goodsList", winbbGoodsBuyTypeBOListStr);
        params.put("drawPoint", "prepareOrder");
        httpClientApi.promotionList(params).compose(RxUtil.bindLifecycleAndApplySchedulers(activity)).subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
            @Override
            public void onDataNext(String t) {
                Log.i("goods", "searchgoodspromotion==" + t);
                JSONObject jsonObject = (JSONObject) JSON.parse(t);
                if (jsonObject.getString("errorCode").equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A fresh list replaces the old one, while promotionPosition keeps its
                    // previous value.
                    promotionList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject promotionObject = (JSONObject) jsonArray.get(i);
                        GoodsBean goodsBean = new GoodsBean();
                        // GoodsBean fields are reused: typeName goes to goodsName, actvName to
                        // goodsSubName, type to goodsType, cutMoneyYUAN to accountNo and actvId to
                        // id.
                        goodsBean.goodsName = promotionObject.getString("typeName");
                        goodsBean.goodsSubName = promotionObject.getString("actvName");
                        goodsBean.goodsType = promotionObject.getString("type");
                        goodsBean.accountNo = promotionObject.getString("cutMoneyYUAN");
                        goodsBean.id = promotionObject.getInteger("actvId");
                        promotionList.add(goodsBean);
                    }
                    // With no promotions, the label says none is available, its drawable is
                    // removed and the row is disabled so the dialog cannot open.
                    if (promotionList.size() == 0) {
                        activity.binding.tvDiscountPrice.setText("暂无可选优惠");
                        activity.binding.tvDiscountPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.binding.viewUsDiscount.setEnabled(false);
                    } else {
                        activity.binding.tvDiscountPrice.setText("可选择优惠");
                    }
                }
            }
        });
    }

    /**
     * 查询订单详情
     */

    private void buyNow() {
        // Requests prepareOrder with the province, the goods string and, if checked, the
        // promotion. Expects activity.addressBean to be set.
        activity.binding.btAddAddress.setVisibility(View.GONE);
        Map<String, Object> params = PhoneModelUtils.getMap(activity);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        params.put("province", activity.addressBean.province);
        // The promotion is sent only when the row at promotionPosition is checked and has a type.
        if (promotionList.size() > 0 && promotionList.get(promotionPosition).is_check && promotionList.get(promotionPosition).goodsType != null) {
            params.put("actvType", promotionList.get(promotionPosition).goodsType);
            params.put("actvId", promotionList.get(promotionPosition).id);
        }
        params.put("goods", winbbGoodsBuyTypeBOListStr);
        // Hidden again at the start of onDataNext, for both success and error codes.
        LoadingUtil.showLoading(activity);
        httpClientApi.prepareOrder(params).compose(RxUtil.bindLifecycleAndApplySchedulers(activity)).subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
            @Override
            public void onDataNext(String t) {
                Log.i("order", "orderpre==" + t);
                LoadingUtil.hideLoading(activity);
                JSONObject jsonObject = (JSONObject) JSON.parse(t);
                if (jsonObject.getString("errorCode").equals("0")) {
                    // The bottom bar appears only after the first successful response.
                    activity.binding.rlBottom.setVisibility(View.VISIBLE);
                    dataObject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = dataObject.getJSONArray("orderPrepareGoodsVOS");
                    goodsList = JSON.parseArray(jsonArray.toString(), PreOrderGoodsBean.class);
                    goodsAdapter.setNewInstance(goodsList);

                    // The totals are reset to the server value. Any typed earning is added back
                    // only on the next text change, e.g. 99.50 plus a typed 10 shows 99.50 until
                    // the field is edited.
                    activity.binding.tvRealPay.setText(dataObject.getString("realPriceYUAN"));
                    activity.binding.tvUserRealPay.setText("¥" + dataObject.getString("realPriceYUAN"));
                    GoodsBean goodsBean1 = new GoodsBean();
                    goodsBean1.goodsName = price[0];
                    goodsBean1.goodsType = "¥" + dataObject.getString("totalPriceYUAN");

                    GoodsBean goodsBean2 = new GoodsBean();
                    goodsBean2.goodsName = price[1];
                    goodsBean2.goodsType = "¥" + dataObject.getString("goodsPriceYUAN");

                    GoodsBean goodsBean3 = new GoodsBean();
                    goodsBean3.goodsName = price[2];
                    // Freight is prefixed "+ ¥" and the discount "-¥", while the other rows use
                    // "¥".
                    goodsBean3.goodsType = "+ ¥" + dataObject.getString("totalFrightYUAN");

                    GoodsBean goodsBean4 = new GoodsBean();
                    goodsBean4.goodsName = price[3];
                    goodsBean4.goodsType = "¥" + dataObject.getString("texePriceYUAN");

                    GoodsBean goodsBean5 = new GoodsBean();
                    goodsBean5.goodsName = price[4];
                    goodsBean5.goodsType = "-¥" + dataObject.getString("couponFeeYUAN");
                    priceList.clear();
                    priceList.add(goodsBean1);
                    priceList.add(goodsBean2);
                    priceList.add(goodsBean3);
                    // Rows are dropped by exact text, so texePriceYUAN "0" gives "¥0" and is
                    // omitted, but "0.00" would be kept. The list ends with three to five rows.
                    if (!goodsBean4.goodsType.equals("¥0"))
                        priceList.add(goodsBean4);
                    if (!goodsBean5.goodsType.equals("-¥0"))
                        priceList.add(goodsBean5);
                    dataAdapter.notifyDataSetChanged();
                    enableButton(true);
                } else {
                    ToastUtils.showShortToast(activity, jsonObject.getString("errorMsg"));
                    // Any non-zero errorCode disables submit and labels it as out of stock for the
                    // region, whatever the message says. The server message is shown as a toast.
                    enableButton(false);
                }
            }
        });
    }

    /**
     * Enabling restores the label and the bg_shop drawable. Disabling paints a grey #C7C7C7 shape
     * through ViewCornerColorUtils, with 28dp converted to pixels.
     */
    private void enableButton(boolean enable) {
        if (enable) {
            activity.binding.tvButtonRight.setEnabled(true);
            activity.binding.tvButtonRight.setText("提交订单");
            activity.binding.tvButtonRight.setBackgroundResource(R.drawable.bg_shop);
        } else {
            activity.binding.tvButtonRight.setEnabled(false);
            activity.binding.tvButtonRight.setText("地区缺货");
            ViewCornerColorUtils.setShapeColor(activity.binding.tvButtonRight, 0, UIUtil.dip2px(activity, 28), 0, Color.parseColor("#C7C7C7"));
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The progress dialog is dismissed in onDataNext.
        activity.dialogHandlerImp.showDialog();
        Map<String, Object> params = PhoneModelUtils.getMap(activity);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        params.put("province", activity.addressBean.province);
        params.put("city", activity.addressBean.city);
        params.put("area", activity.addressBean.area);
        params.put("address", activity.addressBean.address);
        params.put("consignee", activity.addressBean.consignee);
        params.put("consigneePhone", activity.addressBean.consigneePhone);
        // The ID fields are sent for every type, empty when their group is hidden.
        params.put("idCard", activity.binding.etIdNum.getText().toString());
        params.put("idCardName", activity.binding.etName.getText().toString());
        params.put("goods", winbbGoodsBuyTypeBOListStr);
        // Uses the same checked-promotion rule as buyNow, so the submitted promotion matches the
        // last priced one unless the dialog changed it without confirming.
        if (promotionList.size() > 0 && promotionList.get(promotionPosition).is_check && promotionList.get(promotionPosition).goodsType != null) {
            params.put("actvType", promotionList.get(promotionPosition).goodsType);
            params.put("actvId", promotionList.get(promotionPosition).id);
        }
        params.put("thirdOrderNo", "");
        // orderType is type times ten, e.g. type 1 sends 10.
        params.put("orderType", type * 10);
        params.put("userRemark", activity.binding.etLeaveMsg.getText().toString());
        // cartsIds is sent only when the screen was opened with cart ids.
        if (cartIds != null) {
            params.put("cartsIds", cartIds);
        }
        httpClientApi.submitOrder(params).compose(RxUtil.bindLifecycleAndApplySchedulers(activity)).subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
            @Override
            public void onDataNext(String t) {
                Log.i("order", "ordersub==" + t);
                activity.dialogHandlerImp.dismissDialog();
                JSONObject jsonObject = (JSONObject) JSON.parse(t);
                // On success, the data object becomes a PayCenterBean for the pay center, and
                // finishing the activity keeps Back from returning to this screen. On failure, the
                // server message is shown as a toast.
                if (jsonObject.getString("errorCode").equals("0")) {
                    PayCenterBean payCenterBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PayCenterBean.class);
                    IntentUtils.startPayCenter(activity, payCenterBean);
                    activity.finish();
                } else {
                    ToastUtils.showShortToast(activity, jsonObject.getString("errorMsg"));
                }

            }
        });
    }
}
