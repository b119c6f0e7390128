/*
 * Lists the goods of one category in pages of ten: the first page is fetched when the fragment
 * first becomes visible, and later pages are fetched as the user scrolls to the end. queryGoods
 * serves both cases. It sends the category ids and page number, and on success either replaces or
 * appends the adapter's data. It then tells the load-more module whether more pages may follow.
 * The page field holds the last page that loaded successfully, and the load-more listener asks for
 * the page after it.
 */
package com.renrevex.merchants.classify.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.classify.ui.adapter.HotSellListAdapter;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.search.bean.SearchGoodsBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 热卖爆品列表：一个分类（cateTwoId 为 -1 时是全部）的商品，分页加载
 */
public class HotSellListFragment extends BaseFragment {
    /**
     * Also used as the last-page threshold: a response shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    private int cateId;
    private int cateTwoId;
    /**
     * Last page that loaded with errorCode "0". It only advances inside the success branch, so
     * after a failure the next load-more asks for the same page number again.
     */
    private int page = 1;
    private HotSellListAdapter adapter;

    /**
     * Both ids are sent unchanged in every request this fragment makes.
     */
    public HotSellListFragment(int cateId, int cateTwoId) {
        this.cateId = cateId;
        this.cateTwoId = cateTwoId;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hot_sell_list, container, false);
        RecyclerView rvHotSell = view.findViewById(R.id.rv_hot_sell);
        rvHotSell.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HotSellListAdapter(R.layout.item_hot_sell_list, new ArrayList<>(), activity);
        rvHotSell.setAdapter(adapter);
        // Child-view taps open the goods detail with the tapped item's goodsId and secKill flag.
        adapter.setOnItemChildClickListener((adapter1, v, position) -> {
            SearchGoodsBean item = adapter.getItem(position);
            IntentUtils.startGoodsDetailActivity(activity, item.goodsId, item.secKill);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> queryGoods(page + 1));
        return view;
    }

    @Override
    protected void onFirstUserVisible() {
        // Starts at page 1, so the adapter's list is replaced rather than appended.
        queryGoods(1);
    }

    /**
     * Builds the request from PhoneModelUtils's base map plus the category ids and paging fields.
     * The request is bound to this fragment's lifecycle, and errors go to the fragment's
     * httpErrorHandlerImp.
     */
    private void queryGoods(int pageNum) {
        Map<String, Object> dataMap = PhoneModelUtils.getMap(activity);
        dataMap.put("cateId", cateId);
        dataMap.put("cateTwoId", cateTwoId);
        dataMap.put("page", pageNum);
        dataMap.put("pageSize", PAGE_SIZE);
        HttpManager.getInstance().getApi(HttpClientApi.class).hotCateGoods(dataMap).compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("brand", "hotgoods" + result);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        // Any errorCode other than "0" marks the load as failed and leaves both
                        // page and the list as they were.
                        if (!res.getString("errorCode").equals("0")) {
                            adapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }
                        List<SearchGoodsBean> list = JSON.parseArray(res.getJSONArray("data").toString(), SearchGoodsBean.class);
                        // Recorded only after success; for example, once page 2 loads, the next
                        // scroll requests page 3.
                        page = pageNum;
                        // Page 1 replaces the whole list, and every later page is appended to it.
                        if (pageNum == 1) {
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // With PAGE_SIZE 10, a page of 7 items ends load-more. A full page of 10
                        // allows one more request, which may come back empty and end it then.
                        if (list.size() < PAGE_SIZE) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }
}
