/*
 * Shows an account security screen with a WX binding status row, a change-password entry and
 * account cancellation. initView fills the layout and makes the activity receive row clicks in
 * onClick. onClick either opens the password screen or opens the shared confirm dialog. That
 * dialog's right button picks unbindWX or unsubscribe from its own label text. Both requests show
 * a loading dialog, parse an errorCode/errorMsg JSON reply and treat "0" as success; the binding
 * state is kept in Hawk under bindWx and read again on each click.
 */
package com.renrevex.merchants.person.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.baselib.common.widget.dialogfragment.BaseDialogFragment;
import com.renrevex.baselib.common.widget.dialogfragment.CommonDialog;
import com.renrevex.baselib.common.widget.dialogfragment.ViewHolder;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivitySafeCenterBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class SafeCenterActivity extends BaseActivity {
    private ActivitySafeCenterBinding binding;
    private BaseQuickAdapter<String, BaseViewHolder> adpter;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_center);
        binding.include.normalTitle.setText("安全中心");
        // The label comes only from the locally stored bindWx flag, which defaults to false
        // (unbound) when never stored; no request is made to check it.
        binding.tvBindRight.setText(Hawk.get("bindWx", false) ? "已绑定" : "未绑定");
        // Passing this works because the activity is the click listener; these clicks arrive in
        // onClick below.
        binding.rlEditPas.setOnClickListener(this);
        binding.rlRelationPos.setOnClickListener(this);
        binding.rlBindWx.setOnClickListener(this);
        binding.btLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_edit_pas:
                // Sends the phone number stored under CURRENT_PHONE_NUM and the value 2 to the
                // password screen launcher.
                IntentUtils.startChangePassword(activity, SpUtil.find("CURRENT_PHONE_NUM"), 2);
                break;
            case R.id.rl_bind_wx:
                // Unbinding is offered only while the stored flag says bound; when it is false,
                // the tap does nothing.
                if (Hawk.get("bindWx", false)) {
                    showConfirmDialog(getString(R.string.unbind_wx), "温馨提示", "解除绑定");
                }
                break;
            case R.id.bt_logout:
                // Cancellation always asks for confirmation first; the label 申请注销 is what later
                // routes the confirm tap to unsubscribe.
                showConfirmDialog(getString(R.string.unsubscribe), "账户注销须知", "申请注销");
                break;
        }
    }

    // 确认弹窗：解除微信绑定或注销账号
    private void showConfirmDialog(String content, String title, String btn) {
        // Builds a one-off dialog from dialog_confirm, with title, content and right-button text
        // filled in the convert callback once the dialog's views exist. setOutCancel(true) lets a
        // tap outside close it without running either action.
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_confirm)
                .setConvertListener((ViewHolder holder, BaseDialogFragment dialog) -> {
                        TextView cancel = holder.getView(R.id.tv_left);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tvContent = holder.getView(R.id.tv_content);

                        tvContent.setGravity(Gravity.LEFT);
                        tvTitle.setText(title);
                        tvContent.setText(content);
                        cancel.setText("取消");
                        TextView queding = holder.getView(R.id.tv_right);
                        queding.setText(btn);
                        queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action is chosen by the button label: only a label
                                // containing 解除绑定 unbinds, and any other label cancels the
                                // account. Changing the label passed from onClick therefore
                                // changes which request is sent.
                                if (btn.contains("解除绑定")) {
                                    unbindWX();
                                } else {
                                    unsubscribe();
                                }
                                // Dismissed as soon as the request is started, not when it
                                // finishes; the outcome is reported later by a toast or by closing
                                // the screen.
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                })
                .setDimAmout(0.3f)
                .setAnimStyle(R.style.PopupWindow)
                .setMargin(40)
                .setShowBottom(false)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    // 解除绑定微信
    private void unbindWX() {
        // This loading dialog is closed in onDataNext when a reply arrives; failed requests go to
        // httpErrorHandlerImp instead.
        dialogHandlerImp.showDialog();
        // Base parameter map from PhoneModelUtils; unbinding adds no fields of its own.
        Map<String, Object> querymap = PhoneModelUtils.getMap(SafeCenterActivity.this);
        HttpClientApi clientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        clientApi.unbindWX(querymap).compose(RxUtil.bindLifecycleAndApplySchedulers(SafeCenterActivity.this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("person", "userinfo==" + data);
                        dialogHandlerImp.dismissDialog();
                        // The reply must be a JSON object carrying errorCode and errorMsg; an
                        // errorCode of "0" means success.
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        String msg = object.getString("errorMsg");
                        if (code.equals("0")) {
                            // On success both the label and the stored flag are reset, so a later
                            // tap on the row no longer opens the dialog.
                            binding.tvBindRight.setText("未绑定");
                            Hawk.put("bindWx", false);
                            ToastUtils.show("解除绑定成功");
                        } else {
                            // Any other code shows the server's errorMsg and leaves the flag
                            // unchanged.
                            ToastUtils.show(msg);
                        }
                    }
                });
    }

    // 注销账号
    private void unsubscribe() {
        dialogHandlerImp.showDialog();
        // Same request pattern as unbindWX, but it uses the activity reference for the parameters
        // and the lifecycle binding.
        Map<String, Object> querymap = PhoneModelUtils.getMap(activity);
        HttpClientApi clientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        clientApi.unsubscribe(querymap).compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("feed", "feedback==" + data);
                        dialogHandlerImp.dismissDialog();
                        JSONObject object = (JSONObject) JSON.parse(data);
                        String code = object.getString("errorCode");
                        String msg = object.getString("errorMsg");
                        if (code.equals("0")) {
                            // Success clears local user data through UserDataHelper and closes
                            // this screen; failure keeps the screen open and shows the server
                            // message.
                            UserDataHelper.logOut();
                            finish();
                        } else {
                            ToastUtils.show(msg);
                        }
                    }
                });
    }
}
