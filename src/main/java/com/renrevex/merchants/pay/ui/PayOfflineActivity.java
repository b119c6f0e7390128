/*
 * Runs the offline payment screen, where a remittance account is chosen and photos of the transfer
 * are attached as proof. On start it builds two lists. The first is a vertical list of remittance
 * accounts, filled from the server by payAccountList, where one account can be picked at a time.
 * The second is a horizontal row of five photo slots, each filled through the image picker and
 * uploaded in onActivityResult. currentPosition links a tapped slot to the picker result that
 * comes back later, and accountNo holds the chosen account. The submit button checks both, then
 * calls submitAudit, which posts the order and proof keys and leaves for the order list on
 * success.
 */
package com.renrevex.merchants.pay.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.FileUtils;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityPayOfflineBinding;
import com.renrevex.merchants.goods.bean.GoodsBean;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.goods.utils.SlectImageUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.oss.UploadHelper;
import com.renrevex.merchants.pay.adapter.PayAccountListAdapter;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 线下支付
 */
public class PayOfflineActivity extends BaseActivity {


    private ActivityPayOfflineBinding binding;
    private PayAccountListAdapter accountAdapter;
    private Context mContext;
    private ArrayList<TakePhotoBean> photoDatalist;
    /**
     * Backing list shared with accountAdapter; payAccountList appends server accounts to it and
     * the item click listener flips its is_check flags.
     */
    private ArrayList<GoodsBean> accountDatalist =new ArrayList<GoodsBean>();
    private BaseQuickAdapter<TakePhotoBean, BaseViewHolder> dataAdapter;
    /**
     * Slot index saved before the picker opens and read back in onActivityResult to decide which
     * slot receives the uploaded image.
     */
    private int currentPosition;
    private File file;
    private String mFilePath;
    /**
     * Stays null until an account row is tapped; onClick refuses to submit while it is null.
     */
    private String accountNo;
    private Uri imageUri;
    /**
     * Order passed in under the "orderBean" extra; only its orderId is read, in submitAudit.
     */
    private PayCenterBean bean;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_offline);
        mContext = this;
        bean= (PayCenterBean) getIntent().getSerializableExtra("orderBean");
        binding.include.normalTitle.setText("线下支付");


        // The adapters are built before payAccountList runs, because its response callback calls
        // accountAdapter.notifyDataSetChanged.
        initAccountRecyClerview();
        initPzRecyClerview();
        payAccountList();
        binding.btSubmit.setOnClickListener(this);
    }

    private void initAccountRecyClerview() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvPayAccount.setLayoutManager(layoutManager);
        accountAdapter = new PayAccountListAdapter(R.layout.item_pay_offline_account_list, accountDatalist, this);
        // Keeps a single selection: the loop sets is_check only on the tapped row and clears every
        // other row, so tapping position 2 of four rows leaves only index 2 checked; accountNo is
        // then taken from that row and the whole list is redrawn.
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < accountDatalist.size(); i++) {
                if (position == i) {
                    accountDatalist.get(position).is_check = true;
                } else {
                    accountDatalist.get(i).is_check = false;
                }
            }

            accountNo= accountAdapter.getData().get(position).accountNo;
            accountAdapter.notifyDataSetChanged();
        });
        binding.rvPayAccount.setAdapter(accountAdapter);
    }


    private void initPzRecyClerview() {

        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        binding.rvLimitPic.setLayoutManager(layoutManager);
        photoDatalist = new ArrayList<>();
        // Five empty slots fix how many proof photos can be attached; a fresh slot has no ossUrl,
        // so it shows the camera icon and getPhotoPath skips it.
        for(int i=0;i<5;i++){
            TakePhotoBean bean=new TakePhotoBean();
            photoDatalist.add(bean);
        }


        dataAdapter = new BaseQuickAdapter<TakePhotoBean, BaseViewHolder>(R.layout.item_account_voucher_list) {
            @Override
            protected void convert(BaseViewHolder helper, TakePhotoBean item) {
                ImageView ivPic = helper.getView(R.id.iv_pic);
                ImageView ivCamera = helper.getView(R.id.iv_camera);

                // The camera icon is hidden only once the slot holds an upload key, not merely a
                // local path.
                if(item.ossUrl!=null){
                    ivCamera.setVisibility(View.GONE);
                }else {
                    ivCamera.setVisibility(View.VISIBLE);
                }

                Glide.with(mContext).load(item.path).apply(GlideRoundTransform.getOptions(0).error(R.drawable.textff6505_corner_bg)).into(ivPic);
            }
        };
        // Tapping a slot asks for the camera permission; only when every requested permission is
        // granted is the position stored and the picker opened, so a denial leaves the slot and
        // currentPosition unchanged.
        dataAdapter.setOnItemClickListener((adapter, view, position) -> {

            PermissionX.init(this).permissions(Manifest.permission.CAMERA).onExplainRequestReason((scope, deniedList) -> {
                scope.showRequestReasonDialog(deniedList, "请允许以下权限", "确定", "取消");
            }).onForwardToSettings((scope, deniedList) -> {
                scope.showForwardToSettingsDialog(deniedList, "您需要在设置中手动允许必要的权限", "确定", "取消");
            }).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    currentPosition=position;
                    SlectImageUtils.selectImage(this, false);
                }
            });

        });
        binding.rvLimitPic.setAdapter(dataAdapter);
        dataAdapter.setNewInstance(photoDatalist);
    }

   /**
    * Creates a timestamped .jpg in the external cache directory, launches a capture intent for it
    * with request code 101 and records the file path in the given slot.
    */
   private  void takePhoto(int position){
        currentPosition=position;
        //获取文件存储路径
        mFilePath = getExternalCacheDir().getAbsolutePath();

        // When external storage is not mounted nothing is created and the slot is not touched.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(mFilePath);
            if (!path.exists()) {
                path.mkdirs();
            }
            String newName = System.currentTimeMillis() + ".jpg";
            file = new File(path, newName);
            // Any same-named file is removed and an empty one created before capture; an
            // IOException from createNewFile is swallowed.
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
            FileUtils.startActionCapture(this, file, 101);
            imageUri = Uri.fromFile(file);

            photoDatalist.get(position).path=file.getAbsolutePath();
        }

    }

    /**
     * Loads the remittance accounts. Each entry is mapped onto a GoodsBean, reusing its fields:
     * accountName goes into goodsName, accountAddress into goodsType and accountNo into accountNo.
     * Rows are appended to accountDatalist and the list is redrawn.
     */
    private void payAccountList(){
        LoadingUtil.showLoading(activity);
        Map<String,Object> mParams=PhoneModelUtils.getMap(activity);
        HttpManager.getInstance().getApi(HttpClientApi.class).payAccountList(mParams).compose(RxUtil.<String>bindLifecycleAndApplySchedulers(activity)).subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
            @Override
            public void onDataNext(String data) {
                Log.i("order","orderpaylist=="+data);
                LoadingUtil.hideLoading(activity);
                JSONObject jo = (JSONObject) JSON.parse(data);
                // An errorCode of "0" is treated as success; any other code shows the server's
                // errorMsg as a toast and adds no rows.
                if (jo.getString("errorCode").equals("0")) {

                    JSONArray array=jo.getJSONArray("data");
                    for (int i=0;i<array.size();i++){
                        JSONObject accountObject = (JSONObject) array.get(i);
                        GoodsBean accountBean = new GoodsBean();
                        accountBean.goodsName=accountObject.getString("accountName");
                        accountBean.goodsType=accountObject.getString("accountAddress");
                        accountBean.accountNo=accountObject.getString("accountNo");
                        accountDatalist.add(accountBean);
                    }
                    accountAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(activity,jo.getString("errorMsg"));
                }

            }
        });
    }

    /**
     * Sends the payment for review with the order id, a fixed payType of "5", the chosen accountNo
     * and proof. proof is the upload-key list from getPhotoPath turned into a JSON array by
     * JSON.toJSON.
     */
    private void submitAudit(){
        LoadingUtil.showLoading(activity);
        Map<String,Object> mParams=PhoneModelUtils.getMap(activity);
        mParams.put("orderId",bean.orderId);
        mParams.put("payType","5");
        mParams.put("accountNo",accountNo);
        mParams.put("proof", JSON.toJSON(getPhotoPath()));
        HttpManager.getInstance().getApi(HttpClientApi.class).payDo(mParams).compose(RxUtil.<String>bindLifecycleAndApplySchedulers(activity)).subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
            @Override
            public void onDataNext(String data) {
                Log.i("order","orderpaylist=="+data);
                LoadingUtil.hideLoading(activity);
                JSONObject jo = (JSONObject) JSON.parse(data);
                if (jo.getString("errorCode").equals("0")) {
                    // On success it opens the order list with argument 1, closes any open
                    // PayCenterActivity through AppManager and finishes this screen, so back does
                    // not return to the payment flow.
                    IntentUtils.startOrderList(activity,1);
                    AppManager.getInstance().finishActivity(PayCenterActivity.class);
                    finish();
                } else {
                    ToastUtils.showShortToast(activity,jo.getString("errorMsg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Default error handling runs first; the throwable is then only logged.
                super.onError(e);
                Log.i("order","orderpaylist=="+e.toString());
            }
        });
    }

    /**
     * Returns the upload keys of filled slots in slot order, skipping empty ones; with slots 0 and
     * 3 uploaded it returns a two-element list. onClick uses its size to require at least one
     * proof.
     */
    private List<String> getPhotoPath(){
        List<String> pics=new ArrayList<>();
        for (int i=0;i<photoDatalist.size();i++){
             if(photoDatalist.get(i).ossUrl!=null){
                 pics.add(photoDatalist.get(i).ossUrl);
             }
        }
        return pics;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_submit:

                // The account is checked before the proof, so with neither set only the account
                // prompt appears.
                if(accountNo==null){
                    ToastUtils.showShortToast(this,"请选择汇款账户");
                }else if(getPhotoPath().size()==0){
                    ToastUtils.showShortToast(this,"请上传汇款凭证");
                }else {
                    submitAudit();
                }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the slot as it was.
        if (resultCode == RESULT_OK){
            switch (requestCode) {

                // Request code 1 is read as a picture-selector result.
                case 1:
                    // Only the first selected item's compressed path is used.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    String path=images.get(0).getCompressPath();
                    File file = new File(path);
                    Log.d("TAG", "upload: result=" +file.exists());
                    // The key returned by UploadHelper.uploadImage becomes the slot's ossUrl, and
                    // redrawing hides that slot's camera icon.
                    String objKey = UploadHelper.uploadImage(path);
                    photoDatalist.get(currentPosition).ossUrl=objKey;
                    photoDatalist.get(currentPosition).path=path;

                    dataAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

}
