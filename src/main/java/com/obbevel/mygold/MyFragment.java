/*
 * Shows the user's task list in a RecyclerView with a profile header and a footer, and turns taps
 * on task rows into network calls, file downloads, reward ads, or ActionEvents posted on EventBus.
 * refresh() drives the data path: it loads the quick-earn game list into the shared games field,
 * then fetches the task list, which handleTasksResponse filters, groups and prefixes with
 * synthetic header rows. QuickAdapter then binds each row according to its type string. Reward
 * requests (task, red packet, sign-in) call refresh() on success and open a reward dialog, and
 * in-flight Retrofit calls are kept in fields so onDestroyView can cancel them.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Iterators;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.ad.TuiaAd;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.CalendarEvent;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.DuoyuServiceBackend;
import com.obbevel.mygold.service.TasksServiceBackend;
import com.obbevel.mygold.service.XianwanServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.ui.LightningImageView;
import com.obbevel.mygold.ui.SubTasksRecyclerView;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.MarketUtils;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.utils.UrlOpener;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements Refreshable so other code can reload the list. refresh() also runs when the fragment
 * becomes visible, on start, after LoginEvent, CalendarEvent or TuiaAd.CloseResult, and after a
 * successful reward, sign-in or red-packet request.
 */
public class MyFragment extends BaseFragment implements Refreshable {
    public View rootView;
    public RecyclerView recyclerView;
    public QuickAdapter adapter;
    public View headerView;
    /**
     * Set together with notifyMessage by handleEvent; true makes handleEvent request a "notify"
     * reward for the user who is logged in.
     */
    public boolean notifyEnabled = false;
    public String notifyMessage;
    /**
     * Last task-list request. onStart inspects it before refreshing, and onDestroyView cancels it.
     */
    public Call<TasksServiceBackend.TasksResponse> tasksCall;
    public Call<TasksServiceBackend.SignInResponse> signInCall;
    public Call<TasksServiceBackend.SignInResponse> pendingSignInCall;
    public Call<TasksServiceBackend.TuiaResponse> tuiaCall;
    /**
     * Shared by requestTaskReward and requestRedPacketReward, so starting either kind of claim
     * cancels a pending claim of the other kind.
     */
    public Call<TasksServiceBackend.TaskRewardRes> taskRewardCall;
    public Call<XianwanServiceBackend.GetListRes> quickEarnCall;
    public Call<DuoyuServiceBackend.GetListRes> duoyuCall;
    /**
     * Raw item list from the last quick-earn response whose status was 0. It is replaced only on
     * such a response and kept as-is on failures.
     */
    public List<XianwanServiceBackend.AdItem> adItems;
    /**
     * Built from the same response as adItems and read by bindGames, which shows at most four
     * entries. It stays null until the first successful quick-earn response, and bindGames treats
     * null as empty.
     */
    public List<GameItem> games;

    /**
     * Row model for one quick-earn game slot, filled in fetchQuickEarnList. reward holds the
     * item's earnmoney with "元" appended, and adId is posted with the xianwan ActionEvent when the
     * slot is tapped.
     */
    public static class GameItem {
        public String name;
        public String imageUrl;
        public String reward;
        public String adId;
    }


    /**
     * Called from onResume and when the fragment is shown. A hidden fragment returns early so it
     * does not change the shared activity window, and clearing FLAG_FULLSCREEN makes the status
     * bar show again.
     */
    public void showStatusBar() {
        if (isHidden()) return;
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void handleEvent(Object header, Object fragmentCmd, Object content) {
        if (header != null) {
            notifyEnabled = (boolean)header;
            notifyMessage = (String)fragmentCmd;
            if (AppServer.hasBaseLogged() && !Strings.isNullOrEmpty(AppServer.getUid()) && notifyEnabled) {
                requestTaskReward("notify", notifyMessage, "", 0);
            }
        }

    }

    /**
     * The post*Event helpers broadcast an ActionEvent that names the action; the subscriber that
     * receives it performs the action, so these methods only announce the request.
     */
    public final void postBuyEvent() {
        EventBus.getDefault().post(new ActionEvent("buy"));
    }

    public final void postGuaEvent() {
        EventBus.getDefault().post(new ActionEvent("gua"));
    }

    public final void postVideoEvent() {
        EventBus.getDefault().post(new ActionEvent("video"));
    }

    public final void postWithdrawEvent() {
        EventBus.getDefault().post(new ActionEvent("withdraw"));
    }

    /**
     * Unlike the other helpers, this one carries the game's adId as the event's parameter so the
     * receiver knows which game was chosen.
     */
    public final void postXianwanEvent(String adId) {
        EventBus.getDefault().post(new ActionEvent("xianwan", adId));
    }

    /**
     * Starts a download of the URL in param0 to FileDownloader's default path for that URL;
     * bindDownloadButton and openTaskUrl compute the same path to find the file again. The MMKV
     * flag "d:"+param1 is written first so handleTasksResponse keeps showing this install task
     * even after MarketUtils reports the package.
     */
    public final void handleDownload(TasksServiceBackend.Task task) {
        MMKV.defaultMMKV().putBoolean("d:" + task.param1, true);
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(task.param0);
        downloadTask.setPath(FileDownloadUtils.getDefaultSaveFilePath(task.param0));
        downloadTask.setListener(new FileDownloadSampleListener() {
            @Override
            public void progress(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
                Logger.d("handleDownload %d, %d", soFarBytes, totalBytes);
                // Rows are located by their download URL. Position 1+index is used because the
                // header view occupies adapter position 0, and the guard skips the update when no
                // row matches.
                int index = Iterators.indexOf(adapter.getData().iterator(), input -> task.param0.equals(input.param0));
                if (index >= 0) {
                    // getViewByPosition returns null for rows that are off screen, in which case
                    // only the log line is written.
                    View vv = adapter.getViewByPosition(1 + index, R.id.button);
                    if (vv != null) {
                        TextView btn = (TextView)vv;
                        // The long cast keeps soFarBytes*100 from overflowing int for files over
                        // about 21 MB. For example, 512 of 2048 bytes gives 51200/2048 = 25, so
                        // the button reads "下载25%", and a zero total shows 0% instead of dividing
                        // by zero.
                        btn.setText( totalBytes == 0 ? "下载0%" : "下载" + ((long)soFarBytes) * 100L / totalBytes + "%" );
                    }
                }
            }

            @Override
            public void completed(BaseDownloadTask baseTask) {
                // Empty strings replace null params because ImmutableMap rejects null values.
                reportEvent("completed", "handleDownload", ImmutableMap.of("param0", Strings.nullToEmpty(task.param0), "param1", Strings.nullToEmpty(task.param1)));
                // Rebinds every row before the finished file is handed to openTaskUrl.
                adapter.notifyDataSetChanged();
                openTaskUrl(task);
            }

            @Override
            public void error(BaseDownloadTask baseTask, Throwable e) {
                reportEvent("error", "handleDownload", ImmutableMap.of("param0", Strings.nullToEmpty(task.param0),
                        "param1", Strings.nullToEmpty(task.param1),
                        "error", Strings.nullToEmpty(e.getMessage())));
            }

            @Override
            public void warn(BaseDownloadTask baseTask) {
                // warn is reported under the same "error" event name as error, but without a
                // message.
                reportEvent("error", "handleDownload", ImmutableMap.of("param0", Strings.nullToEmpty(task.param0),
                        "param1", Strings.nullToEmpty(task.param1)
                ));
            }

            @Override
            public void pending(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
                super.pending(baseTask, soFarBytes, totalBytes);
                Logger.d("pending %d, %d", soFarBytes, totalBytes);
                int index = Iterators.indexOf(adapter.getData().iterator(), input -> task.param0.equals(input.param0));
                adapter.notifyItemChanged(1 + index);
            }
        });
        // The task model is changed right after the start, so the row at once reads 0% and is
        // disabled. Because the item click handler returns for tasks whose enable is false,
        // further taps cannot start a second download of the same task.
        downloadTask.start();
        task.button = "下载0%";
        task.hot = false;
        task.enable = false;
        int index = Iterators.indexOf(adapter.getData().iterator(), input -> task.param0.equals(input.param0));
        adapter.notifyItemChanged(1 + index);
    }

    /**
     * The download-completed callback can arrive after the user has left, so the call does nothing
     * unless the context exists and the activity is neither finishing nor destroyed. The local
     * save path is parsed as a Uri and handed to UrlOpener.
     */
    public final void openTaskUrl(TasksServiceBackend.Task task) {
        if (getContext() != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            Uri uri = Uri.parse(FileDownloadUtils.getDefaultSaveFilePath(task.param0));
            UrlOpener.open(uri, getContext());
        }
    }

    /**
     * Reward can be requested twice. onAdClosed sends adOK=1 and a full close sends adOK=0.
     * Each request cancels any reward call still in flight.
     */
    public final void showRewardAd(TasksServiceBackend.Task task) {
        // Without a context there is no activity to host the ad, so nothing is shown and no reward
        // can be requested.
        if (getContext() == null) return;
        ToastUtils.show(getActivity(), "广告播完后发放金币", 0);
        RewardAdManager.show(getActivity(), "YOUR_REWARD_AD_PLACEMENT_ID", new RewardAd.RewardAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onAdClosed() {
                requestTaskReward(task.action, task.param0, task.param1, 1);
            }

            @Override
            public void onResult(boolean isSkipped) {
                // A skipped ad only shows a toast; no reward request is sent.
                if (!isSkipped) {
                    requestTaskReward(task.action, task.param0, task.param1, 0);
                } else {
                    ToastUtils.show(getActivity(), "跳过广告无法获得奖励");
                }
            }
        });
    }

