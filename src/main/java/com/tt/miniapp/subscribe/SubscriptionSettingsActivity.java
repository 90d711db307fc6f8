/*
 * Hosts the subscription settings screen: it styles the title bar, wires up the main switch and
 * starts SubscriptionLoader, which fills the per-template list in the background. User edits
 * collect in the shared subscriptions list through ItemCheckedListener and in mainSwitchOn through
 * MainSwitchCheckedListener, and the network interceptors block toggles while offline. When the
 * screen stops, any change from the server state is sent to SubscribeMsgService in one update
 * call.
 */
package com.tt.miniapp.subscribe;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bdp.SubscriptionItem;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.TemplateMsgInfo;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.DebugSettingsPanel;
import com.tt.miniapp.R;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapp.view.swipeback.SwipeBackActivity;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.DisplayUtil;

import java.util.LinkedList;
import java.util.List;

public class SubscriptionSettingsActivity extends SwipeBackActivity {
    /**
     * The main switch state as the user leaves it; onStop compares it with serverMainSwitchOn.
     */
    public boolean mainSwitchOn;
    /**
     * Set by SubscriptionLoader when the service returned at least one no-ask subscription; it
     * decides whether turning the main switch on reveals the list.
     */
    public boolean hasSubscriptions;
    /**
     * The main switch state read from the service by SubscriptionLoader.
     */
    public boolean serverMainSwitchOn;
    public SubscribeMsgService subscribeMsgService;
    /**
     * Pending per-template edits with at most one entry per template id, each holding the new
     * checked state; ItemCheckedListener appends entries and removes them by index.
     */
    public List<SubscriptionItem> subscriptions;

