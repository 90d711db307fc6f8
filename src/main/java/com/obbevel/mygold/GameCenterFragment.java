/*
 * Fills a screen with two server-fed blocks: a list of game tasks and, above it, the play-time
 * reward tiers for today. onCreateView inflates the layout, binds the adapter and calls refresh,
 * which starts the two requests independently, so either block may fill first. Tapping a task row
 * or its button turns the task into an ActionEvent on EventBus. Tapping an enabled tier button
 * posts a claim, and the reply both shows the amount in a toast and redraws the tiers from the
 * state it returns. The views and adapter are fields the callbacks share, so refresh must not run
 * before onCreateView has set them.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.GamesServiceBackend;
import com.obbevel.mygold.service.TasksServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Game centre: the play-time rewards of today (claimable tiers) above the list of game tasks.
 * A game row posts its task action, which the main screen routes like any other task.
 * The back view (money_income_back) stays hidden unless a hosting activity shows it.
 */
public class GameCenterFragment extends BaseFragment implements Refreshable {
    public View rootView;
    public LinearLayout tiersLayout;
    public QuickAdapter adapter;

    /**
     * One game task per row; a null desc, coin or button text shows as an empty string, while the
     * title is set as it comes.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<TasksServiceBackend.Task, BaseViewHolder> {
        public QuickAdapter() {
            // Starts with no data; loadGames supplies the rows through setNewData.
            super(R.layout.list_item_game_center, null);
        }

        @Override
        public void convert(BaseViewHolder holder, TasksServiceBackend.Task task) {
            holder.setText(R.id.name, task.title);
            holder.setText(R.id.desc, Strings.nullToEmpty(task.desc));
            holder.setText(R.id.reward, Strings.nullToEmpty(task.coin));
            holder.setText(R.id.button, Strings.nullToEmpty(task.button));
            // Registering the button as a child view sends its taps to the child-click listener
            // set in onCreateView rather than only the row click.
            holder.addOnClickListener(R.id.button);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_center, container, false);
        tiersLayout = rootView.findViewById(R.id.game_tiers);
        RecyclerView list = rootView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickAdapter();
        adapter.bindToRecyclerView(list);
        // Row taps and button taps both end in openTask, so the two behave the same; openTask
        // ignores a null task.
        adapter.setOnItemClickListener((a, view, position) -> openTask(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> openTask(adapter.getItem(position)));
        // Both blocks load as soon as the views exist, so a new fragment needs no separate refresh
        // call from its host.
        refresh();
        return rootView;
    }

    public final void openTask(TasksServiceBackend.Task task) {
        // A task with a null or empty action does nothing; otherwise its action and two parameters
        // go out for MainActivityV2.onAction to route.
        if (task != null && !Strings.isNullOrEmpty(task.action)) {
            EventBus.getDefault().post(new ActionEvent(task.action, task.param0, task.param1));
        }
    }

    @Override
    public void refresh() {
        // The two loads are separate requests and neither waits for the other.
        loadGames();
        loadTiers();
    }

    public final void loadGames() {
        ApiClient.getRetrofit().create(TasksServiceBackend.class).getGameCenterTasks()
                .enqueue(new ApiCallback<TasksServiceBackend.TasksResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<TasksServiceBackend.TasksResponse> call, Response<TasksServiceBackend.TasksResponse> response) {
                        // A successful reply with a null body counts as an error: the previous
                        // rows stay and only a toast with the HTTP message appears.
                        if (response.isSuccessful() && response.body() != null) {
                            adapter.setNewData(response.body().tasks);
                        } else {
                            ToastUtils.show(getActivity(), "网络异常：" + response.message());
                        }
                    }
                });
    }

    /**
     * The tiers need a logged-in user; without one the block stays hidden.
     */
    public final void loadTiers() {
        ApiClient.getRetrofit().create(GamesServiceBackend.class).getTasks()
                .enqueue(new ApiCallback<GamesServiceBackend.TasksResponse>(getActivity()) {
                    @Override
                    public void onResponse(Call<GamesServiceBackend.TasksResponse> call, Response<GamesServiceBackend.TasksResponse> response) {
                        // A non-success reply, or one with no body, hides the tier block rather
                        // than leaving old tiers on screen.
                        if (response.isSuccessful() && response.body() != null) {
                            showTiers(response.body());
                        } else {
                            tiersLayout.setVisibility(View.GONE);
                        }
                    }

                    // A network failure hides the block too, the same as an error reply.
                    @Override
                    public void onFailure(Call<GamesServiceBackend.TasksResponse> call, Throwable t) {
                        tiersLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * status 0: not reached yet, 1: ready to claim, 2: claimed.
     */
    public final void showTiers(GamesServiceBackend.TasksResponse res) {
        // The reply can arrive after the fragment has left its activity or before its views exist;
        // then nothing is drawn.
        if (getActivity() == null || rootView == null) {
            return;
        }
        tiersLayout.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.game_title)).setText(Strings.nullToEmpty(res.title));
        ((TextView) rootView.findViewById(R.id.game_desc)).setText(Strings.nullToEmpty(res.desc));
        ViewGroup rows = rootView.findViewById(R.id.game_tier_rows);
        // Rows are rebuilt from scratch, so a redraw after a claim replaces the old rows instead
        // of adding to them; a null progress list leaves the title and description shown with no
        // rows.
        rows.removeAllViews();
        if (res.progress == null) {
            return;
        }
        for (int i = 0; i < res.progress.size(); i++) {
            GamesServiceBackend.State state = res.progress.get(i);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_game_tier, rows, false);
            ((TextView) row.findViewById(R.id.name)).setText(state.name);
            ((TextView) row.findViewById(R.id.reward)).setText(state.reward);
            TextView button = row.findViewById(R.id.button);
            // Only status 1 gives an enabled button. Status 2 shows the claimed text, and 0 or any
            // other value shows the not-finished text, both disabled.
            button.setText(state.status == 1 ? "领取" : state.status == 2 ? "已领取" : "未完成");
            button.setEnabled(state.status == 1);
            // The id sent when claiming is the tier's position in progress, not a field of the
            // state: the third row claims with id 2.
            final int id = i;
            button.setOnClickListener(v -> claimReward(id));
            rows.addView(row);
        }
    }

    /**
     * On success the toast shows the granted amount. The tiers are redrawn from the reply only
     * when it carries them; otherwise the rows on screen stay as they were.
     */
    public final void claimReward(int id) {
        GamesServiceBackend.GetRewardReq req = new GamesServiceBackend.GetRewardReq();
        req.id = id;
        ApiClient.getRetrofit().create(GamesServiceBackend.class).getReward(req)
                .enqueue(new ApiCallback<GamesServiceBackend.GetRewardRes>(getActivity()) {
                    @Override
                    public void onResponse(Call<GamesServiceBackend.GetRewardRes> call, Response<GamesServiceBackend.GetRewardRes> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            ToastUtils.show(getActivity(), "领取成功 +" + response.body().amount + "金币");
                            if (response.body().tasks != null) {
                                showTiers(response.body().tasks);
                            }
                        } else {
                            ToastUtils.show(getActivity(), "领取失败：" + response.message());
                        }
                    }
                });
    }
}
