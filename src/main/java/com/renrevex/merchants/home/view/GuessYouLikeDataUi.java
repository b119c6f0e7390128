/*
 * Three static helpers. queryRecommend pages through the recommend API, ten goods a page, into a
 * SearchGoodsResultListAdapter; its two public overloads draw the lifecycle owner, context and
 * error handler from an activity or from a fragment and share one private body. createEmptyView
 * inflates item_empty_layout and fills in its image and texts. getCityData requests the region
 * list only while Hawk has no "cityData" and stores the data array there as a JSON string.
 */
package com.renrevex.merchants.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.base.BaseFragment;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.handler.httperrorhandler.HttpErrorHandlerImp;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.search.adapter.SearchGoodsResultListAdapter;
import com.renrevex.merchants.search.bean.SearchGoodsBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * The "guess you like" goods grid, the shared empty view of the lists and the region data.
 */
public class GuessYouLikeDataUi {

    public static void queryRecommend(BaseActivity activity, int page, SearchGoodsResultListAdapter adapter,
                                      RefreshLayout refreshLayout) {
        // The activity serves as both lifecycle owner and context.
        queryRecommend(activity, activity, activity.httpErrorHandlerImp, page, adapter, refreshLayout);
    }

    public static void queryRecommend(BaseFragment fragment, int page, SearchGoodsResultListAdapter adapter,
                                      RefreshLayout refreshLayout) {
        // The fragment is the lifecycle owner, while its activity supplies the context for the
        // base map.
        queryRecommend(fragment, fragment.activity, fragment.httpErrorHandlerImp, page, adapter, refreshLayout);
    }

    /**
     * Page 1 replaces the goods, later pages are appended.
     */
    private static void queryRecommend(LifecycleOwner owner, Context context, HttpErrorHandlerImp errorHandler,
                                       int page, SearchGoodsResultListAdapter adapter, RefreshLayout refreshLayout) {
        // The base map from PhoneModelUtils is extended with the paging fields.
        Map<String, Object> map = PhoneModelUtils.getMap(context);
        map.put("page", page);
        map.put("pageSize", 10);
        HttpManager.getInstance().getApi(HttpClientApi.class).recommend(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(owner))
                .subscribe(new BaseDataSubscriber<String>(errorHandler) {
                    @Override
                    public void onDataNext(String data) {
                        // The load-more indicator stops before errorCode is checked, so it also
                        // stops when the server reports an error.
                        refreshLayout.finishLoadMore();
                        JSONObject object = (JSONObject) JSON.parse(data);
                        // Any errorCode other than "0" leaves the adapter's goods unchanged.
                        if (object.getString("errorCode").equals("0")) {
                            List<SearchGoodsBean> goods = JSON.parseArray(object.getJSONArray("data").toJSONString(),
                                    SearchGoodsBean.class);
                            if (page == 1) {
                                adapter.setList(goods);
                            } else {
                                adapter.addData(goods);
                            }
                        }
                    }
                });
    }

    /**
     * The view a list shows while empty; type 1 adds the button back to the home page.
     */
    public static View createEmptyView(Context context, String title, String subTitle, int imageRes, int type) {
        View view = View.inflate(context, R.layout.item_empty_layout, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_find)).setText(subTitle);
        TextView goHome = view.findViewById(R.id.tv_go_go);
        // Any type other than 1 uses GONE, so the button takes no space.
        goHome.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The listener is set even while the button is hidden.
        goHome.setOnClickListener(v -> IntentUtils.startHome(context, "home"));
        return view;
    }

    /**
     * Keeps the provinces, cities and areas in Hawk ("cityData") for the address screens; fetched
     * once.
     */
    public static void getCityData(BaseActivity activity) {
        // Only the key is checked, so data once stored is never requested again here.
        if (Hawk.contains("cityData")) {
            return;
        }
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).cityData(map)
                .compose(RxUtil.<String>bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        JSONObject object = (JSONObject) JSON.parse(data);
                        if (object.getString("errorCode").equals("0")) {
                            // Stored only on errorCode "0"; after a failed call the key stays
                            // absent and the next call asks again.
                            Hawk.put("cityData", object.getJSONArray("data").toJSONString());
                        }
                    }
                });
    }
}