    /**
     * Reusable form of the listener in showRewardAd, created by the item click handler for tasks
     * that are done and have requireAd set. Each call to requestTaskReward cancels the previous
     * taskRewardCall, so if onAdClosed and then onResult both fire, only the later request's
     * callback runs.
     */
    class TaskAdCallback implements RewardAd.RewardAdListener {
        private TasksServiceBackend.Task task;

        public TaskAdCallback(TasksServiceBackend.Task task) {
            this.task = task;
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onAdClosed() {
            requestTaskReward(task.action, task.param0, task.param1, 1);
        }

        @Override
        public void onResult(boolean isSkipped) {
            if (!isSkipped) {
                requestTaskReward(task.action, task.param0, task.param1, 0);
            } else {
                ToastUtils.show(getActivity(), "跳过广告无法获得奖励");
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Binds task rows. getDefItemViewType maps the type string to a view type,
     * onCreateDefViewHolder picks the layout for that view type, and convert fills the row. The
     * adapter also listens for taps inside v2 "top" rows. Adapter positions include the header
     * view, which is why the fragment adds 1 to data indices.
     */
    public final class QuickAdapter extends BaseQuickAdapter<TasksServiceBackend.Task, BaseViewHolder>
            implements SubTasksRecyclerView.OnTaskClickListener {

        public QuickAdapter(List<TasksServiceBackend.Task> data) {
            super(data);
        }

        @Override
        public void onTaskClick(TasksServiceBackend.SubTask task) {
            if (AppServer.hasBaseLogged() && !Strings.isNullOrEmpty(AppServer.getUid())) {
                reportEvent("OnSubTaskClick", task.action, ImmutableMap.of("param0", Strings.nullToEmpty(task.param0),
                        "param1", Strings.nullToEmpty(task.param1)));
                EventBus.getDefault().post(new ActionEvent(task.action, task.param0, task.param1));
            } else {
                EventBus.getDefault().post(new LoginRequiredEvent());
            }
        }


        @Override
        public void convert(BaseViewHolder holder, TasksServiceBackend.Task task) {
            if ("ad".equals(task.type)) {
                return;
            }

            if ("install".equals(task.type)) {
                bindDownloadButton(holder, task);
            }

            if ("header".equals(task.type)) {
                if (Strings.isNullOrEmpty(task.title)) {
                    // In BaseViewHolder, setGone(id, false) makes a view GONE while setVisible(id,
                    // false) makes it INVISIBLE. A header with an empty title, such as the one for
                    // ungrouped tasks, therefore collapses its title and button completely.
                    holder.setGone(butterknife.R.id.title, false);
                    holder.setGone(R.id.button, false);
                } else {
                    holder.setVisible(butterknife.R.id.title, true);
                    holder.setText(butterknife.R.id.title, task.title);
                    if (!Strings.isNullOrEmpty(task.button)) {
                        holder.setVisible(R.id.button, true);
                        holder.setText(R.id.button, task.button);
                    } else {
                        holder.setGone(R.id.button, false);
                    }
                }
                return;
            }

            if ("top".equals(task.type)) {
                // This ver split must match getDefItemViewType, which returns 8 for ver 2 and 7
                // otherwise. Otherwise the holder would have been inflated from a layout that
                // lacks the views this binder looks for.
                if (task.ver == 2) {
                    bindSubTasks(holder, task);
                } else {
                    bindTopTasks(holder, task);
                }
                return;
            }
            TextView bTxt = holder.getView(R.id.done);

            // A task that is done or hot and also enabled shows its button text in the done label
            // in place of the button. hideButton, checked next, overrides both and hides the label
            // and the button.
            if ((task.done || task.hot) && task.enable && bTxt != null) {
                bTxt.setVisibility(View.VISIBLE);
                bTxt.setText(task.button);
                holder.setVisible(R.id.button, false);
            } else {
                if (bTxt != null) {
                    bTxt.setVisibility(View.GONE);
                }
                holder.setVisible(R.id.button, true);
            }
            if (task.hideButton) {
                holder.setVisible(R.id.button, false);
                if (bTxt != null) {
                    bTxt.setVisibility(View.GONE);
                }
            }

            // Holders are recycled between rows, so the image is cleared as well as hidden.
            // Otherwise a row without a back image could show the previous row's image. INVISIBLE
            // keeps the icon's space in the layout.
            ImageView iv = (ImageView) holder.getView(R.id.fire);
            if (iv != null) {
                if (Strings.isNullOrEmpty(task.back)) {
                    iv.setVisibility(View.INVISIBLE);
                    iv.setImageDrawable(null);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    ApiClient.getImageLoader()
                            .load(task.back)
                            .into(iv);
                }
            }
            holder.setText(butterknife.R.id.title, task.title);
            if (Strings.isNullOrEmpty(task.desc)) {
                holder.setText(R.id.desc, "");
                holder.setGone(R.id.desc, false);
            } else {
                holder.setVisible(R.id.desc, true);
                // The description is rendered as HTML, so server markup such as colored spans
                // shows styled instead of as raw tags.
                CharSequence text = Html.fromHtml(Strings.nullToEmpty(task.desc));
                holder.setText(R.id.desc, text);
            }
            holder.setText(R.id.button, task.button);
            holder.setEnabled(R.id.button, task.enable);
            // Exposure is reported each time the row is bound, including rebinds caused by
            // notifyDataSetChanged, not once per display.
            if ("tuiaAd".equals(task.type)) {
                TuiaAd.getInstance().onExposed();
            }

            // The coin and money badges are shown only when the server sent a non-empty value.
            // They use INVISIBLE rather than GONE, so the row layout does not shift.
            if (!Strings.isNullOrEmpty(task.coin)) {
                holder.setVisible(R.id.coin, true);
                holder.setText(R.id.coin_note, task.coin);
            } else {
                holder.setVisible(R.id.coin, false);
            }

            if (!Strings.isNullOrEmpty(task.money)) {
                holder.setVisible(R.id.money, true);
                holder.setText(R.id.money_note, task.money);
            } else {
                holder.setVisible(R.id.money, false);
            }

            // Type-specific extras are bound after the common fields. cmgame rows are matched so
            // they skip the other branches.
            if ("sign_in".equals(task.type)) {
                bindSignIn(holder, task);
            } else if ("cmgame".equals(task.type)) {
                // mini games need no extra binding
            } else if ("xianwan".equals(task.type)) {
                bindGames(holder, task);
            } else if ("redpacket".equals(task.type)) {
                bindRedPackets(holder, task);
            }
        }

        /**
         * Acts only on enabled tasks and writes the outcome back into the task model, so later
         * binds and the click handler see it. For example, a file that is on disk but whose
         * package MarketUtils does not report gets action "install", and a tap opens the file. If
         * MarketUtils does report the package, the task becomes done with "待领取", and the click
         * handler, which checks done before action, requests the reward. With no file the action
         * becomes "download", and a tap calls handleDownload.
         */
        public final void bindDownloadButton(BaseViewHolder holder, TasksServiceBackend.Task task) {

            if (task.enable) {
                // The id is derived from the URL and the save path, which yields the id
                // FileDownloader assigned when handleDownload created the task for the same URL.
                int did = FileDownloadUtils.generateId(task.param0, FileDownloadUtils.getDefaultSaveFilePath(task.param0));
                byte s = FileDownloader.getImpl().getStatus(did, FileDownloadUtils.getDefaultSaveFilePath(task.param0));
                // still downloading: show progress
                if (FileDownloadStatus.isIng(s)) {
                    long ds = FileDownloader.getImpl().getSoFar(did);
                    long dt = FileDownloader.getImpl().getTotal(did);
                    // dt == 0 guards the division. ds is already a long, so ds*100 cannot
                    // overflow. Clearing action and enable leaves the row inert until the download
                    // ends.
                    task.button = dt == 0 ? "下载0%" : "下载" + ds * 100L / dt + "%";
                    task.hot = false;
                    task.action = "";
                    task.enable = false;
                } else {
                    boolean ok = false;
                    // -3: download completed
                    if (s != -3) {
                        File file = new File(FileDownloadUtils.getDefaultSaveFilePath(task.param0));
                        // When the status is not the completed code, a file left at the save path,
                        // for example from an earlier session, still counts as downloaded.
                        ok = file.exists();
                    } else {
                        ok = true;
                    }
                    if (ok) {
                        if (MarketUtils.hasActivityForPackage(getContext(), task.param1)) {
                            task.done = true;
                            task.button = "待领取";
                            task.hot = false;
                            task.action = "install";
                        } else {
                            task.done = false;
                            task.button = "去安装";
                            task.hot = false;
                            task.action = "install";
                        }
                        task.enable = true;
                    } else {
                        task.enable = true;
                        task.action = "download";
                    }
                }
            }
        }

        /**
         * Fills four fixed slots in order. Slots past games.size() are made GONE, and games past
         * the fourth are ignored. For example, two games fill game1 and game2 and hide game3 and
         * game4.
         */
        public final void bindGames(BaseViewHolder holder, TasksServiceBackend.Task task) {
            if (games == null || games.isEmpty()) {
                holder.setVisible(R.id.games, false);
            } else {
                holder.setVisible(R.id.games, true);
                int[] gameIds = {
                        R.id.game1,
                        R.id.game2,
                        R.id.game3,
                        R.id.game4,
                };
                for(int i = 0; i < gameIds.length; ++i) {
                    if (i >= games.size()) {
                        holder.setGone(gameIds[i], false);
                        continue;
                    }
                    GameItem item = games.get(i);
                    // adId is copied into a local so each slot's click listener posts the id of
                    // the game it shows.
                    String adId = item.adId;
                    ViewGroup gv = holder.getView(gameIds[i]);
                    gv.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            postXianwanEvent(adId);
                        }
                    });
                    ImageView icon = gv.findViewById(butterknife.R.id.icon);
                    ApiClient.getImageLoader()
                            .load(item.imageUrl)
                            .into(icon);
                    TextView name = gv.findViewById(R.id.name);
                    name.setText(item.name);
                    TextView reward = gv.findViewById(R.id.reward);
                    reward.setText(item.reward);
                }
            }
        }


        /**
         * Five fixed packet slots. A packet's state picks which views are shown: 1 shows the
         * state-1 image and reward text, 2 shows the state-1 image and the claim button, and 3
         * shows the state-3 group with title and reward. Every state view is first made INVISIBLE
         * because recycled holders keep the previous row's visibility. A slot with no packet gets
         * no click listener and shows only the state-1 image.
         */
        public final void bindRedPackets(BaseViewHolder holder, TasksServiceBackend.Task task) {
            final int[][] ids = {
                    {R.id.packet_1, R.id.text1},
                    {R.id.packet_2, butterknife.R.id.text2},
                    {R.id.packet_3, R.id.text3},
                    {R.id.packet_4, R.id.text4},
                    {R.id.packet_5, R.id.text5},
            };
            ProgressBar pb = holder.getView(R.id.progress);
            // The bar's progress is taken from task.progress, which the server provides.
            pb.setProgress(task.progress);
            for(int i = 0; i < ids.length; ++i) {
                ViewGroup box = holder.getView(ids[i][0]);
                ViewGroup state3Layout = box.findViewById(R.id.state3_text1);
                TextView state3Text2 = box.findViewById(R.id.state3_text2);
                TextView state3Text3 = box.findViewById(R.id.state3_text3);
                ImageView state3Image = box.findViewById(R.id.state3_image);
                TextView state1Text = box.findViewById(R.id.state1_text);
                ImageView state1Image = box.findViewById(R.id.state1_image);
                TextView state2Text = box.findViewById(R.id.state2_button);
                TextView tr = holder.getView(ids[i][1]);
                state3Layout.setVisibility(View.INVISIBLE);
                state3Text2.setVisibility(View.INVISIBLE);
                state3Text3.setVisibility(View.INVISIBLE);
                state3Image.setVisibility(View.INVISIBLE);
                state1Text.setVisibility(View.INVISIBLE);
                state1Image.setVisibility(View.INVISIBLE);
                state2Text.setVisibility(View.INVISIBLE);
                state1Image.setVisibility(View.INVISIBLE);
                tr.setVisibility(View.INVISIBLE);
                if (task.packets != null && task.packets.size() > i) {
                    TasksServiceBackend.PacketInfo packet = task.packets.get(i);
                    if (packet.state == 1) {
                        state1Image.setVisibility(View.VISIBLE);
                        state1Text.setVisibility(View.VISIBLE);
                        state1Text.setText(Strings.nullToEmpty(packet.reward));
                    } else if (packet.state == 2) {
                        state2Text.setVisibility(View.VISIBLE);
                        state1Image.setVisibility(View.VISIBLE);
                        state2Text.setText(Strings.nullToEmpty(packet.button));
                    } else if (packet.state == 3) {
                        state3Layout.setVisibility(View.VISIBLE);
                        state3Text2.setVisibility(View.VISIBLE);
                        state3Text3.setVisibility(View.VISIBLE);
                        state3Image.setVisibility(View.VISIBLE);
                        state3Text3.setText(Strings.nullToEmpty(packet.title));
                        state3Text2.setText(Strings.nullToEmpty(packet.reward));
                    }
                    tr.setText(Strings.nullToEmpty(packet.desc));
                    tr.setVisibility(View.VISIBLE);
                    // Only a claimable packet (state 2) takes taps.
                    box.setOnClickListener(packet.state != 2 ? null : new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            requestRedPacketReward(packet);
                        }
                    });
                } else {
                    box.setOnClickListener(null);
                    state1Image.setVisibility(View.VISIBLE);
                }
            }
        }

