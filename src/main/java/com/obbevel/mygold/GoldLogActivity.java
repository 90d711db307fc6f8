/*
 * Shows the user's gold records as a paged list, and each row shows the signed amount, the
 * creation time and the description of one order. onCreate wires a close button, the list and its
 * adapter, then fires a first request for 20 orders that replaces the adapter's data. Later pages
 * come from the adapter's load-more listener, which appends each page after the rows already
 * shown. Both request paths show a toast and log on failure.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.service.GoldsServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoldLogActivity extends BaseActivity {
    /**
     * Shared by the load-more callback and the first-page callback, so both read and change the
     * same row list.
     */
    public QuickAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_log);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click and sends a close report before the activity finishes.
                Tracker.onClick(v);
                report("click", "close", null);
                finish();
            }
        });

        // Starts with no data, so the list stays empty until one of the two requests below
        // returns.
        adapter = new QuickAdapter(null);
        RecyclerView recyclerView = findViewById(R.id.logs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Only downward paging is used, so fetching at the top of the list is switched off.
        adapter.setUpFetchEnable(false);
        // The offset is the number of records loaded so far, so each page starts right after the rows already
        // shown. An empty or null body ends paging, and a failed call marks load-more as failed so
        // the user can retry.
        adapter.setOnLoadMoreListener(() -> ApiClient.getRetrofit().create(GoldsServiceBackend.class).getOrders(adapter.getData().size(), 20).enqueue(new ApiCallback<List<GoldsServiceBackend.Order>>(GoldLogActivity.this) {
            @Override
            public void onFailure(Call<List<GoldsServiceBackend.Order>> call, Throwable t) {
                adapter.loadMoreFail();
                ToastUtils.show(GoldLogActivity.this, "网络异常：" + t.getMessage());
                Logger.e("GoldsServiceBackend getOrders failed2,%s", t.getMessage());
            }

            @Override
            public void onResponse(Call<List<GoldsServiceBackend.Order>> call, Response<List<GoldsServiceBackend.Order>> response) {
                // A non-2xx status counts as a failure just like a transport error, so the user
                // can retry the page.
                if (!response.isSuccessful()) {
                    adapter.loadMoreFail();
                    ToastUtils.show(getApplicationContext(), "网络异常：" + response.message());
                    Logger.e("GoldsServiceBackend getAccountInfo failed1,%s", response.message());
                } else {
                    if (response.body() == null || response.body().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        // Appending grows the next offset. After 20 rows the next request asks
                        // from 20, and after 15 more it asks from 35.
                        adapter.addData(response.body());
                        adapter.loadMoreComplete();
                    }
                }
            }
        }), recyclerView);

        // The first page is requested once, at creation, with 20 rows and the adapter's current
        // item count as the offset.
        ApiClient.getRetrofit().create(GoldsServiceBackend.class).getOrders(adapter.getItemCount(), 20).enqueue(new ApiCallback<List<GoldsServiceBackend.Order>>(this) {
            @Override
            public void onFailure(Call<List<GoldsServiceBackend.Order>> call, Throwable t) {
                // Unlike load-more, a failed first load only toasts and logs, and it leaves the
                // adapter's paging state as it is.
                ToastUtils.show(GoldLogActivity.this, "网络异常：" + t.getMessage());
                Logger.e("GoldsServiceBackend getOrders failed2,%s", t.getMessage());
            }

            @Override
            public void onResponse(Call<List<GoldsServiceBackend.Order>> call, Response<List<GoldsServiceBackend.Order>> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(GoldLogActivity.this, "网络异常：" + response.message());
                    Logger.e("GoldsServiceBackend getAccountInfo failed1,%s", response.message());
                } else {
                    // The whole list is replaced by the first page rather than appended to.
                    adapter.setNewData(response.body());
                }
            }
        });
    }

    /**
     * Binds each order to one gold_log_item row.
     */
    public final class QuickAdapter extends BaseQuickAdapter<GoldsServiceBackend.Order, BaseViewHolder> {
        public QuickAdapter(List<GoldsServiceBackend.Order> data) {
            super(R.layout.gold_log_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GoldsServiceBackend.Order item) {
            // %+d always prints a sign, so 50 shows as "+50", -30 as "-30" and 0 as "+0".
            helper.setText(R.id.amount, String.format("%+d", item.amount));
            helper.setText(R.id.date, item.createdTime);
            helper.setText(R.id.desc, item.desc);
        }
    }
}
