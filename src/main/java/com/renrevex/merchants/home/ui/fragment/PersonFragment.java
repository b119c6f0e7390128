/*
 * Builds the personal-center tab. It has an avatar, a horizontal row of four shortcut entries with
 * remote icons, and a five-tab order strip with per-status counts. It also has a four-column grid
 * of eight common functions, a banner, and a paged "guess you like" grid. The visible cards
 * (shortcuts, order tabs, functions) are built from parallel title/icon arrays, and click handlers
 * map list positions to screens. The array order and the position checks must therefore stay in
 * step. Setup waits for first visibility. Order counts are fetched again on every resume and
 * written into the shared orderDatalist. Banner image URLs and their jump targets come from one
 * server array held in bannerData.
 */
package com.renrevex.merchants.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.ui.AfterSalesListActivity;
import com.renrevex.merchants.chat.manager.ChatInitManager;
import com.renrevex.merchants.databinding.FragmentPersonBinding;
import com.renrevex.merchants.goods.bean.DataBean;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.goods.utils.JumpPagesManager;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.order.ui.MyOrderListActivity;
import com.renrevex.merchants.person.adapter.CommonImageTextAdapter;
import com.renrevex.merchants.person.ui.AlwaysBuyActivity;
import com.renrevex.merchants.person.ui.CouponListActivity;
import com.renrevex.merchants.person.ui.FeedBackActivity;
import com.renrevex.merchants.person.ui.FunctionUnderDevelopActivity;
import com.renrevex.merchants.person.ui.GetCouponCenterActivity;
import com.renrevex.merchants.person.ui.MyBrowsingHistoryActivity;
import com.renrevex.merchants.person.ui.MyCollectActivity;
import com.renrevex.merchants.person.ui.SalesStandardActivity;
import com.renrevex.merchants.person.viewmodel.PersonViewModel;
import com.renrevex.merchants.search.adapter.SearchGoodsResultListAdapter;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonFragment extends BaseFragment {
    private Context mContext;
    public FragmentPersonBinding binding;

    /**
     * Reassigned by both initMyRecyclerview and initCommonFunRecyclerview; after setup it holds
     * the common-function entries.
     */
    private ArrayList<TakePhotoBean> storeDatalist;
    /**
     * Created at construction, unlike storeDatalist. getOrderCount can therefore check its size
     * safely even if a response arrives before the order strip is built.
     */
    private ArrayList<TakePhotoBean> orderDatalist = new ArrayList<>();
    private CommonImageTextAdapter storeAdapter;
    private CommonImageTextAdapter orderAdapter;

    private SearchGoodsResultListAdapter likeAdapter;
    private RecyclerView.LayoutManager manager;

    /**
     * Raw banner items from the last successful personBanner response; the banner click handler
     * indexes into it by position.
     */
    private JSONArray bannerData;

    /**
     * title and titleImages are parallel arrays of four; entry i of each forms shortcut i, and the
     * click handler acts on positions 0–3.
     */
    private String[] title = {"常购清单", "VIP贝卡", "小贝白条 ", "领券中心"};
    private String[] titleImages = {"https://cdn.example/app/personal%20center-menu2-3x.png",
            "https://cdn.example/app/personal%20center-menu3-3x.png",
            "https://cdn.example/app/personal%20center-menu4-3x.png",
            "https://cdn.example/app/personal%20center-menu5-3x.png"};
    private int[] images = {R.mipmap.i_ssp_shouyi, R.mipmap.shoucang, R.mipmap.kapian, R.mipmap.weibiaoti, R.mipmap.youhuiquan};
    /**
     * Five order tabs; their order must match the count fields assigned in getOrderCount (waitPay,
     * waitSend, waitReceived, finish, sales).
     */
    private String[] order_title={"待付款","待发货","待收货","已完成","退款售后"};
    private int[] order_images={R.mipmap.daifukuan, R.mipmap.daifahuo, R.mipmap.daishouhuo, R.mipmap.yiwancheng,R.mipmap.shouhou};
    /**
     * Eight entries each, paired by index; positions 0–7 are dispatched in
     * initCommonFunRecyclerview's click handler.
     */
    private String[] common_title={"优惠券", "大贸地址", "跨境地址", "商品收藏", "售后标准", "历史浏览", "联系客服","意见反馈"};
    private int[] common_images={R.mipmap.common_fun_quan, R.mipmap.common_fun_adress, R.mipmap.common_fun_country_address, R.mipmap.common_fun_collection, R.mipmap.comon_fun_standard,
            R.mipmap.common_fun_history,R.mipmap.common_fun_kefu,R.mipmap.common_fun_reback};

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person, container, false);
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        initView();
    }

    private void initView() {
        // Loads the avatar from the value stored under "USER_NICK", falling back to the default
        // avatar image if loading fails.
        binding.setPerson(new PersonViewModel(this));

        Glide.with(this)
                .load(SpUtil.find("USER_NICK"))
                .apply(GlideRoundTransform.getOptions(0).error(R.mipmap.person_avatar_default))
                .into(binding.circlePerson);

        // The lambda posts all list setup back to the UI thread, so the views are touched only
        // there. initData runs last because it uses likeAdapter created by
        // initGuessYouLikeRecyClerview.
        new Thread(() -> getActivity().runOnUiThread(() -> {
            initMyRecyclerview();
            initOrderRecyclerview();
            initCommonFunRecyclerview();
            initGuessYouLikeRecyClerview();
            initData();
        })).start();

    }

    private void initData() {
        GuessYouLikeDataUi.queryRecommend((BaseActivity) getActivity(), 1,likeAdapter, binding.smartLayout);
        getOrderCount();
        personBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes order counts each time the fragment resumes, so they reflect changes made in
        // other screens.
        getOrderCount();
    }

    /**
     * Shortcut entries use type 0 and a remote path, and the adapter is created in mode 1; the
     * order and function lists use local resources with type 1.
     */
    private void initMyRecyclerview() {
        manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        binding.rvPerson.setLayoutManager(manager);
        storeDatalist = new ArrayList<>();
        TakePhotoBean bean;
        for (int i = 0; i < title.length; i++) {
            bean = new TakePhotoBean();
            bean.tab = title[i];
            bean.path = titleImages[i];
            bean.type = 0;
            storeDatalist.add(bean);
        }
        storeAdapter = new CommonImageTextAdapter(R.layout.item_common_center_list, storeDatalist, mContext, 1);
        binding.rvPerson.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull  BaseQuickAdapter<?, ?> adapter, @NonNull  View view, int position) {
                if (position == 0) {
                    startActivity(new Intent(mContext, AlwaysBuyActivity.class));
                } else if (position == 1) {
                    // Positions 1 and 2 open the same placeholder screen, differing only in the
                    // "title" extra.
                    Intent intent = new Intent(mContext, FunctionUnderDevelopActivity.class);
                    intent.putExtra("title", "我的Hi卡");
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, FunctionUnderDevelopActivity.class);
                    intent.putExtra("title", "我的账期");
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(mContext, GetCouponCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * manager is overwritten here and again in other setup methods; each RecyclerView keeps the
     * instance it was given.
     */
    private void initOrderRecyclerview() {
        manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        binding.rvPersonAddress.setLayoutManager(manager);
        TakePhotoBean bean;
        for (int i = 0; i < order_title.length; i++) {
            bean = new TakePhotoBean();
            bean.tab = order_title[i];
            bean.img = order_images[i];
            bean.type = 1;
            orderDatalist.add(bean);
        }
        orderAdapter = new CommonImageTextAdapter(R.layout.item_common_list, orderDatalist, mContext, 2);
        binding.rvPersonAddress.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 4 is the after-sales tab and goes to its own list. Positions 0–3 map to
                // order types 0, 2, 3, 5, sent plus one. Example: position 2 gives orderType 3 and
                // extra "type" = 4; position 0 sends 1.
                if(position==4){
                    startActivity(new Intent(mContext, AfterSalesListActivity.class));
                }else{
                    int orderType = 0;
                    if (position == 1) {
                        orderType = 2;
                    } else if (position == 2) {
                        orderType = 3;
                    } else if (position == 3) {
                        orderType = 5;
                    }

                    Intent intent = new Intent(mContext, MyOrderListActivity.class);
                    intent.putExtra("type", orderType + 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * @功能 常用功能初始化
     */
    private void initCommonFunRecyclerview() {
        // This replaces storeDatalist and storeAdapter with the function-grid ones; the shortcut
        // row keeps the adapter it was given earlier.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, 4);
        binding.rvPersonCommonFun.setLayoutManager(gridlayoutmanager);
        storeDatalist = new ArrayList<>();
        TakePhotoBean bean;
        for (int i = 0; i < common_title.length; i++) {
            bean = new TakePhotoBean();
            bean.tab = common_title[i];
            bean.img = common_images[i];
            bean.type = 1;
            storeDatalist.add(bean);
        }
        storeAdapter = new CommonImageTextAdapter(R.layout.item_common_list, storeDatalist, mContext, 3);
        binding.rvPersonCommonFun.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position==0){
                startActivity(new Intent(mContext, CouponListActivity.class));
            }else if(position==1){
                // Both address entries open the same address screen, with flag 0 for "大贸地址" and 1
                // for "跨境地址".
                IntentUtils.startTradeAddress(getActivity(),"大贸地址",0);
            }else if(position ==2){
                IntentUtils.startTradeAddress(getActivity(),"跨境地址",1);
            }else if(position == 3){
                startActivity(new Intent(mContext, MyCollectActivity.class));
            }else if(position == 4){
                startActivity(new Intent(mContext, SalesStandardActivity.class));
            }else if(position == 5){
                startActivity(new Intent(mContext, MyBrowsingHistoryActivity.class));
            }else if(position == 6){
                ChatInitManager.getInstance().startServerView(getActivity(), true);
            }else if(position == 7){
                startActivity(new Intent(mContext, FeedBackActivity.class));
            }
        });
    }
    /**
     * 功能: 猜你喜欢RecyClerview初始化
     */
    int page = 1;
    /**
     * page (declared just above) counts recommendation pages. Refresh resets it to 1, and
     * load-more pre-increments it, so the first pull-up requests page 2.
     */
    private void initGuessYouLikeRecyClerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        binding.rvGuessYouLike.setLayoutManager(gridLayoutManager);
        likeAdapter = new SearchGoodsResultListAdapter(R.layout.item_search_goods_list, new ArrayList<>(), mContext);
        binding.rvGuessYouLike.setAdapter(likeAdapter);

        // Refresh closes the indicator immediately. Through initData it then reloads
        // recommendations page 1, order counts and the banner.
        binding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                page = 1;
                binding.smartLayout.finishRefresh();
                initData();
            }
        });
        binding.smartLayout.setOnLoadMoreListener(refreshLayout -> {
            GuessYouLikeDataUi.queryRecommend((BaseActivity) getActivity(), ++page, likeAdapter, binding.smartLayout);
        });
    }

    /**
     * banner设置
     */
    private void initBanner(List<String> list) {
        // a banner set up before already follows the fragment's lifecycle
        if (binding.banner.getAdapter() == null) {
            binding.banner.addBannerLifecycleObserver(this);
        }
        binding.banner
                .setAdapter(new BannerImageAdapter<DataBean>(DataBean.fromImageUrls(list)) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.imageUrl)
                                .apply(GlideRoundTransform.getOptions(5))
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(mContext));
        // The click position indexes bannerData, the same array the image URLs were built from in
        // order, so each image opens its own item's target.
        binding.banner.setOnBannerListener((data, position) -> {
            JumpPagesManager.JumpPages(getActivity(),
                    bannerData.get(position).toString());
        });
    }

    /**
     * @功能 订单数量统计
     */
    private void getOrderCount() {
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).
                orderCount(map).compose(RxUtil.bindLifecycleAndApplySchedulers(this)).
                subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String o) {
                        Log.i("order", "ordercount==" + o);
                        JSONObject object = (JSONObject) JSON.parse(o);
                        if (object.getString("errorCode").equals("0")) {
                            // Guards against a response arriving before initOrderRecyclerview has
                            // filled the list. Once filled, it holds exactly five entries,
                            // matching indexes 0–4 below.
                            if (orderDatalist.size() > 0) {
                                JSONObject data = object.getJSONObject("data");
                                orderDatalist.get(0).count = data.getInteger("waitPayCount");
                                orderDatalist.get(1).count = data.getInteger("waitSendCount");
                                orderDatalist.get(2).count = data.getInteger("waitReceivedCount");
                                orderDatalist.get(3).count = data.getInteger("finishCount");
                                orderDatalist.get(4).count = data.getInteger("salesCount");
                                orderAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * 功能: 个人中心轮播图片
     */
    private void personBanner() {
        // Each successful response replaces bannerData and rebuilds the banner adapter through
        // initBanner.
        Map<String, Object> map = PhoneModelUtils.getMap(getActivity());
        HttpManager.getInstance().getApi(HttpClientApi.class).
                personBanner(map).compose(RxUtil.bindLifecycleAndApplySchedulers(this)).
                subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String o) {
                        Log.i("person", "personad==" + o);
                        JSONObject object = (JSONObject) JSON.parse(o);
                        if (object.getString("errorCode").equals("0")) {
                            bannerData = object.getJSONArray("data");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < bannerData.size(); i++) {
                                // Each banner item contributes its "picurl" in array order,
                                // keeping list index i aligned with bannerData index i.
                                list.add(((JSONObject) bannerData.get(i)).getString("picurl"));
                            }
                            initBanner(list);
                        }
                    }

                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the first selected item's crop path
        // replaces the avatar image on screen.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //返回裁剪图片的路径
            Glide.with(this).load(selectList.get(0).getCutPath()).into(binding.circlePerson);
        }
    }
}
