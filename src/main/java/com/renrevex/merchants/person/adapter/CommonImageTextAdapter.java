/*
 * Binds each entry's text and picture, choosing how the picture loads from the one type fixed for
 * the whole adapter; only type 2 rows also manage a count badge.
 */
package com.renrevex.merchants.person.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.login.model.TakePhotoBean;

import java.util.List;

/**
 * The icon-and-text entries of the personal centre. type 1: the picture at bean.path; 2: the order
 * row, the icon bean.img with bean.count as a badge; 3: the icon bean.img.
 */
public class CommonImageTextAdapter extends BaseQuickAdapter<TakePhotoBean, BaseViewHolder> {
    private final Context context;
    private final int type;

    public CommonImageTextAdapter(int layoutResId, List<TakePhotoBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TakePhotoBean item) {
        holder.setText(R.id.tv_name, item.tab);
        ImageView image = holder.getView(R.id.iv_image);
        // Type 1 loads from a path through Glide; every other type, 3 or not, uses the drawable id
        // in img.
        if (type == 1) {
            Glide.with(context).load(item.path).into(image);
        } else {
            image.setImageResource(item.img);
        }
        if (type == 2) {
            holder.setText(R.id.tv_count, String.valueOf(item.count));
            // A zero count hides the badge; for example, count 3 shows "3" and count 0 hides it.
            // Rows of other types never touch tv_count.
            holder.setGone(R.id.tv_count, item.count == 0);
        }
    }
}
