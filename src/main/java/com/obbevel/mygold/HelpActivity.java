/*
 * Help and account screen: it lists FAQ questions fetched from the backend, shows the answer in a
 * dialog when a question is tapped, and opens the user and privacy policies in a web screen. The
 * toolbar closes it. The exit button clears the stored token, uid and push flag after
 * confirmation. The delete button asks the backend to remove the account and leaves the outcome to
 * LogoutCallback. FaqAdapter owns the displayed list, and the fetch callback replaces its contents
 * and then notifies it, so rows appear only after the response arrives.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.igexin.sdk.PushManager;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FaqsServiceBackend;
import com.obbevel.mygold.service.UsersServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HelpActivity extends BaseActivity  {

    /**
     * Click listener of the account-deletion button; LogoutCallback reaches this screen through it
     * to show its toasts and close the screen.
     */
    public abstract class LogoutListener extends DebouncingOnClickListener {
        /**
         * Gives code that holds only this listener a way back to the enclosing screen instance.
         */
        public HelpActivity getHelpActivity() {
            return HelpActivity.this;
        }
    }

    /**
     * ListView adapter over its own copy of the FAQ list; each row shows only the question, and a
     * tap opens the answer.
     */
    static public final class FaqAdapter extends BaseAdapter
    {
        public ArrayList<FaqsServiceBackend.Faq> faqs = null;
        public LayoutInflater inflater = null;

        public HelpActivity activity;

        /**
         * Binds this adapter and its tap handler to the list; the tap position indexes faqs
         * directly, which matches the rows because getView reads the same index.
         */
        public void attachTo(Context context, ListView listView) {
            listView.setAdapter(this);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the click to the analytics tracker before handling it.
                    Tracker.onItemClick(parent, view, position, id);

                    FaqsServiceBackend.Faq faq = faqs.get(position);

                    MessageDialog
                            .show(activity, "提示", faq.answer);
                }
            });
        }

        /**
         * Starts with an empty list, so getCount is 0 until replaceFaqs fills it; the inflater is
         * taken from the activity.
         */
        public FaqAdapter(HelpActivity activity)
        {
            super();
            this.activity = activity;
            this.inflater = LayoutInflater.from(this.activity);
            this.faqs = new ArrayList<>();
        }

        @Override
        public int getCount()
        {
            return faqs.size();
        }

        @Override
        public Object getItem(int position)
        {
            return faqs.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Row ids are just positions, so they change whenever the list is replaced.
            return position;
        }

        /**
         * Clears first and then copies each item into the adapter's own list, so a second fetch
         * replaces rather than appends; the caller must call notifyDataSetChanged afterwards, as
         * the fetch callback does.
         */
        public void replaceFaqs(List<FaqsServiceBackend.Faq> faqs) {
            this.faqs.clear();

            for (FaqsServiceBackend.Faq faq : faqs) {
                this.faqs.add(faq);
            }
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when the list offers one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView =  inflater.inflate(R.layout.faq_item, null);
            }

            FaqsServiceBackend.Faq faq = faqs.get(position);
            TextView questionView = convertView.findViewById(R.id.question);
            questionView.setText(faq.question);

            return convertView;
        }
    }

    public FaqAdapter faqAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        faqAdapter = new FaqAdapter(this);

        ListView faqs = findViewById(R.id.faqs);
        faqAdapter.attachTo(this, faqs);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                report("click", "close", null);

                finish();
            }
        });

        TextView version = (TextView)findViewById(R.id.version);
        version.setText("版本号: v1.0.1.210318");

        findViewById(R.id.user_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                report("click", "userpolicy", null);

                Intent intent = new Intent(HelpActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.vendor.example/html/user-policy.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                report("click", "privacypolicy", null);

                Intent intent = new Intent(HelpActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.vendor.example/html/privacy-policy.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.exit).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MessageDialog dialog = com.kongzue.dialog.v3.MessageDialog
                        .show(HelpActivity.this, "是否退出登录", "请确认是否退出登录，退出不会删除任何数据，下次登录依然可以使用本帐号", "确认", "取消");
                                dialog.setOnOkButtonClickListener((dialog1, v1) -> {
                                    // Logout only clears local credentials and turns push off; no
                                    // server request is made here.
                                    AppServer.setToken("");

                                    // The uid is read before it is cleared because unbinding the
                                    // push alias needs the old value.
                                    String uid = AppServer.getUid();

                                    AppServer.setUid("");
                                    AppServer.setPush(false);

                                    // Any error from the push SDK is swallowed, so the screen
                                    // still finishes after the local logout.
                                    try {
                                        PushManager.getInstance().unBindAlias(HelpActivity.this, uid, false);
                                    } catch (Throwable t)
                                    {
                                    }

                                    finish();
                                    return false;
                                });
                                dialog.setOnCancelButtonClickListener((dialog1, v1) -> false);
            }
        });

        // The device-login entry becomes visible for only one distribution channel; its click
        // handler below is attached either way.
        if ("baidu".equals(DeviceInfo.getChannelName(this))) {
            findViewById(R.id.loginDevice).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.loginDevice).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginWithDevice();
            }
        });

        findViewById(R.id.delete).setOnClickListener(new LogoutListener() {
            @Override
            public void doClick(View v) {

                MessageDialog dialog = com.kongzue.dialog.v3.MessageDialog
                        .show(HelpActivity.this, "确认是否注销帐号", "注销后帐号相关数据将被永久删除，且无法恢复，包括但不限于:\n"
                                + " 1. 帐号上所有未提现金币将被永久清零\n"
                                + " 2. 收藏、评论、关注等数据将被永久删除\n"
                                + " 3. 同一微信帐号6个月内无法再次注册", "确认永久删除", "取消");
                dialog.setOnOkButtonClickListener((dialog1, v1) -> {

                    // Success or failure of the deletion request is handled by LogoutCallback,
                    // which receives both this listener and the screen.
                    ApiClient.getRetrofit()
                            .create(UsersServiceBackend.class).deleteUser()
                            .enqueue(new LogoutCallback(this, HelpActivity.this)
                                         );

                    return false;
                });
                dialog.setOnCancelButtonClickListener((dialog1, v1) -> {
                    return false;
                });
            }
        });

        // FAQ list is only fetched when the flag is not set
        if (!ConstantHolder.trueValue) {
            final ApiCallback<List<FaqsServiceBackend.Faq>> callback = new ApiCallback<List<FaqsServiceBackend.Faq>>(this) {
                @Override
                public void onFailure(Call<List<FaqsServiceBackend.Faq>> call, Throwable t) {

                    com.orhanobut.logger.Logger.e("FaqsServiceBackend getFaqs failed2,%s", t.getMessage());
                }

                @Override
                public void onResponse(Call<List<FaqsServiceBackend.Faq>> call, Response<List<FaqsServiceBackend.Faq>> response) {

                    // On an HTTP error the list stays as it was and only a log entry is written.
                    if (!response.isSuccessful()) {
                        com.orhanobut.logger.Logger.e("FaqsServiceBackend getFaqs failed1,%s", response.message());
                        return;
                    }

                    // Retrofit on Android delivers this callback on the main thread, so the
                    // adapter can be updated and notified directly.
                    faqAdapter.replaceFaqs(response.body());
                    faqAdapter.notifyDataSetChanged();
                }
            };

            // The request is asynchronous, so onCreate returns before the list is filled.
            ApiClient.getRetrofit()
                    .create(FaqsServiceBackend.class)
                    .getFaqs().enqueue(callback);
        }
    }
}
