/*
 * Decides which screen follows app launch and whether an advert image is ready to show first.
 * getAdUrl asks the server for the current advert; its reply is compared with the advert URL and
 * image path stored in Hawk from an earlier launch. The image is downloaded again through Glide
 * only when there is no stored URL, the URL changed, or the cached file is gone. openNextPage then
 * starts the advert screen, the guide page, home or login, and finishes the splash. dataObject is
 * written by the response callback and read by openNextPage, so routing depends on which reply
 * arrived.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.net.BaseDataObserver;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * Advert "data" object from the latest successful reply; it stays null until errorCode "0"
     * arrives, and openNextPage treats null as "no advert".
     */
    private JSONObject dataObject;

    @Override
    public void initView() {
        super.initView();
        getAdUrl();
        GuessYouLikeDataUi.getCityData(this);

    }

    public void getAdUrl() {
        Map<String, Object> map = PhoneModelUtils.getMap(activity);

        HttpManager.getInstance().getApi(HttpClientApi.class)
                .advert(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataObserver<String>() {


                    @Override
                    public void onDataNext(String value) {
                        Log.i("splash", "splashad===" + value);
                        JSONObject dataRoot = (JSONObject) JSON.parse(value);
                        String errorCode = dataRoot.getString("errorCode");
                        if (errorCode.equals("0")) {
                            dataObject = dataRoot.getJSONObject("data");
                            // Cached image from an earlier download; the default "" yields a path
                            // that exists() reports as missing when nothing was stored.
                            File file = new File(Hawk.get("adPath", ""));
                            // No advert data means the advert is withdrawn: clearing "adUrl" makes
                            // openNextPage skip AdvertActivity, and the stale image is deleted.
                            if (dataObject == null || dataObject.size() == 0) {
                                Hawk.put("adUrl", null);
                                if (file.exists()) {
                                    file.delete();
                                }
                                openNextPage();
                            } else {
                                String url = dataObject.getString("advertAndroidUrl");
                                // Three cases: no stored URL means download; a stored URL equal to
                                // the new one with the file present means reuse without a
                                // download; a changed URL or a missing file means download.
                                // Example: stored "a", server "b", so "b" is fetched.
                                if (TextUtils.isEmpty(Hawk.get("adUrl"))) {
                                    downLoadFile(url);
                                } else {
                                    //有本地数据
                                    if (Hawk.get("adUrl").equals(url)) {
                                        if (file.exists()) {
                                            openNextPage();
                                        } else {
                                            downLoadFile(url);
                                        }
                                    } else {
                                        downLoadFile(url);
                                    }

                                }
                            }
                        }else {
                            // A non-zero errorCode skips all advert handling and routes straight
                            // on.
                            openNextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still leaves the splash instead of waiting on it.
                        openNextPage();
                    }

                });

    }
    /**
     * Fetches the advert image into Glide's download cache and records it in Hawk. Every path out
     * of it (success, exception or timeout) ends in openNextPage.
     */
    private void downLoadFile(String url){
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try {

                    // The image is fetched at full size. get() blocks, which is why this runs on the
                    // io scheduler.
                    emitter.onNext(Glide.with(activity).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                    emitter.onComplete();
                }catch (Exception e){
                    // After a timeout the next page is open already; else the stream ends here so
                    // the timeout does not open it again.
                    if (!emitter.isDisposed()) {
                        openNextPage();
                        emitter.onComplete();
                    }
                }
            }
        }).timeout(3000, TimeUnit.MILLISECONDS, new ObservableSource<File>() {
            @Override
            public void subscribe(Observer<? super File> observer) {
                Log.i("down","splashadtime");
                openNextPage();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        Log.i("down","splashad"+file.getAbsolutePath());

                        // Path and URL are stored only after a successful download, so a later
                        // launch with the same URL and an existing file skips the download.
                        Hawk.put("adPath", file.getAbsolutePath());
                        Hawk.put("adUrl",url);
                        // With "adUrl" now set and dataObject non-null, openNextPage takes the
                        // advert branch.
                        openNextPage();
                    }
                });
    }
    private void openNextPage() {
        // The advert is shown only when both a stored URL and this launch's data exist; otherwise
        // a missing "first_install" flag sends the user to the guide pages, and after that login
        // state chooses home or login.
        if (Hawk.get("adUrl") == null || dataObject == null) {
            if (Hawk.get("first_install") == null){
                startActivity(new Intent(this, GuidePageActivity.class));
            } else {
                if (UserDataHelper.isLogin()){
                    startActivity(new Intent(this, HomeActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        } else {

                Intent intent = new Intent(this, AdvertActivity.class);
                // The whole advert object travels to AdvertActivity as a JSON string under "data".
                intent.putExtra("data", dataObject.toJSONString());
                startActivity(intent);

        }

        // Runs after every branch, so Back from the next screen does not return to the splash.
        finish();

    }

}
