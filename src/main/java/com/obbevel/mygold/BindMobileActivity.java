/*
 * Screen where the user binds a phone number by requesting an SMS code and submitting it together
 * with the number. The get-code button starts a 60-second countdown driven by onTimer, which
 * reschedules itself once a second through the button's postDelayed and re-enables the button at
 * zero. Both the send-code and bind requests go through Retrofit with ApiCallback, and a
 * successful bind closes the screen. Reporting, referrer tagging and touch collection come from
 * BaseActivity.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.obbevel.mygold.service.UsersServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BindMobileActivity extends BaseActivity {
    /**
     * Set to 60 on each accepted get-code tap and decremented once per onTimer tick.
     */
    public int secondsLeft = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                report("click", "close", null);
                finish();
            }
        });

        findViewById(R.id.user_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "userpolicy", null);
                Intent intent = new Intent(BindMobileActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.site.example/html/user-policy.html");
                // Goes through BaseActivity.startActivity, so WebActivity receives this class as
                // its referrer.
                startActivity(intent);
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "privacypolicy", null);
                Intent intent = new Intent(BindMobileActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.site.example/html/privacy-policy.html");
                startActivity(intent);
            }
        });

        TextView getCode = findViewById(R.id.getcode);

        getCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String phone = String.valueOf(((EditText)findViewById(R.id.mobile)).getText());
                // Only length is checked: a 10-character entry is rejected, and any 11 or more
                // characters are accepted.
                if (phone.length() < 11) {
                    ToastUtils.show(BindMobileActivity.this, "请输入正确的手机号");
                    return;
                }

                // The button is disabled and the countdown starts before the request is sent, so
                // it runs whether or not the request succeeds.
                getCode.setEnabled(false);
                getCode.setText("60秒后重试");

                secondsLeft = 60;
                // The first tick comes after one second; the button is enabled again about 60
                // seconds later.
                getCode.postDelayed(BindMobileActivity.this::onTimer, 1000);

                WaitDialog.show(BindMobileActivity.this, "...");
                ApiClient.getRetrofit().create(UsersServiceBackend.class)
                        .sendCode(new UsersServiceBackend.SendCodeRequest(phone))
                        .enqueue(new ApiCallback<UsersServiceBackend.BindMobileResponse>(BindMobileActivity.this) {
                            @Override
                            public void onFailure(Call<UsersServiceBackend.BindMobileResponse> call, Throwable t) {
                                TipDialog.dismiss();
                                ToastUtils.show(BindMobileActivity.this, "网络异常, 请稍后再试");
                            }

                            @Override
                            public void onResponse(Call<UsersServiceBackend.BindMobileResponse> call, Response<UsersServiceBackend.BindMobileResponse> response) {
                                TipDialog.dismiss();
                                if (!response.isSuccessful() || response.body() == null) {
                                    ToastUtils.show(BindMobileActivity.this, "网络异常, 请稍后再试");
                                } else {
                                    // With a successful HTTP reply, the body's success flag
                                    // decides between the code-sent toast and the server's own
                                    // message.
                                    if (response.body().success) {
                                        ToastUtils.show(BindMobileActivity.this, "获取验证码成功，请查看手机短信");
                                    } else {
                                        ToastUtils.show(BindMobileActivity.this, response.body().message);
                                    }
                                }
                            }
                        });
                TipDialog.dismiss();
            }
        });

        TextView loginButton = findViewById(R.id.login);
        // Focus goes to the login button, and the soft keyboard request is delayed 300 ms so it
        // runs after the view is attached.
        loginButton.requestFocus();
        loginButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(loginButton, 0);
            }
        }, 300);

        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String phone = String.valueOf(((EditText)findViewById(R.id.mobile)).getText());
                if (phone.length() < 11) {
                    ToastUtils.show(BindMobileActivity.this, "请输入正确的手机号");
                    return;
                }

                String code = String.valueOf(((EditText)findViewById(R.id.code)).getText());
                // The code must have at least 4 characters; its content is not checked here.
                if (code.length() < 4) {
                    ToastUtils.show(BindMobileActivity.this, "请输入验证码");
                    return;
                }

                WaitDialog.show(BindMobileActivity.this, "...");
                ApiClient.getRetrofit().create(UsersServiceBackend.class)
                        .bindMobile(new UsersServiceBackend.BindMobileRequest(phone, code))
                        .enqueue(new ApiCallback<UsersServiceBackend.BindMobileResponse>(BindMobileActivity.this) {
                    @Override
                    public void onFailure(Call<UsersServiceBackend.BindMobileResponse> call, Throwable t) {
                        TipDialog.dismiss();
                        ToastUtils.show(BindMobileActivity.this, "网络异常, 请稍后再试");
                    }

                    @Override
                    public void onResponse(Call<UsersServiceBackend.BindMobileResponse> call, Response<UsersServiceBackend.BindMobileResponse> response) {
                        TipDialog.dismiss();
                        if (!response.isSuccessful() || response.body() == null) {
                            ToastUtils.show(BindMobileActivity.this, "网络异常, 请稍后再试");
                        } else {
                            // On a successful bind the screen closes, returning the user to the
                            // screen that opened it.
                            if (response.body().success) {
                                ToastUtils.show(BindMobileActivity.this, "绑定成功");
                                finish();
                            } else {
                                ToastUtils.show(BindMobileActivity.this, response.body().message);
                            }
                        }
                    }
                });
                TipDialog.dismiss();
            }
        });
    }

    public void onTimer() {
        // Stops the chain once the activity is closing, so no view is updated after it is gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        TextView getCode = findViewById(R.id.getcode);
        secondsLeft--;
        // Trace: the first tick takes 60 to 59 and shows "59秒后重试"; the tick that reaches 0
        // restores the label and enables the button.
        if (secondsLeft > 0) {
            getCode.setText(secondsLeft + "秒后重试");
            getCode.postDelayed(this::onTimer, 1000);
        } else {
            getCode.setText("获取验证码");
            getCode.setEnabled(true);
        }
    }
}
