/*
 * Drives the shopping-cart screen of a ShopCartFragment. It binds two lists to the fragment's
 * RecyclerViews, loads cart rows for one of three tabs from the server, and keeps selection,
 * totals, the select-all toggle and the address label in step. Taps arrive through click, row
 * actions through adapter listeners and EventBus TagEvents. Network results feed back either by
 * reloading with getCartList or by patching rows and recalculating with enableButton. Shared state
 * lives in the fields: cartDataList is what the main adapter shows, selectList lets a reload
 * re-check rows, and fragment.mType names the active tab. The constructor needs the fragment's
 * binding to exist, since it wires views at once.
 */
package com.renrevex.merchants.home.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.KeyboardUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.utils.ViewCornerColorUtils;
import com.renrevex.baselib.common.widget.dialogfragment.BaseDialogFragment;
import com.renrevex.baselib.common.widget.dialogfragment.CommonDialog;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.GoodsCartTypeBean;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.adapter.CartFragmetGoodsAdapter;
import com.renrevex.merchants.home.bean.CouponListBean;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.home.ui.fragment.ShopCartFragment;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.pay.adapter.CouponListAdapter;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartViewModel extends BaseObservable {
    /**
     * Host fragment; its binding holds every view this class updates, and its mType field records
     * the active tab (1, 2 or 3), which also picks the address-query flag and the add-address
     * flag.
     */
    ShopCartFragment fragment;
    private Context mContext;
    private CartFragmetGoodsAdapter dataAdapter;//数据适配器
    private CartFragmetGoodsAdapter invalidAdapter;//数据失效适配器
    private BaseQuickAdapter<AddressBean, BaseViewHolder> addressAdapter;
    private BaseQuickAdapter<CouponListBean, BaseViewHolder> couponAdapter;//优惠券适配器
    /**
     * Built once in initEmptyView and handed to dataAdapter again after each load, delete and
     * collect response.
     */
    private View emptyView;
    /**
     * Valid rows (status 0) of the active tab; this reference is replaced on each load and tab
     * switch, so listeners index the field rather than a captured list.
     */
    private List<GoodsCartTypeBean> cartDataList = new ArrayList<>();
    /**
     * Rows with a non-zero status from the last successful load, shown by invalidAdapter.
     */
    private List<GoodsCartTypeBean> invalidList = new ArrayList<>();
    /**
     * Every row of the last parsed tab array, valid and invalid together.
     */
    private List<GoodsCartTypeBean> AllGoodsList = new ArrayList<>();
    /**
     * true while the bottom bar shows the checkout group; false while the delete and collect group
     * is shown.
     */
    private boolean is_dit = true;
    /**
     * Scratch list cleared and refilled before each serialisation (coupon dialog, coupon request,
     * checkout), so its contents reflect only the most recent of those callers.
     */
    private List<GoodsCartTypeBean.WinbbGoodsBuyTypeBO> winbbGoodsBuyTypeBOList = new ArrayList<>();
    /**
     * Index of the last address tapped in the address dialog.
     */
    private int cPosition;
    /**
     * Addresses fetched with crossAddress 0; used by the first tab and always listed by the
     * address dialog.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * Addresses fetched with crossAddress 1; the second and third tabs both take their default
     * from this list.
     */
    private List<AddressBean> crossAddressList = new ArrayList<>();
    /**
     * Coupons from the last couponList response; the coupon dialog's adapter receives whatever
     * list this field holds when the dialog opens.
     */
    private List<CouponListBean> couponDataList = new ArrayList<>();
    /**
     * Valid checked rows counted by the last enableButton call; getCartList matches their cartIds
     * to restore checks after a reload.
     */
    private List<GoodsCartTypeBean> selectList = new ArrayList<>();

    /**
     * Address passed to checkout; null when the active tab's list has no default entry. A default
     * pick, a tab switch or an address event replaces it.
     */
    public AddressBean addressBean;

    /**
     * Order matters: both adapters must exist before any response calls setNewInstance on them,
     * and the empty view is built before a load attaches it. Registering on the default EventBus
     * lets onEvent receive quantity and address events. Both address lists are requested together
     * so either tab can later pick a default; no cart load is started here.
     */
    public ShopCartViewModel(ShopCartFragment fragment) {
        this.fragment = fragment;
        this.mContext = fragment.getContext();
        EventBus.getDefault().register(this);
        initRecyclerview(fragment.binding.rvCartOrder);
        initEmptyView();
        initInvalidRecyclerview();
        queryAddress(0);
        queryAddress(1);

    }

    /**
     * Builds the placeholder shown when the cart list is empty; its button sends the user to the
     * home tab.
     */
    private void initEmptyView() {
        emptyView = View.inflate(fragment.getActivity(), R.layout.item_empty_layout, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_title = emptyView.findViewById(R.id.tv_title);
        TextView tv_find = emptyView.findViewById(R.id.tv_find);
        tv_title.setText("您的购物车空空如也");
        tv_find.setText("快去首页选购吧");
        TextView tv_go_go = emptyView.findViewById(R.id.tv_go_go);
        tv_go_go.setOnClickListener((v) -> {
            IntentUtils.startHome(fragment.getActivity(), "home");
        });
        iv_empty.setImageResource(R.mipmap.cart_null);
    }

    /**
     * 商品列表
     */
    public void initRecyclerview(RecyclerView rvGoods) {
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化适配器
        dataAdapter = new CartFragmetGoodsAdapter(R.layout.item_fragment_cart_goods_list, cartDataList, 1);
        rvGoods.setAdapter(dataAdapter);
        // A tap opens the detail page for the row's goodsId; position indexes the current
        // cartDataList, the list the adapter holds.
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                IntentUtils.startGoodsDetailActivity(fragment.getActivity(), cartDataList.get(position).winbbGoodsBuyTypeBO.goodsId, 0);
            }
        });
        // Only the check icon changes selection; every other child id falls to default, which
        // turns the select-all indicator on.
        dataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Log.i("cart", "cartlist==" + cartDataList.size());
            switch (view.getId()) {
                case R.id.iv_check:
                    // After toggling the row, one scan of all rows yields two flags: whether every
                    // row sharing this row's texe is checked, and whether every row in the list is
                    // checked.
                    cartDataList.get(position).is_Check = !cartDataList.get(position).is_Check;
                    boolean is_all_check = true;
                    // Index of the group's row flagged is_fist, which carries the group-level
                    // check; it stays 0 when no row of the group is flagged.
                    int all_position = 0;
                    boolean is_all_total_check = true;
                    // Example: rows A (texe 1, is_fist), B (texe 1) and C (texe 2); checking B
                    // while A is checked and C is not gives is_all_check true for group 1 and
                    // is_all_total_check false.
                    for (int i = 0; i < cartDataList.size(); i++) {
                        if (cartDataList.get(i).texe == cartDataList.get(position).texe) {
                            if (!cartDataList.get(i).is_Check) {
                                is_all_check = false;
                            }
                            if (cartDataList.get(i).is_fist) {
                                all_position = i;
                            }
                        }
                        if (!cartDataList.get(i).is_Check) {
                            is_all_total_check = false;
                        }
                    }
                    cartDataList.get(all_position).is_item_all_check = is_all_check;
                    dataAdapter.notifyItemChanged(position);
                    // Recomputes totals and selectList from the new checks before the select-all
                    // indicator is set.
                    enableButton(1);
                    //判断是否全部选中
                    changeTextState(is_all_total_check);
                    break;
                default:
                    changeTextState(true);
                    break;
            }
        });

    }

    /**
     * 失效商品列表
     */
    public void initInvalidRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        fragment.binding.rvCartOrderInvalid.setLayoutManager(layoutManager);
        //初始化适配器
        invalidAdapter = new CartFragmetGoodsAdapter(R.layout.item_fragment_cart_goods_list, cartDataList, 2);
        fragment.binding.rvCartOrderInvalid.setAdapter(invalidAdapter);
        invalidAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

    }

    /**
     * 更新合计
     */
    public void enableButton(int type) {
        // A new list rather than a cleared one; getCartList reads whichever selection the latest
        // call produced.
        selectList = new ArrayList<>();
        boolean is_select = false;
        float total = 0;
        float total_tax = 0;
        int sum = 0;
        for (GoodsCartTypeBean bean : cartDataList) {
            // Only checked rows with status 0 count, so a checked invalid row adds nothing to sum
            // or totals.
            if (bean.is_Check && bean.status == 0) {
                is_select = true;
                sum++;
                selectList.add(bean);
                // type multiplies each line and every call in this class passes 1. Example: price
                // 1999 with buyNum 2 adds 3998, which the division by 100 below shows as ¥39.98.
                total += type * bean.price * bean.buyNum;
                total_tax += type * bean.tax * bean.buyNum;
            }
        }
        // With at least one counted row the checkout button is enabled, shows the count and gets
        // one fill colour; otherwise it is disabled, greyed and all figures read zero.
        if (is_select) {
            fragment.binding.tvShop.setEnabled(true);
            fragment.binding.tvShop.setText("结算(" + sum + ")");
            fragment.binding.tvTotalPrice.setText("¥" + total / 100);
            fragment.binding.tvIncludeTax.setText("商品税费：￥" + total_tax / 100);
            ViewCornerColorUtils.setShapeColor(fragment.binding.tvShop, 0, UIUtil.dip2px(fragment.getActivity(), 28), 0, Color.parseColor("#FF6505"));
        } else {
            fragment.binding.tvShop.setEnabled(false);
            fragment.binding.tvShop.setText("结算(0)");
            fragment.binding.tvTotalPrice.setText("¥" + 0);
            fragment.binding.tvIncludeTax.setText("商品税费：¥" + 0);
            ViewCornerColorUtils.setShapeColor(fragment.binding.tvShop, 0, UIUtil.dip2px(fragment.getActivity(), 28), 0, Color.parseColor("#C7C7C7"));
        }
    }

    /**
     * 领券 / 选择地址弹窗
     *
     * @param type 0 领券，1 选择地址
     */
    private void showCouponDialog(int type) {
        // One bottom-sheet layout serves both uses: type picks the title and which list is filled,
        // and only type 1 makes the add-address button visible.
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_get_coupon).setConvertListener((holder, dialog) -> {
            RecyclerView rvCoupon = holder.getView(R.id.rv_coupon);
            ImageView iv_close = holder.getView(R.id.iv_close);
            Button bt_add_address = holder.getView(R.id.bt_add_address);
            TextView tv_title = holder.getView(R.id.tv_title);
            if (type == 0) {//领券
                tv_title.setText("领券");
                initCouponRecyclerview(rvCoupon);
            } else if (type == 1) {
                bt_add_address.setVisibility(View.VISIBLE);
                tv_title.setText("选择地址");
                initAddressRecyclerview(rvCoupon, dialog);
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            bt_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tab 1 opens the add-address page with 0 and the other tabs with 1, the same
                    // mapping queryAddress uses for crossAddress.
                    if (fragment.mType == 1) {
                        IntentUtils.startAddAddress(fragment.getActivity(), 0);
                    } else {
                        IntentUtils.startAddAddress(fragment.getActivity(), 1);
                    }

                }
            });
        }).setDimAmout(0.3f).setAnimStyle(R.style.PopupWindow).setShowBottom(true).setOutCancel(true).show(fragment.getActivity().getSupportFragmentManager());
    }

    /**
     * 优惠券列表
     */
    public void initCouponRecyclerview(RecyclerView rvCoupon) {
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        // Rebuilds the shared goods list from every valid row, checked or not, and hands its JSON
        // text to the coupon adapter.
        winbbGoodsBuyTypeBOList.clear();
        for (GoodsCartTypeBean bean : cartDataList) {
            winbbGoodsBuyTypeBOList.add(bean.winbbGoodsBuyTypeBO);
        }
        //初始化适配器
        couponAdapter = new CouponListAdapter(R.layout.item_cart_coupon_list, couponDataList, (HomeActivity) fragment.getActivity(), JSON.toJSON(winbbGoodsBuyTypeBOList).toString());
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * 地址列表
     */
    public void initAddressRecyclerview(RecyclerView rvAddress, BaseDialogFragment dialog) {
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化适配器
        addressAdapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_cart_dialog_address_list) {
            @Override
            protected void convert(BaseViewHolder holder, AddressBean addressBean) {
                TextView tv_address = holder.getView(R.id.tv_address);
                // Province, city, area and street are joined with no separator.
                tv_address.setText(addressBean.province + addressBean.city + addressBean.area + addressBean.address);
            }
        };
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap records the index and rewrites the label from addressList without the
                // street part; addressBean, which checkout sends, is left as it was.
                cPosition = position;
                fragment.binding.tvAddress.setText(addressList.get(position).province + addressList.get(position).city + addressList.get(position).area);
                dialog.dismiss();
            }
        });
        rvAddress.setAdapter(addressAdapter);
        // Lists addressList (crossAddress 0) whichever tab is active.
        addressAdapter.setNewInstance(addressList);
    }

    /**
     * 更改全选状态
     *
     * @param toggle
     */
    private void changeTextState(boolean toggle) {
        // The selected state of tvSelectAll is the only stored select-all flag; the tv_select_all
        // case reads it back to decide what to apply to the rows.
        if (toggle) {
            fragment.binding.tvSelectAll.setSelected(true);
            fragment.binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_check, 0, 0, 0);

        } else {
            fragment.binding.tvSelectAll.setSelected(false);
            fragment.binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_un_check, 0, 0, 0);
        }
    }

    //控件点击事件
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Switching mode either way clears every check, so rows picked for checkout never
                // carry into delete or collect, and the reverse.
                if (is_dit) {//编辑模式
                    is_dit = false;
                    fragment.binding.tvEdit.setText("完成");
                    fragment.binding.groupDelete.setVisibility(View.VISIBLE);
                    fragment.binding.groupShop.setVisibility(View.GONE);
                } else {
                    is_dit = true;
                    fragment.binding.tvEdit.setText("编辑");
                    fragment.binding.groupDelete.setVisibility(View.GONE);
                    fragment.binding.groupShop.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < cartDataList.size(); i++) {
                    cartDataList.get(i).is_Check = false;
                    cartDataList.get(i).is_item_all_check = false;
                }
                enableButton(1);
                changeTextState(false);
                dataAdapter.notifyDataSetChanged();

                break;
            case R.id.view_check_coupon:
                showCouponDialog(0);
                break;
            case R.id.tv_clear:
                clearInvalidGoods();
                break;
            case R.id.tv_select_all:
                // The indicator flips first and each row then copies its new selected state; rows
                // flagged is_fist also take the group-level check.
                changeTextState(!fragment.binding.tvSelectAll.isSelected());
                for (int i = 0; i < cartDataList.size(); i++) {
                    if (cartDataList.get(i).is_fist) {
                        cartDataList.get(i).is_item_all_check = fragment.binding.tvSelectAll.isSelected();
                    }
                    cartDataList.get(i).is_Check = fragment.binding.tvSelectAll.isSelected();
                }
                dataAdapter.notifyDataSetChanged();
                enableButton(1);
                break;
            case R.id.tv_shop:
                // Only checked valid rows go to checkout, as their buy objects in JSON plus their
                // cartIds; addressBean may still be null at this point.
                winbbGoodsBuyTypeBOList.clear();
                List<String> selectIds = new ArrayList<>();
                for (GoodsCartTypeBean bean : cartDataList) {
                    if (bean.is_Check && bean.status == 0) {
                        winbbGoodsBuyTypeBOList.add(bean.winbbGoodsBuyTypeBO);
                        // Ids 12 and 34 are sent as "12,34".
                        selectIds.add(bean.cartId + "");
                    }
                }
                IntentUtils.sartConfirmOrder(mContext, JSON.toJSON(winbbGoodsBuyTypeBOList).toString(), addressBean, fragment.mType, TextUtils.join(",", selectIds));
                break;
            case R.id.tv_delete_goods:
                // Delete takes every checked row regardless of status; each id gets a trailing
                // comma, so ids 8 and 9 build "8,9," and cartDelete drops the last character.
                StringBuilder cartBuilder = new StringBuilder();
                for (GoodsCartTypeBean bean : cartDataList) {
                    if (bean.is_Check) {
                        cartBuilder.append(bean.cartId + ",");
                    }
                }
                // With nothing checked no request is sent.
                if (cartBuilder.length() > 0) {
                    cartDelete(cartBuilder.toString());
                }
                break;
            case R.id.tv_join_collect:
                List<String> idList = new ArrayList<>();
                for (GoodsCartTypeBean bean : cartDataList) {
                    if (bean.is_Check) {
                        // Same format as the checkout ids: goods 5 and 7 are sent as "5,7".
                        idList.add(bean.winbbGoodsBuyTypeBO.goodsId + "");
                    }
                }
                if (idList.size() > 0) {
                    cartAddCollect(TextUtils.join(",", idList));
                }
                break;
            case R.id.tv_common:
                // A tab reloads only when it is not already active. getCartList sets mType before
                // the request, so repeated taps during loading do nothing. The list and the adapter
                // are emptied first so the previous tab's rows are neither shown nor acted on under
                // the new tab.
                if (fragment.mType != 1) {
                    chageState(view, addressList);
                    dataAdapter.setNewInstance(cartDataList = new ArrayList<>());
                    getCartList(1);
                }
                // The indicator is shown even when the tab was already active, since chageState is
                // skipped in that case.
                fragment.binding.ivCommon.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cross:
                if (fragment.mType != 2) {
                    // The second and third tabs both draw their default address from
                    // crossAddressList.
                    chageState(view, crossAddressList);
                    dataAdapter.setNewInstance(cartDataList = new ArrayList<>());
                    getCartList(2);
                }
                fragment.binding.ivCross.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_direct:
                if (fragment.mType != 3) {
                    chageState(view, crossAddressList);
                    dataAdapter.setNewInstance(cartDataList = new ArrayList<>());
                    getCartList(3);
                }
                fragment.binding.ivDirect.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_address:
                // The address page gets 0 for tab 1 and 1 otherwise, the same flag queryAddress
                // sends.
                IntentUtils.startTradeAddress(fragment.getActivity(), "修改地址", fragment.mType == 1 ? 0 : 1);
                break;
            case R.id.iv_address:
                showCouponDialog(1);
                break;
        }
    }

    //收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent tagEvent) {
        // Runs on the main thread because both cases update views.
        switch (tagEvent.getData()) {
            case 100801:
                // data2 is taken as a row position in cartDataList and content as the new
                // quantity; non-numeric content makes parseInt throw NumberFormatException.
                updateCartNum(tagEvent.getData2(), Integer.parseInt(tagEvent.getContent()));
                break;
            case 100803:
                // content holds an address as JSON; it becomes the checkout address and the label,
                // and the active tab's list is fetched again, which keeps this address because
                // addressBean is no longer null.
                addressBean = JSON.parseObject(tagEvent.getContent(), AddressBean.class);
                fragment.binding.tvAddress.setText(addressBean.province + addressBean.city + addressBean.area);
                queryAddress(fragment.mType == 1 ? 0 : 1);

                break;
        }
    }

    /**
     * Highlights the tapped tab, resets select-all, and picks the first address in the list with
     * defaultFlag 1. If no entry is flagged or the list is empty, addressBean becomes null and a
     * fixed region text is shown.
     */
    private void chageState(View view, List<AddressBean> list) {
        fragment.binding.ivCommon.setVisibility(View.INVISIBLE);
        fragment.binding.ivCross.setVisibility(View.INVISIBLE);
        fragment.binding.ivDirect.setVisibility(View.INVISIBLE);
        fragment.binding.tvCommon.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
        fragment.binding.tvCross.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
        fragment.binding.tvDirect.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
        // The select-all indicator starts off for the new tab.
        changeTextState(false);
        TextView textView = (TextView) view;
        // The tapped view must be a TextView; it alone takes the highlight colour.
        textView.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.color_ff6505));
        addressBean = null;
        fragment.binding.tvAddress.setText("江苏省苏州市昆山市");
        if (list.size() > 0) {
            // The first entry with defaultFlag 1 wins and later defaults are ignored.
            for (AddressBean bean : list) {
                if (bean.defaultFlag == 1) {
                    addressBean = bean;
                    fragment.binding.tvAddress.setText(addressBean.province + addressBean.city + addressBean.area);
                    break;
                }
            }
        } else {
            addressBean = null;
            fragment.binding.tvAddress.setText("江苏省苏州市昆山市");
        }

    }

    /**
     * 获取购物车列表
     */
    public void getCartList(int type) {
        fragment.mType = type;
        // The server answers with all three arrays at once; the tab only decides which one fills
        // the list.
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        HttpManager.getInstance().getApi(HttpClientApi.class).cartList(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "cartlist==" + obj);
                        // Hides the loading indicator shown by a caller such as cartDelete.
                        LoadingUtil.hideLoading(fragment);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        String errorCode = jsonObject.getString("errorCode");
                        // Fresh lists on every response; on an error code they stay empty.
                        cartDataList = new ArrayList<>();
                        invalidList = new ArrayList<>();
                        if (errorCode.equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The three branches differ only in the array key: normal for tab 1,
                            // bonded for tab 2, direct for any other type.
                            if (type == 1) {
                                AllGoodsList = JSON.parseArray(data.getJSONArray("normal").toString(), GoodsCartTypeBean.class);
                                for (GoodsCartTypeBean bean : AllGoodsList) {
                                    if (bean.status != 0) {
                                        invalidList.add(bean);
                                    } else {
                                        // A valid row is re-checked when its cartId matches one in
                                        // selectList: with selectList holding cartId 7, rows 7 and
                                        // 9 come back checked and unchecked.
                                        for (GoodsCartTypeBean selectBean : selectList) {
                                            if (bean.cartId == selectBean.cartId) {
                                                bean.is_Check = true;
                                            }
                                        }
                                        cartDataList.add(bean);
                                    }
                                }
                            } else if (type == 2) {
                                AllGoodsList = JSON.parseArray(data.getJSONArray("bonded").toString(), GoodsCartTypeBean.class);
                                for (GoodsCartTypeBean bean : AllGoodsList) {
                                    if (bean.status != 0) {
                                        invalidList.add(bean);
                                    } else {
                                        for (GoodsCartTypeBean selectBean : selectList) {
                                            if (bean.cartId == selectBean.cartId) {
                                                bean.is_Check = true;
                                            }
                                        }
                                        cartDataList.add(bean);
                                    }
                                }
                            } else {
                                AllGoodsList = JSON.parseArray(data.getJSONArray("direct").toString(), GoodsCartTypeBean.class);
                                for (GoodsCartTypeBean bean : AllGoodsList) {
                                    if (bean.status != 0) {
                                        invalidList.add(bean);
                                    } else {
                                        for (GoodsCartTypeBean selectBean : selectList) {
                                            if (bean.cartId == selectBean.cartId) {
                                                bean.is_Check = true;
                                            }
                                        }
                                        cartDataList.add(bean);
                                    }
                                }
                            }
                            // When no row is invalid the group is hidden, while invalidAdapter
                            // keeps its previous rows.
                            if (invalidList.size() > 0) {
                                fragment.binding.groupInvalid.setVisibility(View.VISIBLE);
                                fragment.binding.tvNum.setText("失效商品" + invalidList.size() + "件");
                                invalidAdapter.setNewInstance(invalidList);
                            } else {
                                fragment.binding.groupInvalid.setVisibility(View.GONE);
                            }
                            // Tab counts come from the full arrays, invalid rows included: a
                            // normal array of 3 rows with 1 invalid shows 3 on the first tab while
                            // the list shows 2.
                            fragment.binding.tvCommon.setText("一般贸易(" + data.getJSONArray("normal").size() + ")");
                            fragment.binding.tvCross.setText("跨境保税(" + data.getJSONArray("bonded").size() + ")");
                            fragment.binding.tvDirect.setText("海外直邮(" + data.getJSONArray("direct").size() + ")");
                            dataAdapter.setNewInstance(cartDataList);
                            // Totals and selectList are recomputed from the restored checks, then
                            // coupons are requested for the new rows.
                            enableButton(1);
                            couponList();
                        } else {
                            ToastUtils.showShortToast(fragment.getActivity(), jsonObject.getString("errorMsg"));
                            // The rows shown go with the emptied list, so clicks index the same list.
                            dataAdapter.setNewInstance(cartDataList);
                            enableButton(1);
                        }
                        // The empty view is attached after each response, success or not.
                        dataAdapter.setEmptyView(emptyView);
                    }
                });
    }


    /**
     * 删除购物车列表商品
     */
    public void cartDelete(String cartIds) {
        LoadingUtil.showLoading(fragment);
        // Drops the comma that the caller adds after each id; cartIds must be non-empty, since an
        // empty string makes substring throw.
        String carts = cartIds.substring(0, cartIds.length() - 1);
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        map.put("cartIds", carts);
        HttpManager.getInstance().getApi(HttpClientApi.class).cartDelete(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "cartlistdelete==" + obj);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        if (jsonObject.getString("errorCode").equals("0")) {
                            // On success the reload hides the loading indicator; only the failure
                            // path hides it here.
                            getCartList(fragment.mType);
                        } else {
                            LoadingUtil.hideLoading(fragment);
                            ToastUtils.showShortToast(fragment.getActivity(), jsonObject.getString("errorMsg"));
                        }
                        dataAdapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * 更新购物车数量
     */
    public void updateCartNum(int position, int num) {
        // The cartId is read before the request so the response is matched by id, not by position,
        // in whatever list cartDataList holds by then.
        int cartId = cartDataList.get(position).cartId;
        LoadingUtil.showLoading(fragment);
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        map.put("cartId", cartId);
        map.put("number", num);
        HttpManager.getInstance().getApi(HttpClientApi.class).updateCartNum(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "cartlistupdate==" + obj);
                        LoadingUtil.hideLoading(fragment);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        if (jsonObject.getString("errorCode").equals("0")) {
                            for (GoodsCartTypeBean bean : cartDataList) {
                                if (bean.cartId == cartId) {
                                    // Both copies of the quantity change: buyNum feeds the totals,
                                    // and the buy object is what checkout and the coupon request
                                    // serialise.
                                    bean.buyNum = num;
                                    bean.winbbGoodsBuyTypeBO.buyNum = num;
                                }
                            }
                            enableButton(1);
                        } else {
                            ToastUtils.showShortToast(fragment.getActivity(), jsonObject.getString("errorMsg"));
                            // On failure the keyboard is hidden and the row is redrawn from its
                            // unchanged bean.
                            KeyboardUtils.hideSoftInput(fragment.getActivity());
                            dataAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    /**
     * 批量清除失效商品
     */
    public void clearInvalidGoods() {
        LoadingUtil.showLoading(fragment);
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        // The active tab number is sent as texe, the same field the check handler groups rows by.
        map.put("texe", fragment.mType);
        HttpManager.getInstance().getApi(HttpClientApi.class).clearInvalidCart(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "cartlistclear==" + obj);
                        LoadingUtil.hideLoading(fragment);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        if (jsonObject.getString("errorCode").equals("0")) {
                            // The reload brings back the server's list without the cleared rows.
                            getCartList(fragment.mType);
                        } else {
                            ToastUtils.showShortToast(fragment.getActivity(), jsonObject.getString("errorMsg"));
                        }
                    }
                });
    }

    /**
     * 批量商品加入收藏
     */
    public void cartAddCollect(String goodsIds) {
        LoadingUtil.showLoading(fragment);
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        map.put("goodsIds", goodsIds);
        HttpManager.getInstance().getApi(HttpClientApi.class).cartAddCollect(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "cartlistcollect==" + obj);
                        LoadingUtil.hideLoading(fragment);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        // Success only shows a toast; the cart is not reloaded, so checked rows
                        // stay checked.
                        if (jsonObject.getString("errorCode").equals("0")) {
                            ToastUtils.showShortToast(fragment.getActivity(), "收藏成功");
                        } else {
                            ToastUtils.showShortToast(fragment.getActivity(), jsonObject.getString("errorMsg"));
                        }
                        dataAdapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * 获取用户地址
     */
    public void queryAddress(int type) {
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        // type is sent as crossAddress: 0 fills addressList and any other value fills
        // crossAddressList.
        map.put("crossAddress", type);
        HttpManager.getInstance().getApi(HttpClientApi.class).queryUserAddress(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("adddress", "tradeaddress==" + obj);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        // On a non-zero errorCode both lists keep their previous contents and
                        // nothing is shown.
                        if (jsonObject.getString("errorCode").equals("0")) {
                            JSONArray dataObj = jsonObject.getJSONArray("data");
                            if (type == 0) {
                                addressList = JSON.parseArray(dataObj.toString(), AddressBean.class);
                                for (AddressBean bean : addressList) {
                                    // A default is adopted only while addressBean is null, so an
                                    // address set by a tab switch or an event is kept.
                                    if (bean.defaultFlag == 1 && addressBean == null) {
                                        addressBean = bean;
                                        fragment.binding.tvAddress.setText(addressBean.province + addressBean.city + addressBean.area);
                                        break;
                                    }
                                }
                            } else {
                                // No default is picked from this list here; chageState picks one
                                // when the second or third tab is tapped.
                                crossAddressList = JSON.parseArray(dataObj.toString(), AddressBean.class);
                            }

                        }
                    }
                });
    }

    /**
     * 获取优惠券列表
     */
    public void couponList() {
        // Every valid row of the active tab is sent, checked or not, under drawPoint shoppingCart.
        winbbGoodsBuyTypeBOList.clear();
        for (GoodsCartTypeBean bean : cartDataList) {
            winbbGoodsBuyTypeBOList.add(bean.winbbGoodsBuyTypeBO);
        }
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        map.put("drawPoint", "shoppingCart");
        map.put("goodsList", JSON.toJSON(winbbGoodsBuyTypeBOList));
        HttpManager.getInstance().getApi(HttpClientApi.class).couponList(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber<String>(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String obj) {
                        Log.i("cart", "coupon==" + obj);
                        JSONObject jsonObject = (JSONObject) JSON.parse(obj);
                        // On an error code couponDataList and the banner stay as they were.
                        if (jsonObject.getString("errorCode").equals("0")) {
                            couponDataList = JSON.parseArray(jsonObject.getJSONArray("data").toString(), CouponListBean.class);
                            // Only the first coupon is named in the banner; with none, the coupon
                            // group is hidden.
                            if (couponDataList.size() > 0) {
                                fragment.binding.group.setVisibility(View.VISIBLE);
                                fragment.binding.tvHaveCoupon.setText("您有一张券\"" + couponDataList.get(0).couponName + "\"可领取");
                            } else {
                                fragment.binding.group.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
}
