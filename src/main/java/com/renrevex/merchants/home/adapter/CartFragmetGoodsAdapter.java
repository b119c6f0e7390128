/*
 * Binds each cart row for a list of `GoodsCartTypeBean` items. It shows price, spec, title and
 * image, and picks between an editable state and an unavailable state from `entity.status`.
 * Quantity changes leave the adapter as an EventBus `TagEvent`, not through a callback. Clicks on
 * the select-all area and the row checkbox reach the host through the library's child-click
 * listener. The `type` given at construction changes only the title's opacity and the divider
 * line.
 */
package com.renrevex.merchants.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.GoodsCartTypeBean;
import com.renrevex.merchants.goods.utils.FileUtils;
import com.renrevex.merchants.home.view.CustomizeGoodsAddView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartFragmetGoodsAdapter extends BaseQuickAdapter<GoodsCartTypeBean, BaseViewHolder> {
     Context context;
    /**
     * Registering these two ids makes the host's child-click listener fire for `tv_goods_area` and
     * `iv_check`; ids left out here produce no child-click callback.
     */
    public CartFragmetGoodsAdapter( int layoutResId, @Nullable List<GoodsCartTypeBean> data, int type) {
        super(layoutResId, data);
        this.type=type;
        addChildClickViewIds(R.id.tv_goods_area,R.id.iv_check);
    }
    private OnEditChangeLitener mOnEditChangeLitener;
    /**
     * Fixed for the adapter's lifetime; 2 dims the title to half opacity and hides the divider,
     * and any other value shows the divider.
     */
    int type;
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsCartTypeBean entity) {
        baseViewHolder.setText(R.id.tv_goods_price,  entity.priceYUAN);
        TextView tv_title = baseViewHolder.getView(R.id.tv_goods_title);
        TextView tv_area = baseViewHolder.getView(R.id.tv_goods_area);
        TextView cartGoodsStockNo = baseViewHolder.getView(R.id.cartGoodsStockNo);

        ImageView iv_checkItem = baseViewHolder.getView(R.id.iv_check);
        ImageView iv_image = baseViewHolder.getView(R.id.iv_goods);
        View lineView =baseViewHolder.getView(R.id.line);
        if (type==2){
            tv_title.setAlpha(0.5f);
            lineView.setVisibility(View.GONE);
        }else {
            lineView.setVisibility(View.VISIBLE);
        }


        CustomizeGoodsAddView customizeGoodsAddView = baseViewHolder.getView(R.id.addview);
        customizeGoodsAddView.setValue(entity.buyNum);
        // The stepper starts at the stored `buyNum` and cannot go below 1, so a cart line is never
        // set to zero through it.
        customizeGoodsAddView.setMinValue(1);
        baseViewHolder.setText(R.id.tv_goods_dec, "规格："+entity.specifications);
        //1：已下架 2：已抢光 3：已失效
        if (entity.status == 1){
            cartGoodsStockNo.setVisibility(View.VISIBLE);
            cartGoodsStockNo.setText("已下架");
            baseViewHolder.setVisible(R.id.tv_invalid,true);

            customizeGoodsAddView.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_goods_price,false);

            baseViewHolder.setVisible(R.id.tv_goods_price_yuan,false);
            iv_checkItem.setEnabled(false);
            // INVISIBLE rather than GONE keeps the checkbox's space, so the rest of the row stays
            // in place.
            iv_checkItem.setVisibility(View.INVISIBLE);
        }else if (entity.status == 2){
            cartGoodsStockNo.setVisibility(View.VISIBLE);
            cartGoodsStockNo.setText("已抢光");
            baseViewHolder.setVisible(R.id.tv_invalid,true);

            customizeGoodsAddView.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_goods_price,false);

            baseViewHolder.setVisible(R.id.tv_goods_price_yuan,false);
            iv_checkItem.setEnabled(false);
            iv_checkItem.setVisibility(View.INVISIBLE);
        }else if (entity.status == 3){
            cartGoodsStockNo.setVisibility(View.VISIBLE);
            cartGoodsStockNo.setText("已失效");
            baseViewHolder.setVisible(R.id.tv_invalid,true);

            customizeGoodsAddView.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_goods_price,false);

            baseViewHolder.setVisible(R.id.tv_goods_price_yuan,false);
            iv_checkItem.setEnabled(false);
            iv_checkItem.setVisibility(View.INVISIBLE);
        }else {
            cartGoodsStockNo.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_invalid,false);

            customizeGoodsAddView.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.tv_goods_price,true);
            baseViewHolder.setVisible(R.id.tv_goods_price_yuan,true);


            iv_checkItem.setEnabled(true);
            iv_checkItem.setVisibility(View.VISIBLE);
        }

        FileUtils.setGoodsNameTitleIcon(tv_title.getContext(),entity.selfSup,entity.selfWarehouse ,entity.texe, entity.goodsName,
                tv_title,0);
        // The listener is replaced on every bind, so each change reports the position of the
        // holder as it is now.
        customizeGoodsAddView.setOnValueChangeListene(new CustomizeGoodsAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value, EditText editText) {
                // Tag 100801 carries the new quantity as a string plus the row's layout position;
                // for example, raising row 3 to 5 posts ("5", 3).
                EventBus.getDefault().post(new TagEvent(100801, value + "", baseViewHolder.getLayoutPosition()));
            }
        });
        Glide.with(iv_image.getContext()).load(entity.goodsLogo).apply(GlideRoundTransform.getOptions(2)).into(iv_image);
        // Only available items (status 0) can show the checked image, so an unavailable row never
        // appears selected even if `is_Check` is true.
        if (entity.is_Check&&entity.status==0){
            iv_checkItem.setImageResource(R.mipmap.address_check);
        }else {
            iv_checkItem.setImageResource(R.mipmap.address_un_check);
        }
        if (entity.is_item_all_check){
            // The select-all area shows its checked state through a left compound drawable, driven
            // by `is_item_all_check` rather than by the row's own check.
            tv_area.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_check,0,0,0);
        }else {
            tv_area.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_un_check,0,0,0);
        }
    }
    public interface OnEditChangeLitener {
        void onEditChange(EditText editText, int position, int easynumber);
    }


    public void setOnEditChangeLitener(OnEditChangeLitener onEditChangeLitener) {
        this.mOnEditChangeLitener = onEditChangeLitener;
    }

}
