/*
 * Renders the home page as a list of modules, choosing each module's layout from its `type`
 * string. A banner module feeds its element URLs into a carousel. Grid modules (`module_1_0` to
 * `module_5_0`) each build a nested `GridLayoutManager` and a
 * `HomeGoodsTypesettingMultiModelAdapter` whose column count matches the module number.
 * Three-image modules place one large image beside two stacked ones. When `can_click` is true,
 * each banner page, grid cell and image opens a page through `JumpPagesManager`, passing the
 * tapped element serialized to JSON. `mContext` is refreshed in `convert` before any helper that
 * reads it.
 */
package com.renrevex.merchants.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.DataBean;
import com.renrevex.merchants.goods.utils.JumpPagesManager;
import com.renrevex.merchants.home.bean.HomeMultiEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMultiModelAdapter extends BaseDelegateMultiAdapter<HomeMultiEntity, BaseViewHolder> {

    private Context mContext;
    /**
     * Set once in the constructor; when false, no navigation listener is attached anywhere in this
     * adapter.
     */
    private boolean can_click;

    public HomeMultiModelAdapter(boolean can_click) {
        this.can_click = can_click;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<HomeMultiEntity>() {

            @Override
            public int getItemType(@NotNull List<? extends HomeMultiEntity> data, int position) {
                // Mapping: module_0_0 → banner (0); module_1_0 to module_5_0 → grid (6);
                // module_3_1 and module_3_2 → three-image blocks (31/32). Any other type returns
                // 1, an empty row.
                String type = data.get(position).type;
                int itemType = 1;
                switch (type) {
                    case "module_0_0":
                        itemType = 0;
                        break;
                    case "module_1_0":
                    case "module_2_0":
                    case "module_3_0":
                    case "module_4_0":
                    case "module_5_0":
                        itemType = 6;
                        break;
                    case "module_3_1":
                        itemType = 31;
                        break;
                    case "module_3_2":
                        itemType = 32;

                        break;
                }
                return itemType;
            }
        });
        getMultiTypeDelegate().addItemType(0, R.layout.item_home_banner)
                .addItemType(1, R.layout.item_home_empty)
                .addItemType(6, R.layout.item_home_horizontal_list_model)
                .addItemType(31, R.layout.item_three_image_type2)
                .addItemType(32, R.layout.item_three_image_type2);


    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMultiEntity entity) {
        mContext = this.getContext();
        // `entity.height` is measured against a 1500-pixel-wide design; `getParams` scales it to
        // the screen.
        int measureHeight = entity.height;
        switch (holder.getItemViewType()) {
            case 0:
                List<String> images = new ArrayList<>();
                // The URLs keep the order of `entity.elements`, so a banner page's position also
                // indexes its element for the click handler in `initBanner`.
                for (int i = 0; i < entity.elements.size(); i++) {
                    images.add(entity.elements.get(i).url);
                }
                initBanner(images, holder.getView(R.id.banner), entity);
                holder.getView(R.id.banner).setLayoutParams(getParams(measureHeight));
                break;
            case 6:
                initGoodsImageRecyclerview(holder.getView(R.id.recyclerview), entity);
                break;
            case 31:
            // Both three-image types read elements 0, 1 and 2, so the module must hold at least
            // three elements.
            case 32:
                ImageView iv_left_image, iv_right_image;
                ConstraintLayout cons_layout = holder.getView(R.id.cons_layout);
                cons_layout.setLayoutParams(getParams(measureHeight));
                iv_left_image = holder.getView(R.id.iv_left_image);
                iv_right_image = holder.getView(R.id.iv_right_image);
                ImageView iv_2 = holder.getView(R.id.iv_2);
                ImageView iv_3 = holder.getView(R.id.iv_3);
                // Type 31 puts element 0 as the large left image and stacks 1 and 2 on the right.
                // Type 32 stacks 0 and 1 and puts 2 as the large right image.
                if (holder.getItemViewType()==31){
                    iv_left_image.setVisibility(View.VISIBLE);
                    iv_right_image.setVisibility(View.GONE);
                    // The two stacked images share the column height in proportion to their
                    // elements' heights, as set by `getParamsWeight`.
                    iv_2.setLayoutParams(getParamsWeight(entity.elements.get(1).height));
                    iv_3.setLayoutParams(getParamsWeight(entity.elements.get(2).height));
                    Glide.with(mContext).load(entity.elements.get(0).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_left_image);
                    Glide.with(mContext).load(entity.elements.get(1).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_2);
                    Glide.with(mContext).load(entity.elements.get(2).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_3);
                    if (can_click) {
                        iv_left_image.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(0))));
                        iv_2.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(1))));
                        iv_3.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(2))));
                    }
                }else {
                    iv_right_image.setVisibility(View.VISIBLE);
                    iv_left_image.setVisibility(View.GONE);
                    iv_2.setLayoutParams(getParamsWeight(entity.elements.get(0).height));
                    iv_3.setLayoutParams(getParamsWeight(entity.elements.get(1).height));
                    Glide.with(mContext).load(entity.elements.get(0).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_2);
                    Glide.with(mContext).load(entity.elements.get(1).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_3);
                    Glide.with(mContext).load(entity.elements.get(2).url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(iv_right_image);
                    if (can_click){
                        iv_right_image.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(2))));
                        iv_2.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(0))));
                        iv_3.setOnClickListener(v -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(1))));
                    }
                }
                break;
        }

    }


    /**
     * A new grid and nested adapter are built on every bind, so the inner list always shows this
     * entity's elements.
     */
    private void initGoodsImageRecyclerview(RecyclerView recyclerView, HomeMultiEntity entity) {
        // Stays 1 for any type outside the five grid modules, giving a single column.
        int num = 1;
        switch (entity.type) {
            case "module_1_0":
                num = 1;
                break;
            case "module_2_0":
                num = 2;
                break;
            case "module_3_0":
                num = 3;
                break;
            case "module_4_0":
                num = 4;
                break;
            case "module_5_0":
                num = 5;
                break;
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, num);
        recyclerView.setLayoutManager(manager);
        // Passing `num` lets the nested adapter turn the column count into its view type, for
        // example 4 columns into type 40.
        HomeGoodsTypesettingMultiModelAdapter adapter = new HomeGoodsTypesettingMultiModelAdapter(num);
        recyclerView.setAdapter(adapter);
        // `setNewInstance` hands the module's own list to the nested adapter, and the click
        // handler below indexes that same list by position.
        adapter.setNewInstance(entity.elements);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (can_click) {
                JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(position)));
            }
        });
    }


    /**
     * `mContext` is cast to `LifecycleOwner`, so the adapter's context must implement it, or this
     * throws `ClassCastException`.
     */
    private void initBanner(List<String> imageList, Banner banner, HomeMultiEntity entity) {
        //设置banner的布局
        List<DataBean> list = DataBean.fromImageUrls(imageList);
        // a banner bound before already follows the host's lifecycle
        if (banner.getAdapter() == null) {
            banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        }
        // A new image adapter is set on each bind. Every page scales to fill its view, and Glide
        // loads each image with 5-radius rounding.
        banner.setAdapter(new BannerImageAdapter<DataBean>(list) {

            @Override
            public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(holder.itemView)
                        .load(data.imageUrl)
                        .apply(GlideRoundTransform.getOptions(5).fitCenter())
                        .into(holder.imageView);
            }
        })
                .setIndicator(new CircleIndicator(mContext));
        if (can_click) {
            // The banner position indexes `entity.elements` directly, which works because
            // `imageList` was built from those elements in the same order.
            banner.setOnBannerListener((data, position) -> JumpPagesManager.JumpPages(AppManager.getInstance().currentActivity(), JSON.toJSONString(entity.elements.get(position))));
        }
    }


    /**
     * For example, on a 1080px-wide screen a module height of 500 becomes (1080 / 1500) * 500 =
     * 360px, with width matching the parent.
     */
    private ViewGroup.LayoutParams getParams(int measureHeight) {
        //图片布局
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // scale the height given for a 1500px wide canvas to the screen width
        int scaledHeight = (int) (((float) ScreenUtils.getScreenWidth(mContext) / 1500) * measureHeight);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = scaledHeight;
        return params;
    }


    /**
     * The weight divides the height of the parent vertical LinearLayout, in proportion to each
     * child's weight.
     */
    private ViewGroup.LayoutParams getParamsWeight(int height) {
        //图片布局
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, height);
    }


}
