/*
 * Shows the screen that follows a completed payment. It reads orderNo from the intent and fills a
 * two-column grid of recommended goods through GuessYouLikeDataUi, one page at a time, with
 * load-more only. The two buttons open either the home screen or the order detail for orderNo, and
 * each then finishes this screen.
 */
package com.renrevex.merchants.pay.ui;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityPaySuccessBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.search.adapter.SearchGoodsResultListAdapter;

import java.util.ArrayList;

public class PaySuccessActivity extends BaseActivity {


    private ActivityPaySuccessBinding binding;
    private Context mContext;
    private String orderNo;
    /**
     * Last recommendation page requested; it starts at 1 to match the first query in
     * initGuessYouLikeRecyClerview.
     */
    int page =1;
    private SearchGoodsResultListAdapter likeAdapter;
    private ArrayList<TakePhotoBean> storeDatalist;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success);
        mContext = this;
        binding.include.normalTitle.setText("交易详情");
        orderNo=getIntent().getStringExtra("orderNo");


        initGuessYouLikeRecyClerview();
        binding.tvGo.setOnClickListener(this);
        binding.tvPayCheckOrder.setOnClickListener(this);
    }



/////////////////////猜你喜欢////////////////////////////////////

    private void initGuessYouLikeRecyClerview() {
        GridLayoutManager layoutManager=new GridLayoutManager(mContext, 2);
        binding.rvGuessYouLike.setLayoutManager(layoutManager);
        likeAdapter = new SearchGoodsResultListAdapter(R.layout.item_search_goods_list, new ArrayList<>(), mContext);
        binding.rvGuessYouLike.setAdapter(likeAdapter);

        GuessYouLikeDataUi.queryRecommend(this,1,likeAdapter,binding.smartLayout);
        // Pull-to-refresh is turned off, so the grid only grows through load-more.
        binding.smartLayout.setEnableRefresh(false);
        // page+=1 yields the new value, so the first load-more asks for page 2, the next for page
        // 3, and so on.
        binding.smartLayout.setOnLoadMoreListener(refreshLayout -> GuessYouLikeDataUi.queryRecommend(this,page+=1,likeAdapter,binding.smartLayout));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_go:
                IntentUtils.startHome(activity,"home");
                finish();
                break;
            case R.id.tv_pay_check_order:

                // Opens the detail of the order whose number came in the "orderNo" extra, then
                // finishes so back does not return here.
                IntentUtils.startOrderDeatil(activity,orderNo);

                finish();
                break;
        }

    }
}
