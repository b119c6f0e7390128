/*
 * Shows the user's favorite goods from the server as a list and lets them remove favorites in an
 * edit mode, with the same flow as the browsing history screen. initView binds the layout, builds
 * the list and loads it; the edit button flips is_edit and each row's checkbox flag, and every
 * selection change runs showDelete to rebuild sb, the count, the bottom bar and the select-all
 * icon. Removing sends sb to the server and reloads on success. Here the response's data field is
 * the array itself, the count label shows its size, and a row click always opens the goods detail
 * page.
 */
package com.renrevex.merchants.person.ui;

import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityMyCollectBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.adapter.MyCollectListAdapter;
import com.renrevex.merchants.search.bean.SearchGoodsBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity {
    private ActivityMyCollectBinding binding;

    private MyCollectListAdapter dataAdapter;
    /**
     * Replaced on each successful load; the click handlers index it by adapter position.
     */
    private List<SearchGoodsBean> dataList = new ArrayList<>();
    /**
     * Edit mode flag; read by showDelete for the bottom bar and by the loader to show checkboxes
     * on new rows.
     */
    private boolean is_edit = false;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        binding.include.normalTitle.setText("我的收藏");
        initRecyclerview();
        collectList();
        binding.tvEdit.setOnClickListener(v -> {
            // showDelete runs right after the flip so the bottom bar follows the new mode.
            is_edit = !is_edit;
            showDelete();
            for (SearchGoodsBean data : dataList) {
                if (is_edit) {
                    data.is_check_visible = true;
                    binding.tvEdit.setText("完成");
                } else {
                    data.is_check_visible = false;
                    binding.tvEdit.setText("编辑");
                }
            }
            // The whole list is rebound so every row's checkbox follows is_check_visible.
            dataAdapter.notifyDataSetChanged();
        });

        binding.tvDelete.setOnClickListener(v -> {
            // An empty sb means no row is selected, so a toast appears instead of a request.
            if (sb.length() > 0) {
                delete(sb.toString());
            } else {
                ToastUtils.showShortToast(activity, "请选择收藏的商品");
            }
        });

        binding.tvCheckAll.setOnClickListener(v -> {
            // The new select-all state is set on the view first, then copied to every row, so one
            // click selects or clears them all.
            changeTextState(!binding.tvCheckAll.isSelected());
            for (SearchGoodsBean data : dataList) {
                data.is_select = binding.tvCheckAll.isSelected();
            }
            dataAdapter.notifyItemRangeChanged(0, dataList.size());
            showDelete();
        });
    }

    private void changeTextState(boolean is_select) {
        if (is_select) {
            binding.tvCheckAll.setSelected(true);
            binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_check, 0, 0, 0);
        } else {
            binding.tvCheckAll.setSelected(false);
            binding.tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_un_check, 0, 0, 0);
        }
    }

    /**
     * Comma-separated goodsId values of the selected rows; rebuilt by showDelete and emptied after
     * a successful removal.
     */
    private StringBuilder sb;

    // Collects the selected goods ids into sb and refreshes the bottom bar state.
    private void showDelete() {
        sb = new StringBuilder();
        boolean is_selectall = true;
        int num = 0;
        for (SearchGoodsBean bean : dataList) {
            if (bean.is_select) {
                // Example: rows 5 and 9 both selected give sb "5,9,", num 2 and is_selectall true,
                // so the select-all icon shows checked; deselecting row 9 gives "5,", num 1 and an
                // unchecked icon.
                sb.append(bean.goodsId + ",");
                num++;
            } else {
                is_selectall = false;
            }

        }
        binding.tvDelete.setText("取消收藏(" + num + ")");
        if (is_edit) {
            binding.rlBottom.setVisibility(View.VISIBLE);
        } else {
            binding.rlBottom.setVisibility(View.GONE);
        }
        // An empty list leaves is_selectall true, so the icon shows checked.
        changeTextState(is_selectall);
    }


    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvCollect.setLayoutManager(layoutManager);
        // Same adapter and row layout as browsing history, which passes 2 where this passes 1.
        dataAdapter = new MyCollectListAdapter(R.layout.item_browsing_history_list, new ArrayList<>(), this, 1);
        binding.rvCollect.setAdapter(dataAdapter);
        dataAdapter.setEmptyView(GuessYouLikeDataUi.createEmptyView(activity, "您还未收藏任何宝贝哦", "快去首页找找吧", R.mipmap.collect_null, 1));
        // Unlike browsing history, the top-level goodsId opens the detail page, the same id that
        // is collected for removal.
        dataAdapter.setOnItemClickListener((adapter, view, position) -> IntentUtils.startGoodsDetailActivity(activity, dataList.get(position).goodsId, 0));
        // A row's child click toggles only that row, redraws that one position and then recomputes
        // the selection and count.
        dataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            dataList.get(position).is_select = !dataList.get(position).is_select;
            dataAdapter.notifyItemChanged(position);
            showDelete();
        });
    }

    private void collectList() {
        Map<String, Object> paramsMap = PhoneModelUtils.getMap(activity);
        paramsMap.put("page", 1);
        // Only page 1 with up to 12 items is requested in this class.
        paramsMap.put("pageSize", 12);
        LoadingUtil.showLoading(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).collectList(paramsMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {


                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "collect==" + result);
                        // The loading indicator is hidden before parsing, so it goes away on any
                        // errorCode; a non-zero code leaves the list unchanged.
                        LoadingUtil.hideLoading(activity);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        if (res.getString("errorCode").equals("0")) {
                            // With no data array the method returns early, keeping the current
                            // rows and count.
                            if (res.getJSONArray("data") == null)
                                return;
                            // The beans that carried the checkbox flag are replaced here, so it is
                            // set again on each new bean while edit mode is on.
                            dataList = JSON.parseArray(res.getJSONArray("data").toString(), SearchGoodsBean.class);
                            if (is_edit) {
                                for (SearchGoodsBean data : dataList) {
                                    data.is_check_visible = true;
                                }
                            }
                            // An empty array hides the edit button and bottom bar.
                            if (dataList.size() == 0) {
                                binding.tvEdit.setVisibility(View.GONE);
                                binding.rlBottom.setVisibility(View.GONE);
                            }
                            dataAdapter.setList(dataList);
                            // The count label shows the number of returned records as plain text.
                            binding.tvNum.setText(res.getJSONArray("data").size() + "");
                        }
                    }
                });


    }


    private void delete(String ids) {
        Map<String, Object> paramsMap = PhoneModelUtils.getMap(activity);
        // ids is the comma-separated string built in sb.
        paramsMap.put("goodsIds", ids);
        LoadingUtil.showLoading(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).deleteCollectList(paramsMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {


                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "collectdelete==" + result);
                        LoadingUtil.hideLoading(activity);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        // On success the counter and sb are reset and the list is reloaded; any
                        // other code shows the server's errorMsg.
                        if (res.getString("errorCode").equals("0")) {
                            binding.tvDelete.setText("取消收藏(0)");
                            sb = new StringBuilder();
                            collectList();
                        } else {
                            ToastUtils.showShortToast(activity, res.getString("errorMsg"));
                        }
                    }
                });


    }
}
