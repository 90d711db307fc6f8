/*
 * Shows the backend's search words in a two-column grid under a header with reward, description
 * and progress. Tapping a word opens SearchTaskWebActivity with that word's url, note, word and
 * interval. loadTaskInfo is called with reload=true in onCreate and on a title tap, and with false
 * in every onResume. A first launch therefore sends two requests, and coming back from a task
 * refreshes the progress.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.service.SearchTaskServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchTasksActivity extends BaseActivity {

    /**
     * Kept as a field so loadTaskInfo can feed it new data and read its item count.
     */
    public QuickAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tasks);

        findViewById(R.id.money_income_back).setOnClickListener(v -> {
            Tracker.onClick(v);
            report("click", "close", null);
            finish();
        });

        // Tapping the title forces a reload, the same as the first load.
        findViewById(R.id.world_title).setOnClickListener(v -> {
            Tracker.onClick(v);
            report("click", "reload", null);
            loadTaskInfo(true);
        });

        // Starts with no data; rows appear only after a successful response.
        adapter = new QuickAdapter(null);
        RecyclerView logsView = findViewById(R.id.logs);
        logsView.setLayoutManager(new GridLayoutManager(this, 2));
        logsView.setAdapter(adapter);
        recyclerView = logsView;

        adapter.setOnItemClickListener((adapter, view, position) -> {
            SearchTaskServiceBackend.SearchWord si = ((SearchTaskServiceBackend.SearchWord) adapter.getItem(position));
            // nullToEmpty is needed because Guava's ImmutableMap rejects null values.
            report("OnItemClick", "", ImmutableMap.of("word", Strings.nullToEmpty(si.word), "url", Strings.nullToEmpty(si.url)));

            Intent intent = new Intent(SearchTasksActivity.this, SearchTaskWebActivity.class);
            intent.putExtra("url", si.url);
            intent.putExtra("note", si.note);
            intent.putExtra("word", si.word);
            // The interval goes across in seconds. No "title" extra is set, so the web screen's
            // header stays empty until the page reports a title.
            intent.putExtra("interval", si.interval);
            SearchTasksActivity.this.startActivity(intent);
        });

        loadTaskInfo(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTaskInfo(false);
    }

    /**
     * The boolean is sent as 1 or 0.
     */
    public final void loadTaskInfo(boolean reload) {
        ApiClient.getRetrofit().create(SearchTaskServiceBackend.class).getTaskInfo(reload ? 1 : 0).enqueue(new ApiCallback<SearchTaskServiceBackend.TaskInfo>(this) {
            @Override
            public void onFailure(Call<SearchTaskServiceBackend.TaskInfo> call, Throwable t) {
                // On a network failure the toast and log are the only effects; the header and list
                // stay unchanged.
                ToastUtils.show(SearchTasksActivity.this, "网络异常：" + t.getMessage());

                Logger.e("SearchTasksActivity loadData failed2,%s", t.getMessage());
            }

            @Override
            public void onResponse(Call<SearchTaskServiceBackend.TaskInfo> call, Response<SearchTaskServiceBackend.TaskInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SearchTaskServiceBackend.TaskInfo info = response.body();

                    ((TextView)findViewById(R.id.coin_note)).setText(info.reward);
                    ((TextView)findViewById(R.id.desc)).setText(Html.fromHtml(Strings.nullToEmpty(info.desc)));
                    ((ProgressBar)findViewById(R.id.progress)).setProgress(info.progress);
                    ((TextView)findViewById(R.id.progress_text)).setText(Html.fromHtml(Strings.nullToEmpty(info.progressText)));
                    // A null or empty word list leaves the old rows in place instead of clearing
                    // them.
                    if (info.words != null && !info.words.isEmpty())
                        adapter.setNewData(info.words);
                } else {
                    ToastUtils.show(getApplicationContext(), "网络异常：" + response.message());
                    Logger.e("SearchTasksActivity loadData failed1,%s", response.message());
                }

                // Runs after both success and error responses; INVISIBLE hides an empty grid while
                // keeping its space in the layout.
                recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Binds each SearchWord to the item_search_word row layout.
     */
    public final class QuickAdapter extends BaseQuickAdapter<SearchTaskServiceBackend.SearchWord, BaseViewHolder> {
        public QuickAdapter(List<SearchTaskServiceBackend.SearchWord> data) {
            super(R.layout.item_search_word, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SearchTaskServiceBackend.SearchWord item) {
            // Both branches set the flag view and the text color, because recycled holders would
            // otherwise keep the previous row's styling. Flag 1 shows the marker and the main
            // color.
            if (item.flag == 1) {
                helper.setVisible(R.id.flag, true);
                helper.setTextColor(butterknife.R.id.text, getResources().getColor(R.color.main_color));
            } else {
                helper.setGone(R.id.flag, false);
                helper.setTextColor(butterknife.R.id.text, getResources().getColor(R.color.textNormal));
            }
            helper.setText(butterknife.R.id.text, item.word);
        }
    }


}
