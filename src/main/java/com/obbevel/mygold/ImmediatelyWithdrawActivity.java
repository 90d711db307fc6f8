/*
 * Shows a paged log of withdrawal orders, together with the account name, balance and note taken
 * from the same response. onCreate wires a RecyclerView to QuickAdapter and requests the first
 * page. The adapter's load-more listener then calls loadOrders(true) for each following page. Each
 * request asks for 20 orders starting at the number already shown, and every successful response
 * also refreshes the header fields.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.service.GoldsServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ImmediatelyWithdrawActivity extends BaseActivity {
    public RecyclerView logList;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediately_withdraw_log);
        findViewById(R.id.money_income_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                report("click", "close", null);

                finish();
            }
        });

        // Starts with no data; the first successful page supplies the list through setNewData.
        adapter = new QuickAdapter(null);

        logList = (RecyclerView)findViewById(R.id.logs);
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setAdapter(adapter);

        // Fetching at the top is turned off; only loading more at the bottom is used.
        adapter.setUpFetchEnable(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadOrders(true);
            }
        }, logList);

        loadOrders(false);
    }

    /**
     * Fetches one page. A first load starts at offset 0 and replaces the list. A load-more starts
     * at the current item count and appends; for example, after two full pages of 20 the offset is
     * 40.
     */
    public final void loadOrders(boolean loadMore) {

        Integer offset = loadMore ? adapter.getData().size() : 0;

        ApiCallback cb = new ApiCallback<GoldsServiceBackend.GetOrdersV2Res>(this) {
            @Override
            public void onFailure(Call<GoldsServiceBackend.GetOrdersV2Res> call, Throwable t) {

                // Ends the pending load-more in the failed state so the adapter does not stay in
                // its loading state.
                if (loadMore) {
                    adapter.loadMoreFail();
                }

                ToastUtils.show(ImmediatelyWithdrawActivity.this, "网络异常：" + t.getMessage());

                com.orhanobut.logger.Logger.e("GoldsServiceBackend getOrders failed2,%s", t.getMessage());
            }

            @Override
            public void onResponse(Call<GoldsServiceBackend.GetOrdersV2Res> call, Response<GoldsServiceBackend.GetOrdersV2Res> response) {

                // A successful status with a null body is handled the same way as an HTTP error.
                if (!response.isSuccessful() || response.body() == null) {
                    if (loadMore) {
                        adapter.loadMoreFail();
                    }

                    ToastUtils.show(getApplicationContext(), "网络异常：" + response.message());
                    com.orhanobut.logger.Logger.e("GoldsServiceBackend getAccountInfo failed1,%s", response.message());

                } else {
                    GoldsServiceBackend.GetOrdersV2Res getOrdersV2Res = response.body();

                    TextView name = ImmediatelyWithdrawActivity.this.findViewById(R.id.name);
                    name.setText(Strings.nullToEmpty(getOrdersV2Res.name));

                    TextView balance = ImmediatelyWithdrawActivity.this.findViewById(R.id.balance);
                    balance.setText(getOrdersV2Res.balance);

                    TextView note = ImmediatelyWithdrawActivity.this.findViewById(R.id.note);
                    note.setText(getOrdersV2Res.note);

                    List<GoldsServiceBackend.Order> orders = getOrdersV2Res.orders;
                    // An empty page ends paging when loading more; on a first load it leaves the
                    // list as it is.
                    if (orders == null || orders.isEmpty()) {
                        if (loadMore) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        if (loadMore) {
                            adapter.addData(orders);
                        } else {
                            adapter.setNewData(orders);
                        }
                        if (loadMore) {
                            adapter.loadMoreComplete();
                        }
                    }

                }
                // Runs after both the success and the error paths, so the list is hidden whenever
                // the adapter has no items.
                logList.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };

        ApiClient.getRetrofit()
                .create(GoldsServiceBackend.class)
                .getOrdersV2(offset, 20, "xianwan")
                .enqueue(cb);
    }

    public QuickAdapter adapter;

    /**
     * Binds one order to each row of the log.
     */
    public final class QuickAdapter extends BaseQuickAdapter<GoldsServiceBackend.Order, BaseViewHolder> {

        public QuickAdapter(List<GoldsServiceBackend.Order> data) {
            super(R.layout.immediately_withdraw_log_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GoldsServiceBackend.Order item) {
            // An amount containing a minus sign, such as -10, gets the main colour; any other
            // amount, including a null one, gets the second colour.
            if (item.amountText != null && item.amountText.contains("-")) {
                helper.setTextColor(R.id.amount, getResources().getColor(R.color.main_color));
            } else {
                helper.setTextColor(R.id.amount, getResources().getColor(R.color.color_ffd9ab00));
            }
            helper.setText(R.id.amount, Strings.nullToEmpty(item.amountText));
            helper.setText(R.id.date, item.createdTime);
            helper.setText(R.id.desc, item.desc);
        }
    }
}