        public final void bindSignIn(BaseViewHolder holder, TasksServiceBackend.Task task) {
            // When task.enable is true the seven-day strip is hidden; when it is false the strip
            // is shown with one cell per entry in signInInfo.coins.
            if (task.enable) {
                holder.setGone(R.id.days, false);
            } else {
                holder.setVisible(R.id.days, true);
                if (task.signInInfo != null && task.signInInfo.coins != null) {
                    final int[][] ids = {
                            {R.id.day1, R.id.day1_coin, R.id.day1_name},
                            {R.id.day2, R.id.day2_coin, R.id.day2_name},
                            {R.id.day3, R.id.day3_coin, R.id.day3_name},
                            {R.id.day4, R.id.day4_coin, R.id.day4_name},
                            {R.id.day5, R.id.day5_coin, R.id.day5_name},
                            {R.id.day6, R.id.day6_coin, R.id.day6_name},
                            {R.id.day7, R.id.day7_coin, R.id.day7_name},
                    };
                    for(int i = 0; i < task.signInInfo.coins.size(); ++i) {
                        ViewGroup vg = holder.getView(ids[i][0]);
                        // Cells up to days-begin+1 are enabled. For example, begin = 1 and days =
                        // 3 enables the first three cells, labelled "1天" to "3天", and disables the
                        // rest.
                        if (i < task.signInInfo.days - task.signInInfo.begin + 1) {
                            setChildrenEnabled(vg, true);
                        } else {
                            setChildrenEnabled(vg, false);
                        }
                        holder.setText(ids[i][1], task.signInInfo.coins.get(i));

                        holder.setText(ids[i][2], (task.signInInfo.begin + i) + "天");
                    }
                }
            }

        }


