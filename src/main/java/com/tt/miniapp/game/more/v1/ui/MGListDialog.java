/*
 * A dialog fragment that shows the box's games in a RecyclerView. onCreateView inflates the
 * layout, styles it with MoreGameDrawables, and fills the list from AppInfoManager2's entities.
 * onStart makes the window transparent and sets its width from the "isLandscape" argument. Each
 * row shows the icon, name and description, and its play button closes the dialog and then jumps
 * to the game through MoreGameManager's moreGamesHelper.
 */
package com.tt.miniapp.game.more.v1.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bdp.AppInfoManager2;
import com.bytedance.bdp.GameEntity;
import com.tt.essential.ImageLoadRequest;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

import java.util.List;

/**
 * The more-games box's list: the games it offers (icon, name, description) with a play button;
 * playing one closes the list and jumps to the game (MoreGamesHelper.jump2Game).
 */
public class MGListDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; null before that.
     */
    private RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microapp_m_dialog_more_game, container, false);
        view.setBackground(MoreGameDrawables.getDialogBg());
        ((TextView) view.findViewById(R.id.microapp_m_tv_more_game_title)).setTextColor(MoreGameDrawables.getTitleColor());
        ImageView close = view.findViewById(R.id.microapp_m_iv_more_game_close);
        close.setImageDrawable(MoreGameDrawables.getCloseIconBg());
        // The close icon dismisses the dialog even after the state is saved.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        list = view.findViewById(R.id.microapp_m_rv_more_games);
        list.setBackground(MoreGameDrawables.getListBg());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter keeps the list returned when the view is created. Later changes show only if
        // that same list is changed and the adapter is notified.
        list.setAdapter(new GameAdapter(AppInfoManager2.getInstance().getEntityList()));
        // Scrollbar styling comes from MoreGameDrawables, like every other color and background
        // here.
        MoreGameDrawables.styleScrollbar(list);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Without arguments the dialog counts as portrait.
            boolean landscape = getArguments() != null && getArguments().getBoolean("isLandscape");
            // In landscape the width wraps the content; in portrait the dialog spans the full
            // width. The height always wraps.
            window.setLayout(landscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The list's adapter; null before the list is made. */
    public RecyclerView.Adapter getAdapter() {
        return list == null ? null : list.getAdapter();
    }

    private final class GameAdapter extends RecyclerView.Adapter<GameAdapter.Holder> {
        private final List<GameEntity> games;

        GameAdapter(List<GameEntity> games) {
            this.games = games;
        }

        /**
         * The row's views are looked up once per holder, not on every bind.
         */
        final class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView desc;
            final TextView play;

            Holder(View item) {
                super(item);
                icon = item.findViewById(R.id.microapp_m_iv_game_icon);
                name = item.findViewById(R.id.microapp_m_tv_game_name);
                desc = item.findViewById(R.id.microapp_m_tv_game_desc);
                play = item.findViewById(R.id.microapp_m_tv_game_play);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.microapp_m_dialog_more_game_item, parent, false);
            // Every row gets the pressable background from MoreGameDrawables.
            item.setBackground(MoreGameDrawables.getPressableBg());
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final GameEntity game = games.get(position);
            holder.name.setText(game.appInfo.appName);
            holder.name.setTextColor(MoreGameDrawables.getTextColor());
            // An empty description shows the default description text.
            holder.desc.setText(TextUtils.isEmpty(game.description) ? getString(R.string.microapp_g_more_game_default_desc) : game.description);
            holder.desc.setTextColor(MoreGameDrawables.getSecondaryTextColor());
            holder.play.setBackground(MoreGameDrawables.getMoreBtnBg());
            holder.play.setTextColor(MoreGameDrawables.getAccentColor());
            // The icon is loaded only when the game has an icon URL.
            if (!TextUtils.isEmpty(game.appInfo.icon)) {
                HostBridge.getInstance().loadImage(holder.icon.getContext(), new ImageLoadRequest(game.appInfo.icon, holder.icon));
            }
            holder.play.setOnClickListener(v -> {
                // The dialog closes before the jump, so it does not stay over the next game.
                dismissAllowingStateLoss();
                MoreGameManager.inst().moreGamesHelper.jump2Game(game.appInfo, false);
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the entity list given to the adapter.
            return games.size();
        }
    }
}
