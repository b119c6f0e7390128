/*
 * Drives the personal page fragment: on creation it labels the member-rights row with the current
 * month and loads the user profile. The profile response updates the shop name on screen and
 * caches user and shop details for other screens. Taps on the page open the profile, settings,
 * order and member-rights screens, and selectImage opens a single-image picker with cropping.
 */
package com.renrevex.merchants.person.viewmodel;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.ui.fragment.PersonFragment;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.order.ui.MyOrderListActivity;
import com.renrevex.merchants.person.ui.AccountSettingActivity;
import com.renrevex.merchants.person.ui.FunctionUnderDevelopActivity;
import com.renrevex.merchants.person.ui.UserInfoActivity;
import com.renrevex.merchants.webview.utils.GlideEngine;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Map;

public class PersonViewModel extends BaseObservable {
    private PersonFragment fragment;

    public PersonViewModel(PersonFragment fragment) {
        this.fragment = fragment;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; in January get returns 0 and the label
        // reads 1月会员权益.
        int month = calendar.get(Calendar.MONTH) + 1;
        fragment.binding.tvMonth.setText(month + "月会员权益");
        getUserInfo();
    }

    /**
     * Routes taps by view id, and unlisted ids do nothing. Each target is started from the
     * fragment, with its host activity as the Intent context.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_person_name:
                fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));//个人信息
                break;
            case R.id.iv_set:
                fragment.startActivity(new Intent(fragment.getActivity(), AccountSettingActivity.class));//账户设置
                break;
            case R.id.rl_order:
                Intent intent = new Intent(fragment.getActivity(), MyOrderListActivity.class);
                intent.putExtra("type", 0);
                fragment.startActivity(intent);//我的订单
                break;
            // The member-rights row opens FunctionUnderDevelopActivity, with its title passed as
            // the "title" extra.
            case R.id.rl_person_vip:
                Intent intent1 = new Intent(fragment.getActivity(), FunctionUnderDevelopActivity.class);
                intent1.putExtra("title", "会员权益");
                fragment.startActivity(intent1);//我的会员权益
                break;
            default:
                break;
        }
    }

    private void getUserInfo() {
        Map<String, Object> map = PhoneModelUtils.getMap(fragment.getActivity());
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        httpClientApi.userInfo(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(fragment))
                .subscribe(new BaseDataSubscriber(fragment.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("person", "userinfo==" + result);
                        LoadingUtil.hideLoading(fragment);
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String code = object.getString("errorCode");
                        // On errorCode "0" the profile is cached: the nickname under "USER_NICK"
                        // and the phone under "CURRENT_PHONE_NUM", which WithdrawSetActivity later
                        // uses for its verification code. Other codes change nothing.
                        if (code.equals("0")) {
                            JSONObject data = object.getJSONObject("data");
                            // userXiaobeiVO supplies the shop fields. The stored "shopAddress"
                            // joins province, city, area and address with no separator, and
                            // "shopName" is both cached and shown as the page name.
                            JSONObject userXiaobeiVO = data.getJSONObject("userXiaobeiVO");
                            SpUtil.saveOrUpdate("USER_NICK", data.getString("userName"));
                            SpUtil.saveOrUpdate("CURRENT_PHONE_NUM", data.getString("userPhone"));
                            // 商家信息
                            SpUtil.saveOrUpdate("shopAddress", userXiaobeiVO.getString("shopProvince") + userXiaobeiVO.getString("shopCity") + userXiaobeiVO.getString("shopArea") + userXiaobeiVO.getString("shopAddress"));
                            SpUtil.saveOrUpdate("shopName", userXiaobeiVO.getString("userShopName"));
                            // Whether WeChat is bound is kept in Hawk under "bindWx", read from
                            // appWechat, not in SpUtil like the other fields.
                            Hawk.put("bindWx", userXiaobeiVO.getBoolean("appWechat"));
                            fragment.binding.tvPersonName.setText(userXiaobeiVO.getString("userShopName"));
                        }
                    }
                });
    }

    /**
     * Opens the gallery for exactly one image, with the camera offered and compression on. The
     * square crop frame can be dragged and scaled but not rotated. The result returns to the
     * fragment under request code 1.
     */
    public void selectImage() {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isEnableCrop(true)
                .withAspectRatio(3, 3)
                .freeStyleCropEnabled(true)  //裁剪框是否可拖拽
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .showCropFrame(true)//是否显示裁剪框
                .showCropGrid(false)//是否显示裁剪矩形网格
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCompress(true)
                .isCamera(true)
                .forResult(1);
    }
}
