/*
 * Shows the user's browsing history, fetched from the server, as a list and lets them remove
 * entries in an edit mode. initView binds the layout, builds the list and loads page 1. The edit
 * button flips is_edit and each row's checkbox flag, and every selection change (row checkbox,
 * select-all, edit toggle) goes through showDelete. showDelete rebuilds sb from the selected rows,
 * updates the delete count, shows the bottom bar only in edit mode and syncs the select-all icon.
 * Deleting sends sb to the server and, on success, clears it and reloads the list.
 */
package com.renrevex.merchants.person.ui;

import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityMyBrowsingHistoryBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.person.adapter.MyCollectListAdapter;
import com.renrevex.merchants.search.bean.SearchGoodsBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyBrowsingHistoryActivity extends BaseActivity {

    private MyCollectListAdapter dataAdapter;
    /**
     * Rows that the click handlers index by adapter position; each successful load replaces this
     * list with newly parsed beans.
     */
    private List<SearchGoodsBean> dataList = new ArrayList<>();
    private ActivityMyBrowsingHistoryBinding binding;
    /**
     * Edit mode flag; it drives the bottom bar's visibility in showDelete and whether freshly
     * loaded rows get their checkbox shown.
     */
    private boolean is_edit = false;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_browsing_history);
        binding.include.normalTitle.setText("我的足迹");
        initRecyclerview();
        browsingHistory();

        binding.tvEdit.setOnClickListener(v -> {
            // showDelete runs right after the flip so the bottom bar follows the new mode before
            // the rows are redrawn.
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

            // Every row is rebound so its checkbox appears or hides with the new is_check_visible
            // value.
            dataAdapter.notifyItemRangeChanged(0, dataList.size());
        });

        binding.tvDelete.setOnClickListener(v -> {
            // sb holds the ids from the latest showDelete; an empty builder means no row is
            // selected, so only a toast appears and no request is made.
            if (sb.length() > 0) {
                delete(sb.toString());
            } else {
                ToastUtils.showShortToast(activity, "请选择删除的商品");
            }
        });

        binding.tvCheckAll.setOnClickListener(v -> {
            // The new state is written to the view first and then read back for every row, so one
            // click selects all rows or clears all of them.
            changeTextState(!binding.tvCheckAll.isSelected());
            for (SearchGoodsBean data : dataList) {
                data.is_select = binding.tvCheckAll.isSelected();
            }
            dataAdapter.notifyItemRangeChanged(0, dataList.size());
            showDelete();
        });
    }

    /**
     * Keeps the selected state and the left icon together; the select-all handler reads
     * isSelected() as the current state to invert.
     */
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
     * a successful delete.
     */
    private StringBuilder sb;

    // Collects the selected goods ids into sb and refreshes the bottom bar state.
    private void showDelete() {
        sb = new StringBuilder();
        boolean is_selectall = true;
        int num = 0;
        for (SearchGoodsBean bean : dataList) {
            if (bean.is_select) {
                // Example: rows with goodsId 11, 12 and 13 where the first and third are selected
                // give sb "11,13,", num 2 and is_selectall false, so the button counts 2 and the
                // select-all icon shows unchecked. The trailing comma is sent as is.
                sb.append(bean.goodsId + ",");
                num++;
            } else {
                is_selectall = false;
            }

        }

        binding.tvDelete.setText("删除(" + num + ")");
        if (is_edit) {
            binding.rlBottom.setVisibility(View.VISIBLE);
        } else {
            binding.rlBottom.setVisibility(View.GONE);
        }
        // With an empty list no row clears is_selectall, so the select-all icon shows checked.
        changeTextState(is_selectall);
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvHistory.setLayoutManager(layoutManager);
        // The favorites screen uses the same adapter and row layout but passes 1 where this passes
        // 2.
        dataAdapter = new MyCollectListAdapter(R.layout.item_browsing_history_list, new ArrayList<>(), this, 2);
        binding.rvHistory.setAdapter(dataAdapter);
        dataAdapter.setEmptyView(GuessYouLikeDataUi.createEmptyView(activity, "空空如也哦~", "去首页逛逛吧", R.mipmap.no_result, 1));
        // Opening the detail page uses the nested goods info id, while deletion collects the
        // top-level goodsId. A row without goods info shows as delisted and opens nothing.
        dataAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (dataList.get(position).winbbCenterGoodsInfoVO != null) {
                IntentUtils.startGoodsDetailActivity(activity, dataList.get(position).winbbCenterGoodsInfoVO.goodsId, 0);
            }
        });
        // A row's child click toggles only that row, redraws that one position and then recomputes
        // the selection and count.
        dataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            dataList.get(position).is_select = !dataList.get(position).is_select;
            dataAdapter.notifyItemChanged(position);
            showDelete();
        });
    }

    private void browsingHistory() {
        Map<String, Object> paramsMap = PhoneModelUtils.getMap(activity);
        // Only the first page of up to 50 records is requested, matching the 50-entry limit shown
        // in tvNum.
        paramsMap.put("page", 1);
        paramsMap.put("pageSize", 50);
        LoadingUtil.showLoading(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).browsingHistory(paramsMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {


                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "history==" + result);
                        // The loading indicator is hidden before parsing, so it goes away whether
                        // or not errorCode is "0"; a non-zero code leaves the list unchanged with
                        // no message.
                        LoadingUtil.hideLoading(activity);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        if (res.getString("errorCode").equals("0")) {
                            JSONObject data = res.getJSONObject("data");
                            JSONArray array = data.getJSONArray("records");
                            // A missing records array is treated as an empty history: the list is
                            // cleared, the edit button and bottom bar hidden and the count shown
                            // as 0.
                            if (array == null) {
                                dataAdapter.setList(new ArrayList<>());
                                binding.tvEdit.setVisibility(View.GONE);
                                binding.rlBottom.setVisibility(View.GONE);
                                binding.tvNum.setText("共" + 0 + "条，最多为您保存50条");
                                return;
                            }
                            dataList = JSON.parseArray(array.toString(), SearchGoodsBean.class);
                            // The beans that carried the checkbox flag were just replaced, so it
                            // is set again on each new bean while edit mode is still on.
                            if (is_edit) {
                                for (SearchGoodsBean bean : dataList) {
                                    bean.is_check_visible = true;
                                }
                            }
                            dataAdapter.setList(dataList);
                            // The count comes from the server's total field, not from the size of
                            // the returned array.
                            binding.tvNum.setText("共" + data.getString("total") + "条，最多为您保存50条");
                        }
                    }
                });


    }

    private void delete(String ids) {
        Map<String, Object> paramsMap = PhoneModelUtils.getMap(activity);
        // ids is the comma-separated string built in sb.
        paramsMap.put("goodsIds", ids);
        LoadingUtil.showLoading(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).deleteBrowsingHistory(paramsMap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {


                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "historydelete==" + result);
                        LoadingUtil.hideLoading(activity);
                        JSONObject res = (JSONObject) JSON.parse(result);
                        // After a successful delete the counter and sb are reset and page 1 is
                        // fetched again, which replaces the beans that held earlier selections;
                        // any other code shows the server's errorMsg.
                        if (res.getString("errorCode").equals("0")) {
                            binding.tvDelete.setText("删除(0)");
                            sb = new StringBuilder();
                            browsingHistory();
                        } else {
                            ToastUtils.showShortToast(activity, res.getString("errorMsg"));
                        }
                    }
                });


    }
}
