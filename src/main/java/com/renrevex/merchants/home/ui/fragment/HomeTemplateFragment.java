/*
 * Builds the home tab: a header with search and message entry points, a vertical list of template
 * sections, and a two-column "guess you like" product grid, all inside one pull-to-refresh layout.
 * Setup is deferred until the fragment is first visible; it creates both adapters before any
 * request is made. It then fetches the template and the first recommendation page. Pull-down
 * resets both page counters and reloads both sources. Pull-up only asks GuessYouLikeDataUi for the
 * next recommendation page, tracked in page. The title bar switches between transparent and the
 * main color as the scroll view moves.
 */
package com.renrevex.merchants.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.chat.manager.ChatInitManager;
import com.renrevex.merchants.databinding.FragmentHomeTemplateBinding;
import com.renrevex.merchants.home.adapter.HomeMultiModelAdapter;
import com.renrevex.merchants.home.bean.HomeMultiEntity;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.search.adapter.SearchGoodsResultListAdapter;
import com.renrevex.merchants.search.ui.activity.SearchActivity;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeTemplateFragment extends BaseFragment {

    private Context mContext;

    private FragmentHomeTemplateBinding binding;

    private List<HomeMultiEntity> homeDataList;

    private HomeMultiModelAdapter adapter;

    private SearchGoodsResultListAdapter likeAdapter;

    /**
     * Page counter for the template list; homeTemplate sets it to the requested page and
     * increments it after each successful response.
     */
    private int mPage;
    /**
     * Page counter for the recommendation grid, separate from mPage; load-more pre-increments it,
     * so the first load-more asks for page 2.
     */
    int page = 1;

    @Override
    protected View initView( LayoutInflater inflater,  ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_template, container, false);
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        initview();
    }

    private void initview() {
        // Adapters must exist before initData, because initData hands likeAdapter to the
        // recommendation query; calling it first would pass null.
        LoadingUtil.showLoading(this);
        initRecyclerview();
        initGuessYouLikeRecyClerview(binding.rvGuessYouLike);
        initData();
        initListener();
    }

    /**
     * 功能: 各种点击事件、状态栏渐变，下拉刷新
     */
    private void initListener() {
        // The refresh indicator is closed at once rather than when the data arrives; both counters
        // return to 1 so later loads start over.
        binding.smartLayout.setOnRefreshListener(refreshLayout -> {
            page =1;
            mPage =1;
            binding.smartLayout.finishRefresh();
            initData();
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps its initial background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The bar turns solid once the content has scrolled past the bar's own height, and
                // transparent again above that point.
                if (scrollY > binding.layoutTitle.getHeight()){
                    binding.layoutTitle.setBackgroundColor(ContextCompat.getColor(activity,R.color.main_color));
                }else {
                    binding.layoutTitle.setBackgroundColor(ContextCompat.getColor(activity,R.color.transparent));
                }
            });
        }

        binding.tvSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        binding.tvMessage.setOnClickListener(view -> ChatInitManager.getInstance().startServerView(activity, true));
    }

    /**
     * 功能: 下拉刷新数据，猜你喜欢和首页模板
     */
    private void initData() {
        homeTemplate(1);
        GuessYouLikeDataUi.queryRecommend(this, 1,likeAdapter, binding.smartLayout);
    }


    /**
     * Scales only the alpha of the given color; the RGB part is always the fixed 255/0x65/0x05.
     * Example: alpha 255 with fraction 0.5 gives 127.5, truncated to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 0x65, 0x05);
    }

    /**
     * recyclerview 初始化
     */
    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.multiRecycler.setLayoutManager(linearLayoutManager);
        adapter = new HomeMultiModelAdapter(true);
        binding.multiRecycler.setAdapter(adapter);
    }

    /**
     * 功能: 猜你喜欢RecyClerview初始化
     */
    private void initGuessYouLikeRecyClerview(RecyclerView rvGuessYouLike) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvGuessYouLike.setLayoutManager(gridLayoutManager);
        likeAdapter = new SearchGoodsResultListAdapter(R.layout.item_search_goods_list, new ArrayList<>(), mContext);
        rvGuessYouLike.setAdapter(likeAdapter);

        // Each pull-up requests the next recommendation page; the template list is not paged here.
        binding.smartLayout.setOnLoadMoreListener(refreshLayout -> {
            GuessYouLikeDataUi.queryRecommend(this, ++page, likeAdapter, binding.smartLayout);
        });
    }

    /**
     * page is the requested page number; page 1 replaces the list, and any other value appends to
     * it.
     */
    private void homeTemplate(int page) {
        mPage = page;
        Map<String, Object> map = PhoneModelUtils.getMap(getActivity());
        HttpManager.getInstance().getApi(HttpClientApi.class).
                homeTemplate(map).compose(RxUtil.bindLifecycleAndApplySchedulers(this)).
                subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String o) {
                        Log.i("home", "homeTemplate==" + o);
                        // Loading is hidden on every response that reaches here, whatever its
                        // errorCode.
                        LoadingUtil.hideLoading(HomeTemplateFragment.this);
                        JSONObject object = (JSONObject) JSON.parse(o);
                        // Only errorCode "0" counts as success; other responses leave the list and
                        // mPage unchanged.
                        if (object.getString("errorCode").equals("0")) {
                            mPage++;
                            JSONArray jsonArray = object.getJSONArray("data");
                            // Ends any pending load-more animation on the shared refresh layout.
                            binding.smartLayout.finishLoadMore();
                            homeDataList = JSON.parseArray(jsonArray.toString(), HomeMultiEntity.class);

                            if (page == 1) {
                                adapter.setList(homeDataList);
                            } else {
                                adapter.addData(homeDataList);
                            }
                        }
                    }
                });
    }
}
