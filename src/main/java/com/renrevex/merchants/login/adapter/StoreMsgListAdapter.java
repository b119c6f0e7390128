/*
 * Drives a list of form rows, each built from one TakePhotoBean, where the row's position decides
 * its look. Row 0 shows an image decoded from the item's bytes. Rows 1 and 2 take digits only, up
 * to 11. Row 2 also shows a "get code" button. Taps on that button and each text change are passed
 * to the two callbacks a caller registers, along with the row's current position.
 */
package com.renrevex.merchants.login.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.login.model.TakePhotoBean;

import java.util.List;

public class StoreMsgListAdapter extends BaseQuickAdapter<TakePhotoBean, BaseViewHolder> {

    public StoreMsgListAdapter(int layoutResId, List<TakePhotoBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
        // Registers the image for BaseQuickAdapter's child-click handling, so taps on it reach the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.iv_net_code);

    }
    Context context;
    @Override
    protected void convert(BaseViewHolder helper, TakePhotoBean item) {

        // Position is looked up from the item, not passed in, so the layout rules below follow
        // where the item sits in the list now.
        int position = getItemPosition(item);

        ImageView imageView = helper.getView(R.id.iv_net_code);
        EditText editText = helper.getView(R.id.et_phone_num);
        editText.setHint(item.hint);
        helper.setText(R.id.tv_phone_num,item.tab);

        TextView tvGainCode = helper.getView(R.id.tv_gain_code);

        if (position == 0){
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).asBitmap()
                    .load(item.url)
                    .into(imageView);
        }else {
            imageView.setVisibility(View.GONE);

        }


        // The input type and filters are set in both branches because a recycled view may still
        // carry the number-only, 11-character setup of another row.
        if (position == 1 || position == 2){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setFilters(new InputFilter[0]);
        }


        if (position == 2){
            tvGainCode.setVisibility(View.VISIBLE);
        }else {
            tvGainCode.setVisibility(View.GONE);

        }

        // The position is read again when the click happens, not when the row is bound. The
        // callback is called with no null check, so setOnCodeClickLitener must be called before
        // the button can be tapped.
        tvGainCode.setOnClickListener(v ->{
            mOnCodeClickLitener.onCodeClick(tvGainCode,getItemPosition(item));
        });

        // A recycled row drops the watcher of the item it showed before and shows this item's text.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The text is set while no watcher is attached, so filling a row never fires onEditChange.
        editText.setText(item.text_content);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {


                mOnEditChangeLitener.onEditChange(editText,getItemPosition(item));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editText.addTextChangedListener(watcher);
        // Keeping the watcher in the tag is what lets the removal above find it when the view is
        // bound again.
        editText.setTag(watcher);


    }

    /**
     * Must be set before any row's text can change, since the watcher calls it without a null
     * check.
     */
    private OnEditChangeLitener mOnEditChangeLitener;

    public interface OnEditChangeLitener {
        void onEditChange(EditText view, int position);
    }

    public void setOnEditChangeLitener(OnEditChangeLitener onEditChangeLitener) {
        this.mOnEditChangeLitener = onEditChangeLitener;
    }


    private OnCodeClickLitener mOnCodeClickLitener;

    public interface OnCodeClickLitener {
        void onCodeClick(TextView view, int position);
    }

    public void setOnCodeClickLitener(OnCodeClickLitener onCodeClickLitener) {
        this.mOnCodeClickLitener = onCodeClickLitener;
    }

}
