/*
 * Lays out the elements inside one home-page module, either plain images or goods cards. Each
 * element's view type comes from its `type` string and the column count passed to the constructor,
 * so one layout and one set of sizes serve each grid width. `convert` first resets the shared
 * views to the goods-card state. The per-type switch then adjusts them: image heights, price label
 * text, promotion badges and image sizes. Image heights scale against a 1500-pixel-wide design
 * through `getParams`.
 */
package com.renrevex.merchants.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.FileUtils;
import com.renrevex.merchants.home.bean.HomeMultiEntity;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.jetbrains.annotations.NotNull;

public class HomeGoodsTypesettingMultiModelAdapter extends BaseDelegateMultiAdapter<HomeMultiEntity.Elements, BaseViewHolder> {

    private Context mContext;

    /**
     * `size` is the grid's column count and is captured by the delegate, so every goods element in
     * this adapter gets the same view type.
     */
    public HomeGoodsTypesettingMultiModelAdapter(int size) {
        // goods items get a type derived from the column count; everything else is an image
        setMultiTypeDelegate(new BaseMultiTypeDelegate<HomeMultiEntity.Elements>() {
            @Override
            public int getItemType(@NotNull List<? extends HomeMultiEntity.Elements> data, int position) {
                if (data.get(position).type.equals("img")) {
                    return 1;
                } else if (data.get(position).type.contains("goods")) {
                   // The type is ten times the column count; for example, a 3-column grid gives
                   // type 30, and types 10, 20, 30 and 40 are registered below.
                   return  size* 10 ;
                }else {
                    return  1;
                }
            }
        });
        // Type 10 uses the seckill list layout and its extra badge views. Types 1, 20, 30 and 40
        // share one layout and differ only in what `convert` changes.
        getMultiTypeDelegate().addItemType(1, R.layout.item_home_goods_typesetting)
                .addItemType(10, R.layout.item_dialog_seckill_active_list)
                .addItemType(20, R.layout.item_home_goods_typesetting)
                .addItemType(30, R.layout.item_home_goods_typesetting)
                .addItemType(40, R.layout.item_home_goods_typesetting);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMultiEntity.Elements entity) {
        // `mContext` is set here on each bind; `getParams` reads it, so it must run after this
        // line.
        mContext = getContext();
        TextView title = holder.getView(R.id.tv_title);
        ConstraintLayout constraintLayout = holder.getView(R.id.constraintLayout);
        LinearLayout linearLayout = holder.getView(R.id.ll_price);
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        ImageView imageView = holder.getView(R.id.image);
        TextView tv_market_price = holder.getView(R.id.tv_market_price);
        TextView tv_out = holder.getView(R.id.out_line);

        // The data source follows the element's own type string, not the view type: goods read
        // `elementObject`, and everything else loads `url` into the plain image view.
        if (entity.type.contains("goods")) {

            FileUtils.setGoodsNameTitleIcon(mContext, entity.elementObject.selfSup, entity.elementObject.selfWarehouse, entity.elementObject.texe, entity.elementObject.goodsName, title, 5);
            holder.setText(R.id.tv_price, entity.elementObject.priceYUAN);
            Glide.with(mContext).load(entity.elementObject.goodsLogo).apply(GlideRoundTransform.getOptions(5)).into(iv_goods);
        } else {
            Glide.with(mContext).load(entity.url).apply(GlideRoundTransform.getOptions(0).fitCenter()).into(imageView);
        }
        // These resets run before the switch so a recycled holder starts as a visible goods card
        // with no plain image and no strike-through price.
        imageView.setVisibility(View.GONE);
        tv_out.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.VISIBLE);
        switch (holder.getItemViewType()) {
            case 1:
                // An image element hides the whole goods card and shows only the picture, with its
                // height scaled from `entity.height`.
                constraintLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setLayoutParams(getParams(entity.height));
                break;
            case 10:
                TextView tv_gift_yhq, tv_gift_mz, tv_off, tv_include_postage;
                tv_gift_yhq = holder.getView(R.id.tv_goods_yhq);
                tv_gift_mz = holder.getView(R.id.tv_goods_mz);
                tv_off = holder.getView(R.id.tv_goods_mobey_off);
                tv_include_postage = holder.getView(R.id.tv_goods_include_postage);
                // Each badge shows only when its flag is non-zero. The postage badge is the
                // exception and shows only when `secKill` is exactly 1.
                if (entity.elementObject.secKill == 1) {
                    tv_include_postage.setVisibility(View.VISIBLE);
                } else {
                    tv_include_postage.setVisibility(View.GONE);
                }

                if (entity.elementObject.fullcut == 0) {
                    tv_off.setVisibility(View.GONE);
                } else {
                    tv_off.setVisibility(View.VISIBLE);
                }
                if (entity.elementObject.coupon == 0) {
                    tv_gift_yhq.setVisibility(View.GONE);
                } else {
                    tv_gift_yhq.setVisibility(View.VISIBLE);
                }
                if (entity.elementObject.fullgive == 0) {
                    tv_gift_mz.setVisibility(View.GONE);
                } else {
                    tv_gift_mz.setVisibility(View.VISIBLE);
                }
                tv_market_price.setText("¥" + entity.elementObject.marketPriceYUAN);
                // This view and case 30 both show `out_line` next to a bare "¥" market price; case
                // 20 instead labels the market price with text.
                tv_out.setVisibility(View.VISIBLE);
                break;
            case 20:
                tv_market_price.setText("市场价:" + entity.elementObject.marketPriceYUAN);

                // Fresh params built here carry no constraints from the layout, only the size. The
                // height is then fixed at 165dp for the 2-column card.
                ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams1.height = UIUtil.dip2px(mContext, 165);
                iv_goods.setLayoutParams(layoutParams1);
                break;
            case 30:
                tv_market_price.setText("¥" + entity.elementObject.marketPriceYUAN);
                tv_out.setVisibility(View.VISIBLE);
                // Unlike case 20, this keeps the inflated params and their constraints and changes
                // only the height, to 115dp for three columns.
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) iv_goods.getLayoutParams();
                layoutParams2.height = UIUtil.dip2px(mContext, 115);
                iv_goods.setLayoutParams(layoutParams2);

                break;
            case 40:
                // Four columns hide the market price and drop the price row to bottom-center. The
                // image shrinks to 85dp.
                linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                tv_market_price.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) iv_goods.getLayoutParams();
                layoutParams4.height = UIUtil.dip2px(mContext, 85);
                iv_goods.setLayoutParams(layoutParams4);

                break;
        }
    }


    /**
     * Width always matches the parent, and only the height scales.
     */
    private ViewGroup.LayoutParams getParams(int height) {
        //图片布局
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // scale the height given for a 1500px wide canvas to the screen width
        int scaledHeight = (int) (((float) ScreenUtils.getScreenWidth(mContext) / 1500) * height);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = scaledHeight;
        return params;
    }

}