        /**
         * Eight fixed slots filled from task.tasks in order; slots without a sub-task are made
         * GONE. A sub-task whose action needs an SDK that fails to initialise, or ttgame while the
         * config disables it, is hidden and reported rather than shown.
         */
        public final void bindTopTasks(BaseViewHolder holder, TasksServiceBackend.Task task) {
            final int[] ids = {
                    R.id.task1,
                    R.id.task2,
                    R.id.task3,
                    R.id.task4,
                    R.id.task5,
                    R.id.task6,
                    R.id.task7,
                    R.id.task8,
            };
            for (int i = 0; i < ids.length; ++i) {
                ViewGroup vg = holder.getView(ids[i]);
                TextView name = vg.findViewById(R.id.name);
                TextView reward = vg.findViewById(R.id.reward);
                LightningImageView icon = vg.findViewById(butterknife.R.id.icon);
                if (task.tasks == null || i >= task.tasks.size()) {
                    vg.setVisibility(View.GONE);
                    continue;
                }
                TasksServiceBackend.SubTask st = task.tasks.get(i);
                // The lightning animation is started or stopped on every bind because a recycled
                // slot may still be animating from a hot sub-task it showed before.
                if (st.hot) {
                    icon.setAutoRun(true);
                    icon.startLightning();
                } else {
                    icon.setAutoRun(false);
                    icon.stopLightning();
                }
                if ("jukan".equals(st.action) && !Application.get().initJukanSdk()) {
                    reportEvent("missJukan", "refresh", null);
                    vg.setVisibility(View.GONE);
                } else if ("ttgame".equals(st.action) && !AppServer.getConfig(getContext()).enableTTgames) {
                    reportEvent("missTTgame", "refresh", null);
                    vg.setVisibility(View.GONE);
                } else if ("ymnovel".equals(st.action) && !Application.get().initYuemengSdk()) {
                    reportEvent("missYmnovel", "refresh", null);
                    vg.setVisibility(View.GONE);
                } else {
                    vg.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            EventBus.getDefault().post(new ActionEvent(st.action, st.param0, st.param1));
                        }
                    });
                    vg.setVisibility(View.VISIBLE);
                    name.setText(st.name);
                    if (Strings.isNullOrEmpty(st.reward)) {
                        // An empty reward is made INVISIBLE rather than GONE, so names stay
                        // aligned across slots.
                        reward.setVisibility(View.INVISIBLE);
                        reward.setText(st.reward);
                    } else {
                        reward.setVisibility(View.VISIBLE);
                        reward.setText(st.reward);
                    }
                    if (!Strings.isNullOrEmpty(st.icon)) {
                        ApiClient.getImageLoader()
                                .load(st.icon)
                                .into(icon);
                    }
                }
            }
        }

        @Override
        public int getDefItemViewType(int position) {
            TasksServiceBackend.Task task = mData.get(position);
            if (task.type.equals("sign_in")) {
                return 1;
            } else if (task.type.equals("tuiaAd")) {
                return 3;
            } else if (task.type.equals("cmgame")) {
                return 4;
            } else if (task.type.equals("header")) {
                return 5;
            } else if (task.type.equals("xianwan")) {
                return 6;
            } else if (task.type.equals("top")) {
                if (task.ver == 2) return 8;
                return 7;
            } else if (task.type.equals("redpacket")) {
                return 9;
            } else {
                return 0;
            }
        }

        /**
         * Applies the same SDK and config checks as bindTopTasks but drops failing sub-tasks
         * instead of hiding them. A new filtered list is built on every bind and handed to the
         * row's SubTasksRecyclerView.
         */
        public final void bindSubTasks(BaseViewHolder holder, TasksServiceBackend.Task task) {
            SubTasksRecyclerView srv = holder.getView(R.id.recyclerView);
            List<TasksServiceBackend.SubTask> filtered = new LinkedList<>();
            if (task.tasks != null) {
                for(TasksServiceBackend.SubTask t: task.tasks) {
                    if ("jukan".equals(t.action) && !Application.get().initJukanSdk()) {
                        reportEvent("missJukan", "refresh", null);
                    } else if ("ttgame".equals(t.action) && !AppServer.getConfig(getContext()).enableTTgames) {
                        reportEvent("missTTgame", "refresh", null);
                    } else if ("ymnovel".equals(t.action) && !Application.get().initYuemengSdk()) {
                        reportEvent("missYmnovel", "refresh", null);
                    } else {
                        filtered.add(t);
                    }
                }
            }
            srv.setTasks(filtered);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            int resource;
            if (viewType == 0) {
                resource = R.layout.list_item_task_normal;
            } else if (viewType == 1) {
                resource = R.layout.list_item_task_signin;
            } else if (viewType == 3) {
                resource = R.layout.list_item_task_normal;
            } else if (viewType == 4) {
                resource = R.layout.list_item_task_minigames;
            }  else if (viewType == 5) {
                resource = R.layout.list_item_task_header;
            }  else if (viewType == 6) {
                resource = R.layout.list_item_task_moneygames;
            }  else if (viewType == 7) {
                resource = R.layout.list_item_task_tasks;
            }  else if (viewType == 8) {
                resource = R.layout.list_item_task_tasks_v2;
                BaseViewHolder holder = createBaseViewHolder(parent, resource);
                SubTasksRecyclerView srv = holder.itemView.findViewById(R.id.recyclerView);
                srv.setOnTaskClickListener(this);
                return holder;
            } else if (viewType == 9) {
                resource = R.layout.list_item_task_withdraw;
            } else {
                resource = R.layout.list_item_task_normal;
            }
            return createBaseViewHolder(parent, resource);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the list before any data arrives. The adapter starts with no data, and the header
        // layout depends on AppServer.isTinyVersion().
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickAdapter(null);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_task_footer, recyclerView, false);
        adapter.addFooterView(footerView);
        headerView = LayoutInflater.from(getContext()).inflate(AppServer.isTinyVersion() ? R.layout.welfare_head_layout2 : R.layout.welfare_head_layout, recyclerView, false);
        adapter.addHeaderView(headerView);
        headerView.findViewById(R.id.settings).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
            }
        });
        
        // 金卡点击进入提现
        View goldCardRoot = headerView.findViewById(R.id.task_gold_card_root);
        // findViewById returns null when the inflated header layout has no such view, so each
        // click target is checked before a listener is attached.
        if (goldCardRoot != null) {
            goldCardRoot.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    postWithdrawEvent();
                }
            });
        }
        
        View goldContainer = headerView.findViewById(R.id.gold_container);
        if (goldContainer != null) {
            goldContainer.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    postWithdrawEvent();
                }
            });
        }

        View ll = rootView.findViewById(R.id.head_statusbar);
        // 50dp, converted to pixels, is the scroll distance over which the status-bar strip fades
        // in.
        final float triggerPosition = DisplayUtils.dpToPx(getContext(), 50);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView2, int dx, int dy) {
                // The strip is INVISIBLE until the list has scrolled more than 10 px, and its
                // alpha grows linearly up to triggerPosition. For example, with triggerPosition =
                // 150 px, an offset of 75 gives 1 - (150-75)/150 = 0.5, and offsets of 150 or more
                // keep 1.
                float alpha = 1.f;
                if (recyclerView2.computeVerticalScrollOffset() > 10) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.INVISIBLE);
                }
                if (recyclerView2.computeVerticalScrollOffset() < triggerPosition) {
                    alpha = 1.f - (triggerPosition - recyclerView2.computeVerticalScrollOffset())/triggerPosition;
                }
                ll.setAlpha(alpha);
                super.onScrolled(recyclerView2, dx, dy);
            }
        });

        // Users who are not logged in or have no uid only trigger LoginRequiredEvent. Otherwise
        // the click is reported before the enable check, so taps on disabled rows are also logged.
        // A sign_in action is handled first, then any done task claims its reward, with an ad
        // first when requireAd is set, whatever its action. Remaining tasks are dispatched by
        // action, and unknown actions are posted as a generic ActionEvent with both params.
        adapter.setOnItemClickListener((adapter, v, position) -> {
            if (!AppServer.hasBaseLogged() || Strings.isNullOrEmpty(AppServer.getUid())) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return;
            }
            TasksServiceBackend.Task task = (TasksServiceBackend.Task) adapter.getItem(position);
            reportEvent("OnItemClick", task.action, ImmutableMap.of("param0", Strings.nullToEmpty(task.param0),
                    "param1", Strings.nullToEmpty(task.param1)));
            if (!task.enable) return;
            if ("sign_in".equals(task.action)) {
                requestSignIn();
            } else if (task.done) {
                if (task.requireAd) {
                    ToastUtils.show(getActivity(), "广告播完后发放金币");
                    RewardAdManager.show(getActivity(), "", new TaskAdCallback(task));
                } else {
                    requestTaskReward(task.action, task.param0, task.param1, 0);
                }
            } else if ("withdraw".equals(task.action)) {
                postWithdrawEvent();
            } else if ("buy".equals(task.action)) {
                postBuyEvent();
            } else if ("video".equals(task.action)) {
                postVideoEvent();
            } else if ("gua".equals(task.action)) {
                postGuaEvent();
            } else if ("xianwan".equals(task.action)) {
                postXianwanEvent(task.param0);
            } else if ("tuiaAd".equals(task.action)) {
                TuiaAd.getInstance().adClicked();
            } else if ("followMp".equals(task.action)) {
                Intent intent = new Intent(getActivity(), WechatMpHelperActivity.class);
                // The followMp helper screen receives task.param1 as its "config" extra.
                intent.putExtra("config", task.param1);
                startActivity(intent);
            } else if ("rewardAd".equals(task.action)) {
                showRewardAd(task);
            } else if ("download".equals(task.action)) {
                handleDownload(task);
            } else if ("install".equals(task.action)) {
                openTaskUrl(task);
            } else {
                EventBus.getDefault().post(new ActionEvent(task.action, task.param0, task.param1));
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (tasksCall != null) {
            tasksCall.cancel();
        }
        if (signInCall != null) {
            signInCall.cancel();
        }
        if (pendingSignInCall != null) {
            pendingSignInCall.cancel();
        }
        if (tuiaCall != null) {
            tuiaCall.cancel();
        }
        if (quickEarnCall != null) {
            quickEarnCall.cancel();
        }
        if (duoyuCall != null) {
            duoyuCall.cancel();
        }
        if (taskRewardCall != null) {
            taskRewardCall.cancel();
        }
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showStatusBar();
            refresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAddCalendarMessage(CalendarEvent event) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        showStatusBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden fragments skip the reload; they refresh when onHiddenChanged shows them.
        if (!isHidden()) {
            if (tasksCall == null || tasksCall.isCanceled() || tasksCall.isExecuted()) {
                refresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Changes only direct children, not deeper descendants. bindSignIn uses it to grey out or
     * enable a day cell's icon and text together.
     */
    public static void setChildrenEnabled(ViewGroup vg, boolean isEnable) {
        for(int i = 0; i < vg.getChildCount(); ++i) {
            vg.getChildAt(i).setEnabled(isEnable);
        }
    }

    @Override
    public void refresh() {
        // A null context means the fragment is detached, and both requests below need it.
        if (getContext() == null) {
            return;
        }

        // The quick-earn request sits in a try so that an exception while building it, such as
        // from device-info lookups, does not stop the task list from loading.
        try {
            fetchQuickEarnList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tasksCall = ApiClient.getRetrofit()
                    .create(TasksServiceBackend.class)
                    .getTasks();
        tasksCall.enqueue(new ApiCallback<TasksServiceBackend.TasksResponse>(getActivity()) {
                @Override
                public void onFailure(Call<TasksServiceBackend.TasksResponse> call, Throwable t) {
                    // A cancelled call, such as one cancelled in onDestroyView, is not a network
                    // error, so no toast is shown.
                    if (t instanceof IOException) {
                        if ("Canceled".equals(t.getMessage())) {
                            return;
                        }
                    }
                    Logger.i("getTasks failed %s", t.getMessage());
                    ToastUtils.show(getActivity(), "网络异常");
                }

                @Override
                public void onResponse(Call<TasksServiceBackend.TasksResponse> call, Response<TasksServiceBackend.TasksResponse> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        Logger.i("getTasks failed %s", response.message());
                        ToastUtils.show(getActivity(), "网络异常");
                        return;
                    }
                    // The adapter check guards a response that arrives before onCreateView or
                    // after the view was rebuilt.
                    if (adapter != null) {
                        handleTasksResponse(response.body());
                    }
                    if (headerView != null) {
                        View goldCardRoot = headerView.findViewById(R.id.task_gold_card_root);
                        View loginLayout = headerView.findViewById(R.id.login_layout);
                        View profileInfoLayout = headerView.findViewById(R.id.profile_info_layout);
                        View goldContainer = headerView.findViewById(R.id.gold_container);
                        
                        // Logged-in users see the profile section, the gold card and the gold
                        // container, with name, uid, coins, money, today's coins and read time
                        // taken from this response. Logged-out users see the login layout, and the
                        // gold container is only made INVISIBLE.
                        if (AppServer.hasBaseLogged()) {
                            if (goldCardRoot != null) goldCardRoot.setVisibility(View.VISIBLE);
                            if (loginLayout != null) loginLayout.setVisibility(View.GONE);
                            if (profileInfoLayout != null) profileInfoLayout.setVisibility(View.VISIBLE);
                            
                            // Update avatar
                            ImageView avatar = headerView.findViewById(R.id.avatar);
                            if (avatar != null && !Strings.isNullOrEmpty(response.body().avatar)) {
                                ApiClient.getImageLoader()
                                        .load(response.body().avatar)
                                        .into(avatar);
                            }
                            
                            // Update user name
                            TextView name = headerView.findViewById(R.id.name);
                            if (name != null) {
                                name.setText(response.body().nickname);
                            }
                            
                            // Update UID
                            TextView inviteCode = headerView.findViewById(R.id.invite_code);
                            if (inviteCode != null) {
                                inviteCode.setText(response.body().uid);
                            }
                            
                            // Update coins
                            TextView myGold = headerView.findViewById(R.id.my_gold);
                            if (myGold != null) {
                                myGold.setText(response.body().coins);
                            }

                            // Update money
                            TextView myMoney = headerView.findViewById(R.id.my_money);
                            if (myMoney != null) {
                                myMoney.setText(response.body().rmb);
                            }
                            
                            // Update today's coins
                            TextView todayGold = headerView.findViewById(R.id.today_gold);
                            if (todayGold != null) {
                                todayGold.setText(response.body().todayCoins);
                            }
                            
                            // Update today's read time
                            TextView todayRead = headerView.findViewById(R.id.today_read);
                            if (todayRead != null) {
                                todayRead.setText(response.body().readTime);
                            }
                            
                            if (goldContainer != null) {
                                goldContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (goldCardRoot != null) goldCardRoot.setVisibility(View.GONE);
                            if (loginLayout != null) loginLayout.setVisibility(View.VISIBLE);
                            if (profileInfoLayout != null) profileInfoLayout.setVisibility(View.GONE);
                            if (goldContainer != null) {
                                // Keep the layout but make it invisible instead of gone
                                goldContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                        
                        if (loginLayout != null) {
                            // The listener is attached on each response whether or not the layout
                            // is visible; a tap asks for login through LoginRequiredEvent.
                            loginLayout.setOnClickListener(v -> EventBus.getDefault().post(new LoginRequiredEvent()));
                        }
                    }

                }
            });
    }

    /**
     * Requests the quick-earn game list and fills games and adItems. An empty device id is
     * replaced by "0" before signing, so the signed value and the sent value match. The signature
     * concatenates the values in a fixed order, and a different order gives a different hash. A
     * previous call is cancelled so only the newest response updates the fields. Failures are only
     * reported, which leaves the old games in place.
     */
    public final void fetchQuickEarnList() {

        String deviceId = DeviceInfo.getDeviceId(getContext());
        final String parnterId = "YOUR_XIANWAN_APP_ID";
        final String cid = "2";
        final String buvid = DeviceInfo.getOaid(getContext());
        final String sdkVer = Integer.toString(Build.VERSION.SDK_INT);
        final String appVer = "2";
        final String tmk = "YOUR_XIANWAN_APP_KEY";
        if (Strings.isNullOrEmpty(deviceId)) {
            deviceId = "0";
        }
        // request signature: md5 over the request parameters and the app key
        final String sign = AppServer.md5(parnterId + deviceId + buvid + sdkVer + appVer + AppServer.getUid() + tmk);
        if (quickEarnCall != null) {
            quickEarnCall.cancel();
            quickEarnCall = null;
        }
        quickEarnCall = ApiClient.getXianwanRetrofit()
                .create(XianwanServiceBackend.class)
                .getQuickEarnList(cid, deviceId, sdkVer, buvid, parnterId, AppServer.getUid(), appVer, sign, 1, 4);
        quickEarnCall.enqueue(new ApiCallback<XianwanServiceBackend.GetListRes>(getActivity()) {
            @Override
            public void onFailure(Call<XianwanServiceBackend.GetListRes> call, Throwable t) {
                reportEvent("onFailure", "QuickEarnListCall", ImmutableMap.of("error", Strings.nullToEmpty(t.getMessage())));
            }

            @Override
            public void onResponse(Call<XianwanServiceBackend.GetListRes> call, Response<XianwanServiceBackend.GetListRes> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    reportEvent("onResponseFailure", "QuickEarnListCall", ImmutableMap.of("error", response.message()));
                    return;
                }
                // A non-zero status is an error reported by the service, even though the HTTP
                // response succeeded.
                if (response.body().status != 0) {
                    reportEvent("onXianwanFailure", "QuickEarnListCall", ImmutableMap.of("status", Integer.toString(response.body().status),
                            "error", Strings.nullToEmpty(response.body().msg)));
                } else {
                    games = new LinkedList<>();
                    for (XianwanServiceBackend.AdItem item: response.body().list) {
                        GameItem game = new GameItem();
                        game.name = item.adnamecut;
                        game.imageUrl = item.imgurl;
                        game.reward = item.earnmoney + "元";
                        game.adId = item.adid;
                        games.add(game);
                    }
                    adItems = response.body().list;
                    if (adapter != null) {
                        // Only xianwan rows read games, so the list is rebound only when such a
                        // row exists.
                        int pos = Iterators.indexOf(adapter.getData().iterator(), input -> "xianwan".equals(input.type));
                        if (pos >= 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one reward claim. task names the reward kind, and adOK tells the server whether the
     * ad-close path (1) or another path (0) sent it. The previous claim is cancelled first, so
     * only the latest callback runs. On success the list is refreshed and the dialog is tagged
     * "task_"+task, for example "task_notify" for the notification reward.
     */
    public final void requestTaskReward(String task, String param0, String param1, int adOK) {
        if (getContext() == null) {
            return;
        }

        TasksServiceBackend.TaskRewardReq req = new TasksServiceBackend.TaskRewardReq();
        req.task = task;
        req.param0 = param0;
        req.param1 = param1;
        req.adOK = adOK;
        // A cancelled call still runs its ApiCallback's onFailure, so the replaced claim may show
        // the network-error toast.
        if (taskRewardCall != null) {
            taskRewardCall.cancel();
        }
        taskRewardCall = ApiClient.getRetrofit()
                .create(TasksServiceBackend.class)
                .taskReward(req);
        taskRewardCall.enqueue(new ApiCallback<TasksServiceBackend.TaskRewardRes>(getActivity()) {
            @Override
            public void onFailure(Call<TasksServiceBackend.TaskRewardRes> call, Throwable t) {
                ToastUtils.show(getActivity(), "网络异常");
                Logger.i("taskReward failed %s", t.getMessage());
            }

            @Override
            public void onResponse(Call<TasksServiceBackend.TaskRewardRes> call, Response<TasksServiceBackend.TaskRewardRes> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtils.show(getActivity(), "网络异常");
                    Logger.i("taskReward failed %s", response.message());
                    return;
                }
                TasksServiceBackend.TaskRewardRes res = response.body();
                refresh();
                RewardGotDialogV2.showRewardDialog((AppCompatActivity) getActivity(), "task_" + task, res.reward, res.balance, res.adMode, res.adCode).show();
            }
        });

    }

    /**
     * Claims a new-user red packet; the list is refreshed so the row is redrawn from the server's
     * state, and the reward dialog shows the answer.
     */
    public final void requestRedPacketReward(TasksServiceBackend.PacketInfo packet) {
        // Unlike requestTaskReward there is no context check, so it relies on being reached from a
        // bound row while the view exists.
        if (taskRewardCall != null) {
            taskRewardCall.cancel();
        }
        taskRewardCall = ApiClient.getRetrofit()
                .create(TasksServiceBackend.class)
                .redPacketReward(packet);
        taskRewardCall.enqueue(new ApiCallback<TasksServiceBackend.TaskRewardRes>(getActivity()) {
            @Override
            public void onFailure(Call<TasksServiceBackend.TaskRewardRes> call, Throwable t) {
                ToastUtils.show(getActivity(), "网络异常");
            }

            @Override
            public void onResponse(Call<TasksServiceBackend.TaskRewardRes> call, Response<TasksServiceBackend.TaskRewardRes> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtils.show(getActivity(), "网络异常");
                    return;
                }
                TasksServiceBackend.TaskRewardRes res = response.body();
                refresh();
                RewardGotDialogV2.showRewardDialog((AppCompatActivity) getActivity(), "redpacket", res.reward, res.balance, res.adMode, res.adCode).show();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TuiaAd.CloseResult res) {
        EventBus.getDefault().removeStickyEvent(res);
        if (getActivity() == null) return;
        refresh();
        if (tuiaCall != null) {
            tuiaCall.cancel();
            tuiaCall = null;
        }
        tuiaCall = ApiClient.getRetrofit()
                .create(TasksServiceBackend.class)
                .tuiaRewardAd();
        tuiaCall.enqueue(new ApiCallback<TasksServiceBackend.TuiaResponse>(getActivity()) {
            @Override
            public void onFailure(Call<TasksServiceBackend.TuiaResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<TasksServiceBackend.TuiaResponse> call, Response<TasksServiceBackend.TuiaResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                if (response.body().reward > 0) {
                    com.kongzue.dialog.v3.CustomDialog.show((AppCompatActivity) getActivity(), R.layout.dialog_sign_in, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
                        @Override
                        public void onBind(com.kongzue.dialog.v3.CustomDialog dialogObj, View v) {
                            TextView coin = v.findViewById(R.id.tv_coin);
                            coin.setText("+" + response.body().reward);

                            TextView message = v.findViewById(com.kwad.sdk.R.id.message);
                            message.setText(response.body().message);
                            message.setText("");
                            v.findViewById(R.id.coin_get).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogObj.doDismiss();
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    public final void requestSignIn() {
        // Each call starts a new sign-in request. On success the list is refreshed, so the sign-in
        // row is redrawn from the server's state, and the reward dialog opens with the tag
        // "sign_ad".
        if (getContext() == null) return;

        signInCall = ApiClient.getRetrofit()
                        .create(TasksServiceBackend.class)
                        .signIn();
        signInCall.enqueue(new ApiCallback<TasksServiceBackend.SignInResponse>(getActivity()) {

            @Override
            public void onFailure(Call<TasksServiceBackend.SignInResponse> call, Throwable t) {
                ToastUtils.show(getActivity(), "网络异常");
            }

            @Override
            public void onResponse(Call<TasksServiceBackend.SignInResponse> call, Response<TasksServiceBackend.SignInResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtils.show(getActivity(), "网络异常");
                    return;
                }
                TasksServiceBackend.SignInResponse res = response.body();
                refresh();
                RewardGotDialogV2.showRewardDialog((AppCompatActivity) getActivity(), "sign_ad", res.reward, res.balance, res.adMode, res.adCode).show();
            }
        });
    }

    /**
     * Turns the flat task list into adapter rows. Groups start in the server's group order with
     * empty task lists. Tasks that fail a check are dropped and reported, and the rest are added
     * to the group whose name equals their group, or "" when it is null. A name not seen before
     * creates a new group at the end. Empty groups are then removed, and header rows are added
     * only when more than one group remains. For example, with groups A and B where only A has
     * tasks, the rows are just A's tasks with no header.
     */
    public final void handleTasksResponse(TasksServiceBackend.TasksResponse tasksResponse) {
        List<Pair<TasksServiceBackend.Group, List<TasksServiceBackend.Task>>> taskGroups = new LinkedList<>();
        if (tasksResponse.groups != null) {
            for(TasksServiceBackend.Group g: tasksResponse.groups) {
                taskGroups.add(Pair.create(g, new LinkedList<TasksServiceBackend.Task>()));
            }
        }
        for(TasksServiceBackend.Task t : tasksResponse.tasks) {
            if ("tuiaAd".equals(t.type) && !TuiaAd.getInstance().isReady()) {
                reportEvent("missTuiaAd", "refresh", null);
                continue;
            }
            if ("jukan".equals(t.action) && !Application.get().initJukanSdk()) {
                reportEvent("missJukan", "refresh", null);
                continue;
            }
            if ("ttgame".equals(t.action) && !AppServer.getConfig(getContext()).enableTTgames) {
                reportEvent("missTTgame", "refresh", null);
                continue;
            }
            if ("ymnovel".equals(t.action) && !Application.get().initYuemengSdk()) {
                reportEvent("missYmnovel", "refresh", null);
                continue;
            }
            // Drops install tasks for packages MarketUtils already reports, unless handleDownload
            // set the MMKV flag for that package, so a download started here keeps its row and can
            // still be claimed.
            if ("install".equals(t.type) && MarketUtils.hasActivityForPackage(getContext(), t.param1) &&
                    !MMKV.defaultMMKV().getBoolean("d:" + t.param1, false)) {
                reportEvent("installPass", "refresh", ImmutableMap.of("param0", Strings.nullToEmpty(t.param0),
                        "param1", Strings.nullToEmpty(t.param1)));
                continue;
            }
            final String groupName = Strings.nullToEmpty(t.group);

            Optional<Pair<TasksServiceBackend.Group, List<TasksServiceBackend.Task>>> group =
                    Iterators.tryFind(taskGroups.iterator(), g -> groupName.equals(g.first.name));

            List<TasksServiceBackend.Task> tasks;
            if (!group.isPresent()) {
                TasksServiceBackend.Group g = new TasksServiceBackend.Group();
                g.name = groupName;
                tasks = new LinkedList<>();
                taskGroups.add(Pair.create(g, tasks));
            } else {
                tasks = group.get().second;
            }
            tasks.add(t);
        }

        List<TasksServiceBackend.Task> data = new LinkedList<>();
        for(Iterator<Pair<TasksServiceBackend.Group, List<TasksServiceBackend.Task>>> it = taskGroups.iterator();
            it.hasNext();) {
            if (it.next().second.isEmpty()) {
                it.remove();
            }
        }

        for(Pair<TasksServiceBackend.Group, List<TasksServiceBackend.Task>> entry : taskGroups) {
            // A single remaining group gets no header. With several groups, each header takes its
            // title, button and action from the group and is enabled only when the action is
            // non-empty. The "" group of ungrouped tasks gets an empty title, which convert
            // collapses.
            if (taskGroups.size() != 1) {
                TasksServiceBackend.Task t = new TasksServiceBackend.Task();
                t.type = "header";
                t.title = entry.first.name;
                t.button = entry.first.button;
                t.action = entry.first.action;
                t.enable = !Strings.isNullOrEmpty(t.action);

                data.add(t);
            }
            data.addAll(entry.second);
        }

        // Replaces the adapter's whole data set, so rows and the model changes bindDownloadButton
        // made are rebuilt from this response.
        adapter.setNewData(data);
    }
}
