/*
 * Fetches a short task list from the server and shows it in a non-cancelable dialog with up to
 * four task rows. showTasksDialog first dismisses any dialog kept in the static field, then
 * enqueues the request. A successful, non-empty response builds the dialog in onBind. The rows
 * post EventBus events for login or for the chosen task's action.
 */
package com.obbevel.mygold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.TasksServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TasksDialogHelper {

    /**
     * Last dialog shown by this helper, kept across calls so the next call can dismiss it before
     * requesting again. It is reassigned only when a new dialog is shown.
     */
    public static CustomDialog dialog;

    public static void showTasksDialog(final AppCompatActivity activity) {
        if (dialog != null) {
            dialog.doDismiss();
            dialog = null;
        }
        ApiClient.getRetrofit().create(TasksServiceBackend.class).getSimpleTasks().enqueue(new ApiCallback<TasksServiceBackend.SimpleTasksResponse>(activity) {
            @Override
            public void onFailure(Call<TasksServiceBackend.SimpleTasksResponse> call, Throwable t) {
                // A network failure and an unsuccessful or empty response both end in the same
                // network-error toast, with no dialog.
                ToastUtils.show(activity, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call<TasksServiceBackend.SimpleTasksResponse> call, Response<TasksServiceBackend.SimpleTasksResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    TasksServiceBackend.SimpleTasksResponse tasksResponse = response.body();
                    // The response may arrive after the user has left, so the dialog is shown only
                    // while the activity is neither finishing nor destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog = CustomDialog.show(activity, R.layout.dialog_tasks, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    com.bytedance.applog.tracker.Tracker.onClick(v);
                                    dialog.doDismiss();
                                }
                            });
                            TextView button_main = v.findViewById(R.id.button_main);
                            button_main.setText(tasksResponse.button);
                            // The main button always closes the dialog. For a user without base
                            // login it also asks for login through a LoginRequiredEvent.
                            button_main.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View v) {
                                    dialog.doDismiss();
                                    // 登录
                                    if (!AppServer.hasBaseLogged()) {
                                        EventBus.getDefault().post(new LoginRequiredEvent(true));
                                    }
                                }
                            });
                            TextView title = v.findViewById(R.id.dialog_title);
                            title.setText(tasksResponse.title);
                            int[] taskView = {R.id.task_1, R.id.task_2, R.id.task_3, R.id.task_4};
                            final int MAX_TASK_COUNT = taskView.length;

                            // Fills slots in order up to the smaller of four and the task count.
                            // Six tasks fill all four slots; two tasks fill only task_1 and task_2
                            // and leave the others as the layout defines them.
                            for (int i = 0; i < MAX_TASK_COUNT && i < tasksResponse.tasks.size(); i++) {
                                ViewGroup container = v.findViewById(taskView[i]);
                                container.setVisibility(View.VISIBLE);

                                final TasksServiceBackend.SimpleTask task = tasksResponse.tasks.get(i);
                                ((TextView)container.findViewById(butterknife.R.id.title)).setText(task.title);
                                ((TextView)container.findViewById(R.id.progress_text)).setText(task.desc);

                                ((ProgressBar)container.findViewById(R.id.progress)).setProgress(task.progress);
                                TextView btn = container.findViewById(R.id.button);
                                btn.setText(task.button);
                                // Debounced so rapid repeat taps act once. Without login the
                                // dialog stays open and login is requested. Otherwise the dialog
                                // closes, and every action except "video" is also posted as an
                                // ActionEvent with param0.
                                btn.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        if (!AppServer.hasBaseLogged()) {
                                            EventBus.getDefault().post(new LoginRequiredEvent(true));
                                            return;
                                        }
                                        if (!"video".equals(task.action)) {
                                            dialog.doDismiss();
                                            EventBus.getDefault().post(new ActionEvent(task.action, task.param0));
                                        } else {
                                            dialog.doDismiss();
                                        }
                                    }
                                });
                                // Coin text takes priority over money text; when both are null or
                                // empty, neither view's visibility is changed.
                                if (!Strings.isNullOrEmpty(task.coin)) {
                                    container.findViewById(R.id.money).setVisibility(View.GONE);
                                    container.findViewById(R.id.coin).setVisibility(View.VISIBLE);
                                    ((TextView)container.findViewById(R.id.coin_note)).setText(task.coin);
                                } else if (!Strings.isNullOrEmpty(task.money)) {
                                    container.findViewById(R.id.money).setVisibility(View.VISIBLE);
                                    container.findViewById(R.id.coin).setVisibility(View.GONE);
                                    ((TextView)container.findViewById(R.id.money_note)).setText(task.money);
                                }
                            }
                        }
                    });
                    // The back handler returns true, consuming the back press instead of closing
                    // the dialog.
                    dialog.setOnBackClickListener(() -> true);
                    dialog.setCancelable(false);
                    dialog.setCustomDialogStyleId(R.style.Theme2_Dialog);
                    }
                } else {
                    ToastUtils.show(activity, "网络异常，请稍后再试");
                }
            }
        });
    }
}
