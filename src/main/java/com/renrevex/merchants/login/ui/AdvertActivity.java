/*
 * Splash advert screen. It shows the image stored under Hawk "adPath" and counts down 5 seconds in
 * tvTime, then routes on through openNextActivity. Tapping tvTime skips the wait. Tapping the
 * image opens HomeActivity with the intent's "data" passed on as "content". Both paths dispose of
 * the countdown so that its completion does not open a second screen. The back button is ignored.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.net.BaseDataObserver;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityAdvertBinding;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdvertActivity extends BaseLoginActivity {
    private ActivityAdvertBinding binding;
    Disposable countdownDisposable = null ;
    @Override
    public void initView() {
        super.initView();
        binding= DataBindingUtil.setContentView(activity, R.layout.activity_advert);
        Glide.with(activity).load(Hawk.get("adPath", "")).into(binding.image);

        ImmersionBar.with(this).fitsSystemWindows(false).init();

        String data = getIntent().getStringExtra("data");
        RxUtil.countdown(this,5)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataObserver<Long>() {
                    @Override
                    public void onDataNext(Long aLong) {
                        // Each value the countdown emits is shown as the seconds left, followed by
                        // the skip hint.
                        binding.tvTime.setText(aLong+"s点击跳过");

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept so that a skip or an image tap can stop the
                        // countdown before onComplete fires.
                        countdownDisposable =d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // openNextActivity also finishes this screen.
                        openNextActivity();
                    }
                });

        // throttleFirst passes the first tap and drops any further taps within the next second.
        RxView.clicks(binding.tvTime).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BaseDataObserver<Object>() {
                    @Override
                    public void onDataNext(Object o) {
                        // Disposing first stops onComplete from calling openNextActivity a second
                        // time.
                        countdownDisposable.dispose();
                        countdownDisposable = null;
                        openNextActivity();
                    }
                });

        binding.image.setOnClickListener(view->{

            Intent mainIntent = new Intent(activity, HomeActivity.class);
            mainIntent.putExtra("content",data);
            startActivity(mainIntent);
            // Null after a tvTime skip, hence the check.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            finish();
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // countdownDisposable is already null after a skip, hence the check.
        if ((countdownDisposable!=null)&&!countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
            countdownDisposable=null;
        }

    }

    /**
     * Left empty so that Back cannot leave the advert before the countdown or a tap moves on.
     */
    @Override
    public void onBackPressed() {
    }
}