    public SubscriptionSettingsActivity() {
        this.subscriptions = new LinkedList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.microapp_m_activity_subscription_settings);
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.microapp_m_status_bar_color));
        }
        ((ImageView) findViewById(R.id.microapp_m_page_close)).setImageResource(R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl);
        DisplayUtil.fitStatusBar(this, findViewById(R.id.microapp_m_titleBar_content));
        findViewById(R.id.microapp_m_titlebar_capsule).setVisibility(View.GONE);
        findViewById(R.id.microapp_m_titleBar_content).setBackgroundColor(-1);
        findViewById(R.id.microapp_m_page_close).setOnClickListener(new CloseClickListener(this));
        DisplayUtil.setViewVisibility(findViewById(R.id.microapp_m_titlebar_layout), View.GONE);
        TextView textView = (TextView) findViewById(R.id.microapp_m_page_title);
        textView.setTextColor(getResources().getColor(R.color.microapp_m_text_black));
        textView.setText(getString(R.string.microapp_m_subscribe_message_manager));
        DebugSettingsPanel.DebugSettingsPanelConfig debugSettingsPanelConfig = new DebugSettingsPanel.DebugSettingsPanelConfig();
        debugSettingsPanelConfig.setEnabled(true);
        DebugSettingsPanel debugSettingsPanel = new DebugSettingsPanel(this, debugSettingsPanelConfig);
        debugSettingsPanel.setVisible(true);
        debugSettingsPanel.setEnabled(true);
        // Without the service, only the title bar is set up: the switch gets no listeners, nothing
        // loads, and onStop skips the update because the field stays null.
        if ((subscribeMsgService =
                AppbrandApplicationImpl
                        .getInstance()
                        .getService(SubscribeMsgService.class)) == null) {
            return;
        }
        AppbrandSwitch appbrandSwitch =
                (AppbrandSwitch) findViewById(R.id.microapp_m_subscription_main_switch);
        RecyclerView recyclerView =
                (RecyclerView) findViewById(R.id.microapp_m_rv_subscriptions);
        AppInfoEntity appInfo = AppbrandApplicationImpl
                .getInstance().getAppInfo();
        TextView acceptTextView =
                (TextView) findViewById(R.id.microapp_m_subscription_accept_text);
        String format = String.format(
                getString(R.string.microapp_m_accept_send_message),
                new Object[]{appInfo.appName});
        acceptTextView.setText(format);
        // The switch first shows the locally stored state, and SubscriptionLoader later overwrites
        // it with the server value.
        appbrandSwitch.setChecked(subscribeMsgService.isLocalMainSwitchOn());
        appbrandSwitch
                .setToggleInterceptor(new NetworkToggleInterceptor(this));
        appbrandSwitch.setOnCheckedChangeListener(
                new MainSwitchCheckedListener(this, recyclerView, acceptTextView));
        // SubscriptionLoader does the service reads on the CPU executor and posts the view updates
        // back to the UI thread.
        ThreadUtils.runTask(new SubscriptionLoader(this, appbrandSwitch, acceptTextView, recyclerView),
                BdpExecutors.getCpuExecutor(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only push an update when the main switch or any item changed
        if ((mainSwitchOn == serverMainSwitchOn && subscriptions.isEmpty())) {
            return;
        }
        // Example: the server switch was on, the user turned it off and changed no items; the list
        // is empty but the flags differ, so the update is sent with false and no items.
        if (subscribeMsgService != null) {
            subscribeMsgService
                    .updateSubscriptions(mainSwitchOn, subscriptions, new SubscribeMsgService.UpdateCallback() {
                        // Only failure is handled, and only by logging the error code and message;
                        // the pending list is not cleared here.
                        @Override
                        public void onFail(int i, String str) {
                            AppBrandLogger.i("SubscriptionSettingsActivity",
                                    "update subscription fail ," + "errCode = " + i + " errMsg = " + str);
                        }
                    });
        }
    }

    /**
     * Holds one row's template name label and its switch, looked up once when the row view is
     * inflated.
     */
    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public AppbrandSwitch toggleSwitch;

        public SubscriptionViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.microapp_m_tv_subscription_name);
            toggleSwitch = (AppbrandSwitch) view
                    .findViewById(R.id.microapp_m_subscription_switch);
        }
    }

    /**
     * Binds the fixed array of no-ask subscriptions to rows. Each bind installs a fresh
     * interceptor and listener that capture the row's template id, its original item and its
     * display name.
     */
    public class SubscriptionAdapter extends RecyclerView.Adapter {
        public SubscriptionItem[] subscriptionItems;
        /**
         * Alias of the enclosing activity, used by the item listener and interceptor to reach the
         * subscriptions list and strings.
         */
        final SubscriptionSettingsActivity activity = SubscriptionSettingsActivity.this;

        public SubscriptionAdapter(SubscriptionItem[] subscriptionItems) {
            this.subscriptionItems = subscriptionItems;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SubscriptionViewHolder subscriptionViewHolder =
                    (SubscriptionViewHolder) viewHolder;
            int adapterPosition = subscriptionViewHolder.getAdapterPosition();
            SubscriptionItem subscriptionItem = subscriptionItems[adapterPosition];
            String templateId = subscriptionItem.getTemplateId();
            String name = subscriptionItem.getName();
            // A blank stored name falls back to the template title from the service; if that is
            // missing too, the row shows the blank name.
            if (TextUtils.isEmpty(name)) {
                TemplateMsgInfo templateMsgInfo = SubscriptionSettingsActivity.this.subscribeMsgService
                        .getTemplateMsgInfo(templateId);
                if (templateMsgInfo != null) {
                    name = templateMsgInfo.getTitle();
                }
            }
            subscriptionViewHolder.nameText.setText(name);
            // The switch is set from the loaded item, whose state ItemCheckedListener never
            // changes; pending edits live only in the activity's subscriptions list.
            subscriptionViewHolder.toggleSwitch.setChecked(subscriptionItem.isChecked());
            subscriptionViewHolder.toggleSwitch
                    .setToggleInterceptor(new ItemNetworkToggleInterceptor(this));
            // The listener gets the resolved display name, so a pending entry created from this
            // row carries the title fallback rather than a blank name.
            subscriptionViewHolder.toggleSwitch
                    .setOnCheckedChangeListener(
                            new ItemCheckedListener(this, templateId, subscriptionItem, name));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false, so the RecyclerView adds the row itself while the parent's
            // layout params still apply.
            return new SubscriptionViewHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.microapp_m_item_subscrioptions, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return subscriptionItems.length;
        }
    }

}
