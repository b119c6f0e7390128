/*
 * Binds one address row with the consignee, phone, the full address and a default marker. The type
 * field and the address's shopMain value decide whether edit and delete appear. Taps on the
 * default, edit and delete views are registered as child clicks, so a listener set on the adapter
 * receives them with the row position.
 */
package com.renrevex.merchants.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.person.bean.AddressBean;

import java.util.List;

public class TradeAddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    Context context;
    int type;

    public TradeAddressListAdapter(int layoutResId, List<AddressBean> data, Context context,int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
        addChildClickViewIds(R.id.tv_default);
        addChildClickViewIds(R.id.tv_edit);
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_name, item.consignee);
        helper.setText(R.id.tv_phone, item.consigneePhone);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_default = helper.getView(R.id.tv_default);
        ImageView iv_address_icon = helper.getView(R.id.iv_address_icon);

        // Province, city, area and street address are joined with single spaces.
        tv_address.setText(item.province+" "+ item.city+" "+item.area+" "+ item.address);

        // Only when type is 0 and shopMain is 1 does the row show the icon and hide edit and
        // delete; every other case hides the icon and shows both buttons.
        if (type==0&&item.shopMain==1){
            iv_address_icon.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }else {
            iv_address_icon.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        }

        // A defaultFlag of 1 draws the checked image left of tv_default; any other value draws the
        // unchecked one.
        if (item.defaultFlag == 1) {
            tv_default.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_check, 0, 0, 0);
        } else {
            tv_default.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.address_un_check, 0, 0, 0);
        }
    }
}
