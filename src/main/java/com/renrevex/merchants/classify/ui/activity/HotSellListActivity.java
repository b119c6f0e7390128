/*
 * Shows hot-selling goods for the category passed in the intent under "cateId". initView reads the
 * id and sends one request for the category's title data. When the response's errorCode is "0",
 * the callback loads the category picture into the header and rebuilds tabList as a leading tab
 * with id -1 followed by each second-level category. It then builds the pager fragments and the
 * title strip from that list. Fragments and titles share tabList's order, so title i always
 * selects page i, and nothing appears in the pager until a request succeeds.
 */
package com.renrevex.merchants.classify.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ScaleTransitionPagerTitleView;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.classify.ui.fragment.HotSellListFragment;
import com.renrevex.merchants.databinding.ActivityHotSellListBinding;
import com.renrevex.merchants.goods.bean.GoodsBean;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.adapter.ViewPagerFragmentAdapter;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 热卖爆品列表页
 */

public class HotSellListActivity extends BaseActivity {

    private ActivityHotSellListBinding binding;
    /**
     * Shared by the fragment builder and the title adapter. Each successful response clears and
     * refills it.
     */
    private List<GoodsBean> tabList = new ArrayList<>();
    private ArrayList<BaseFragment> fragList;
    /**
     * Defaults to 0 when the intent has no "cateId". It is sent in the request and given to every
     * fragment.
     */
    private int cateId;


    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hot_sell_list);
        cateId = getIntent().getIntExtra("cateId",0);
        // The request is asynchronous, so the pager and title strip stay empty until the callback
        // builds them.
        queryCateTitle();

    }

    /**
     * Builds one fragment per tabList entry in the same order, so pager page i matches title i.
     * Each call creates a new fragment list and adapter.
     */
    private void initViewpager() {
        fragList = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            // Each fragment gets the parent cateId plus its tab's id, so the leading tab passes
            // -1.
            HotSellListFragment fragment = new HotSellListFragment(cateId,tabList.get(i).id);
            fragList.add(fragment);
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragList);
        binding.viewPager.setAdapter(adapter);
        // This runs after the adapter is set, so the title strip and the pages are built from the
        // same tabList contents.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = binding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from tabList, so the title count follows whatever the list holds when
                // the navigator asks.
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#5F5F5F"));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.8f);
                // The 15dp gap is on the left only, so titles are spaced apart with nothing after
                // the last one.
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 15), 0, UIUtil.dip2px(context, 0), 0);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF6505"));
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setText(tabList.get(index).goodsName);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is fixed for each title view. Tapping title 2 shows page 2, which
                        // holds the fragment built from tabList.get(2).
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the selected tab shows only through its color
                // and scale.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection events to the navigator, so title color
        // and scale follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    private void queryCateTitle() {
        Map<String, Object> dataMap = PhoneModelUtils.getMap(activity);
        HttpClientApi service = HttpManager.getInstance().getApi(HttpClientApi.class);
        // cateId is added to whatever base entries getMap puts in the request map.
        dataMap.put("cateId", cateId);
        service.hotCateTitle(dataMap).compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("brand", "catesub" + data);
                        JSONObject res = (JSONObject) JSON.parse(data);
                        String errorCode = res.getString("errorCode");
                        // Any other errorCode leaves the header, tabs and pager as they were.
                        if (errorCode.equals("0")) {
                            JSONObject obj = res.getJSONObject("data");
                            Glide.with(activity).load(obj.getString("catePicture")).apply(GlideRoundTransform.getOptions(0)).into(binding.viewHot);
                            JSONArray winbbCenterGoodsCateTwoVOS = obj.getJSONArray("winbbCenterGoodsCateTwoVOS");
                            // Clearing first keeps repeated responses from piling up tabs. With
                            // two sub-categories, tabList holds three entries: the -1 tab at 0 and
                            // the sub-categories at 1 and 2. That gives three fragments.
                            tabList.clear();
                            // Leading "all" tab, id -1
                            GoodsBean goodsBean=new GoodsBean();
                            goodsBean.goodsName = "全部";
                            goodsBean.id = -1;
                            tabList.add(goodsBean);
                            for (int j = 0; j < winbbCenterGoodsCateTwoVOS.size(); j++) {
                                JSONObject cateTwoObject = (JSONObject) winbbCenterGoodsCateTwoVOS.get(j);
                                GoodsBean cateTwoBean = new GoodsBean();
                                cateTwoBean.goodsName = cateTwoObject.getString("cateTwoName");
                                cateTwoBean.id = cateTwoObject.getInteger("id");
                                tabList.add(cateTwoBean);
                            }
                            initViewpager();
                        }
                    }
                });
    }

}
