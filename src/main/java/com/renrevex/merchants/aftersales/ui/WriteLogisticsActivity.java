/*
 * Collects return-shipment details for an after-sales order and submits them: courier, tracking
 * number, contact phone, remark, and photos from three slots. initView reads aftersaleNo, wires
 * the submit and courier buttons, builds the photo grid and starts loading couriers into
 * logisticsList. The courier dialog lists logisticsList and filters it by name on Enter. A tap in
 * the dialog stores the chosen name and code in fields that submitLogistics later reads along with
 * the text inputs. onActivityResult fills the photo slot whose index was saved on tap, and a
 * successful submit returns result code 102 and closes.
 */
package com.renrevex.merchants.aftersales.ui;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.KeyboardUtils;
import com.renrevex.baselib.common.utils.RegexUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.widget.dialogfragment.CommonDialog;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.SalesHttpClientApi;
import com.renrevex.merchants.databinding.ActivityWriteLogisticsBinding;
import com.renrevex.merchants.goods.bean.GoodsBean;
import com.renrevex.merchants.goods.utils.SlectImageUtils;
import com.renrevex.merchants.login.adapter.TakePhotoAdapter;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.oss.UploadHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class WriteLogisticsActivity extends BaseActivity {

    private ActivityWriteLogisticsBinding binding;
    private TakePhotoAdapter photoAdapter;
    /**
     * Three fixed photo slots; only slots that received an uploaded URL are sent on submit.
     */
    private ArrayList<TakePhotoBean> dataList;
    /**
     * Built lazily on the first courier-button press and reused afterwards.
     */
    private CommonDialog dialog;
    private BaseQuickAdapter<GoodsBean, BaseViewHolder> logisticsAdapter;
    /**
     * Full courier list filled by expressList; searches filter from it and an empty search
     * restores it.
     */
    private List<GoodsBean> logisticsList = new ArrayList<>();
    /**
     * Rebuilt on every non-empty search and shown in place of the full list.
     */
    private List<GoodsBean> selectLogisticsList;
    private String aftersaleNo;
    /**
     * Slot index of the last photo tap; onActivityResult writes the picked image into this slot.
     */
    private int currentPosition;
    /**
     * Holds the expressCode of the chosen courier, carried in GoodsBean.goodsType.
     */
    private String logisticsCode;
    private String logisticsNo;
    private String contactPhone;
    private String returnGoodsRemark;
    /**
     * Stays null until a courier row is tapped; submit refuses to proceed while it is empty.
     */
    private String logisticsName;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_logistics);
        binding.include.normalTitle.setText("填写物流信息");
        aftersaleNo = getIntent().getStringExtra("aftersaleNo");

        // The text fields are read fresh on each press. Checks run in order (courier, tracking
        // number, phone via RegexUtils.isMobileSimple), and only the first failure is shown. The
        // remark is optional.
        binding.tvSubmit.setOnClickListener(v->{
            contactPhone = binding.etPhone.getText().toString();
            logisticsNo = binding.etOrder.getText().toString();
            returnGoodsRemark = binding.etMsg.getText().toString();

            if (TextUtils.isEmpty(logisticsName)){
                ToastUtils.show("请选择物流公司");
            }else if (TextUtils.isEmpty(logisticsNo)){
                ToastUtils.show("请输入物流单号");
            }else if (!RegexUtils.isMobileSimple(contactPhone)){
                ToastUtils.show("请输入正确手机号码");
            }else {
                submitLogistics();
            }
        });
        initPhotoRecyclerview();
        expressList();
        // The first press builds the dialog; later presses show the same instance, keeping its
        // last filter.
        binding.tvChoose.setOnClickListener(v->{
            if (dialog==null){
                showLogisDialog();
            }else {
                dialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Reuses the dialog_pay_get_coupon layout, giving it a new title and revealing its search box.
     * The convert listener wires the list, search and close button each time the dialog view is
     * set up.
     */
    private void showLogisDialog(){
        dialog = CommonDialog.newInstance();
        dialog.setLayoutId(R.layout.dialog_pay_get_coupon)
                .setConvertListener((holder, dialogFragment) -> {
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    tvTitle.setText("选择物流公司");
                    RecyclerView recyclerView = holder.getView(R.id.rv_coupon);
                    ImageView ivClose = holder.getView(R.id.iv_close);

                    EditText etSearch = holder.getView(R.id.et_search);
                    etSearch.setVisibility(View.VISIBLE);
                    initLogisticsRecyclerview(recyclerView);
                    filterSearch(etSearch);
                    ivClose.setOnClickListener(view -> {
                        dialogFragment.dismiss();
                    });
                })
                .setDimAmout(0.3f)
                .setAnimStyle(R.style.PopupWindow)
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    //物流公司搜索
    private void filterSearch(EditText etSearch){
        // Reacts only to Enter on key-down, and returns false so the key event still reaches the
        // EditText. A blank or whitespace-only key restores logisticsList.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            //按下回车，搜索符合条件的数据
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(activity,etSearch);
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    logisticsAdapter.setNewInstance(logisticsList);
                } else {
                    selectLogisticsList = new ArrayList<>();
                    for (GoodsBean goodsBean : logisticsList) {
                        // Plain substring match on the courier name, case-sensitive: key "EX"
                        // matches "EXPRESS A" but not "express a".
                        if (goodsBean.goodsName.contains(key)) {
                            selectLogisticsList.add(goodsBean);
                        }
                    }
                    logisticsAdapter.setNewInstance(selectLogisticsList);
                }
            }
            return false;
        });
    }

    /**
     * Creates a new logisticsAdapter on the recycler view it is given; filterSearch and the row
     * click both act on whichever adapter was created last.
     */
    public void initLogisticsRecyclerview(RecyclerView recyclerView){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        //物流公司列表
        logisticsAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_text_left) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsBean goodsBean) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                holder.setText(R.id.tv_title,goodsBean.goodsName);
                tvTitle.setTextColor(Color.parseColor("#010000"));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                layoutParams.topMargin = UIUtil.dip2px(activity, 23);
                layoutParams.leftMargin = UIUtil.dip2px(activity, 15);
                // The margins are 23dp top and 15dp left, converted to pixels.
                layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
                tvTitle.setLayoutParams(layoutParams);
            }
        };
        // Reads from the adapter's current data, so after filtering a position maps to the shown
        // courier, not to the same index in logisticsList.
        logisticsAdapter.setOnItemClickListener((adapter, view, position) -> {
            dialog.dismiss();
            binding.tvChoose.setText(logisticsAdapter.getData().get(position).goodsName);
            logisticsCode = logisticsAdapter.getData().get(position).goodsType;
            logisticsName = logisticsAdapter.getData().get(position).goodsName;
        });
        recyclerView.setAdapter(logisticsAdapter);
        // Opens on the full list; searching swaps in filtered lists later.
        logisticsAdapter.setNewInstance(logisticsList);
    }

    private void initPhotoRecyclerview(){
        //多列gridlayoutmanager构造
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        dataList = new ArrayList<>();
        // Three empty beans give the three tappable photo slots.
        for (int i = 0;i<3;i++){
            TakePhotoBean photoBean = new TakePhotoBean();
            dataList.add(photoBean);
        }
        photoAdapter = new TakePhotoAdapter(R.layout.item_takephoto, dataList,this);
        binding.rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            // The image picker is launched from the activity AppManager reports as current.
            SlectImageUtils.selectImage(((BaseActivity)AppManager.getInstance().currentActivity()),false);
        });
    }

    private void submitLogistics(){
        // Empty slots (null ossUrl) are skipped, so with no photos an empty JSON array is sent.
        List<String> returnGoodsPictureUrlList = new ArrayList<>();
        for (int i = 0;i<dataList.size();i++){
            if (dataList.get(i).ossUrl!=null){
                returnGoodsPictureUrlList.add(dataList.get(i).ossUrl);
            }
        }
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        SalesHttpClientApi salesHttpClientApi = HttpManager.getInstance().getApi(SalesHttpClientApi.class);
        map.put("aftersaleNo",aftersaleNo);
        map.put("logisticsCode",logisticsCode);
        map.put("logisticsName",logisticsName);
        map.put("logisticsNo",logisticsNo);
        map.put("contactPhone",contactPhone);
        map.put("returnGoodsRemark",returnGoodsRemark);
        // Photo URLs are sent as a JSON array string rather than as a list value.
        map.put("returnGoodsPictureList",JSON.toJSONString(returnGoodsPictureUrlList));

        salesHttpClientApi.insertLogisticsInfo(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this)).subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
            @Override
            public void onDataNext(String data){
                Log.i("sales","salesrefundlogistics=="+data);
                JSONObject object = JSONObject.parseObject(data);
                if (object.getString("errorCode").equals("0")){
                    Intent intent = new Intent();
                    // Result code 102 tells the caller that the logistics info was saved; the
                    // intent carries no extras.
                    setResult(102,intent);
                    finish();
                }else {
                    ToastUtils.show(object.getString("errorMsg"));
                }
            }
        });
    }

    /**
     * 物流公司列表
     */
    private void expressList(){
        // Dismissed in onDataNext once the response arrives.
        dialogHandlerImp.showDialog();
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        HttpManager.getInstance().getApi(SalesHttpClientApi.class).expressList(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data){
                        Log.i("sales","salesrefunddetail=="+data);
                        dialogHandlerImp.dismissDialog();
                        JSONObject object = JSONObject.parseObject(data);
                        // A non-zero errorCode leaves logisticsList unchanged and shows no
                        // message.
                        if (object.getString("errorCode").equals("0")){
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i=0;i<jsonArray.size();i++){
                                JSONObject expressObject = (JSONObject) jsonArray.get(i);
                                GoodsBean goodsBean = new GoodsBean();
                                // Courier fields are stored in reused GoodsBean fields:
                                // expressName in goodsName and expressCode in goodsType.
                                goodsBean.goodsName = expressObject.getString("expressName");
                                goodsBean.goodsType = expressObject.getString("expressCode");
                                // Appends to the list the dialog adapter is first given, rather
                                // than replacing it.
                                logisticsList.add(goodsBean);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and only the compressed path of the first
        // picked item is used.
        if (resultCode==RESULT_OK&&requestCode == 1){
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            String path = resultList.get(0).getCompressPath();
            File image = new File(path);
            Log.d("TAG", "upload: result="+image.exists());
            // The returned URL is stored as the slot's ossUrl, which submitLogistics sends; the
            // local path is kept with it.
            String imageStrUrl = UploadHelper.uploadImage(path);
            dataList.get(currentPosition).ossUrl = imageStrUrl;
            dataList.get(currentPosition).path = path;
            // Full refresh so the updated slot redraws.
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean getFitsSystemWindow() {
        return false;
    }
}
