/*
 * Binds each TakePhotoBean to a photo tile that shows the item's label and loads the image at its
 * local path with Glide.
 */
package com.renrevex.merchants.login.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.login.model.TakePhotoBean;

import java.util.List;

public class TakePhotoAdapter extends BaseQuickAdapter<TakePhotoBean, BaseViewHolder> {

    public TakePhotoAdapter(int layoutResId, List<TakePhotoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    Context context;
    @Override
    protected void convert(BaseViewHolder helper, TakePhotoBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo);

        helper.setText( R.id.tv_name, item.tab);
        // If loading from item.path fails, the error image R.mipmap.photo_normal is shown in its
        // place.
        Glide.with(context).load(item.path)
                .apply(GlideRoundTransform.getOptions(0).error(R.mipmap.photo_normal))
                .into(imageView);

    }
}
