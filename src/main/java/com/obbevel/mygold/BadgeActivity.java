/*
 * Shows badges fetched from a backend, grouped under headers, and lets the user claim a badge
 * after a rewarded ad. onCreate builds the list and calls loadBadges, which flattens the response
 * into header, three-badge row and bottom items that QuickAdapter turns into separate view types.
 * Tapping a badge calls showAdAndClaim, which for status 1 plays an ad and then calls giveBadge2.
 * A successful claim shows a reward dialog and calls loadBadges again so the list shows the new
 * statuses. grayscaleFilter is set in onCreate, before any row is bound, and all rows share it.
 */
package com.obbevel.mygold;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.service.BadgeServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BadgeActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public QuickAdapter adapter;

    /**
     * Saturation-zero filter applied to the image of any badge with status 0. It is built once and
     * shared by every row.
     */
    public ColorMatrixColorFilter grayscaleFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);

        // Setting saturation to 0 turns the color matrix into a grayscale conversion.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list starts empty. The first data comes from loadBadges, called at the end of
        // onCreate.
        adapter = new QuickAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage();

        // A footer view from list_badge_footer is attached below all adapter items. It is separate
        // from the per-group FooterItem entries.
        View footer = LayoutInflater.from(this).inflate(R.layout.list_badge_footer, null);
        adapter.setFooterView(footer);

        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });

        loadBadges();
    }

    /**
     * Only status 1 starts a claim. Taps on badges with any other status do nothing here.
     */
    public final void showAdAndClaim(final BadgeServiceBackend.Badge badge) {
        if (badge.status == 1) {
            ToastUtils.show(this, "广告结束后发放奖励", Toast.LENGTH_SHORT);
            RewardAdManager.show(this, "YOUR_REWARD_PLACEMENT_ID", new RewardAd.RewardAdListener() {
                @Override
                public void onResult(boolean success) {
                    // The ad callbacks can arrive after the user has left the screen, so no
                    // request is started for a finishing or destroyed activity.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // When the ad reports failure, the badge is still claimed, with fromReward 0.
                    if (!success) {
                        giveBadge2(badge, 0);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // Closing the ad claims the badge with fromReward 1. This path does not check
                    // the earlier onResult value.
                    giveBadge2(badge, 1);
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    /**
     * Posts the claim for badge.id with the fromReward flag (0 or 1 from showAdAndClaim). A call
     * failure, a non-2xx reply or an empty body each show the same toast and change nothing.
     */
    public final void giveBadge2(BadgeServiceBackend.Badge badge, int fromReward) {
        ApiClient.getRetrofit().create(BadgeServiceBackend.class).giveBadge(badge.id, fromReward).enqueue(new ApiCallback<BadgeServiceBackend.GiveBadgeRes>(this) {
            @Override
            public void onFailure(Call<BadgeServiceBackend.GiveBadgeRes> call, Throwable t) {
                ToastUtils.show(BadgeActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call<BadgeServiceBackend.GiveBadgeRes> call, Response<BadgeServiceBackend.GiveBadgeRes> response) {
                BadgeServiceBackend.GiveBadgeRes res = response.body();
                if (!response.isSuccessful() || res == null) {
                    ToastUtils.show(BadgeActivity.this, "网络异常，请稍后再试");
                    return;
                }

                // The dialog shows the values from the server reply. The list is then reloaded so
                // the claimed badge shows its new status and button text.
                RewardGotDialogV2.showRewardDialog(BadgeActivity.this, "badge", res.reward, res.balance, res.adMode, res.adCode).show();
                loadBadges();
            }
        });
    }

    /**
     * Fetches all groups and badges and replaces the adapter's data. A failed call or empty body
     * shows a toast and keeps the current list.
     */
    public final void loadBadges() {
        ApiClient.getRetrofit().create(BadgeServiceBackend.class).getBadges().enqueue(new ApiCallback<BadgeServiceBackend.GetBadgesRes>(this) {
            @Override
            public void onFailure(Call<BadgeServiceBackend.GetBadgesRes> call, Throwable t) {
                ToastUtils.show(BadgeActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call<BadgeServiceBackend.GetBadgesRes> call, Response<BadgeServiceBackend.GetBadgesRes> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtils.show(BadgeActivity.this, "网络异常，请稍后再试");
                    return;
                }

                List<Object> dataList = new LinkedList<>();

                // Each group gets a header, its badges packed into rows of three, and a bottom item
                for (BadgeServiceBackend.Group group : response.body().groups) {
                    // first stays true until the group's first matching badge is found. It decides
                    // both the header and the bottom item.
                    boolean first = true;
                    BadgeRow row = new BadgeRow();

                    // Every group scans the full badge list, matching on the group name, so badges
                    // keep their server order within a group.
                    for (BadgeServiceBackend.Badge badge : response.body().badges) {
                        if (badge.group.equals(group.name)) {
                            if (first) {
                                first = false;

                                GroupHeader groupHeader = new GroupHeader();
                                groupHeader.title = group.name;

                                dataList.add(groupHeader);
                            }

                            // Fills the row's slots left to right and adds the row once the third
                            // slot is set. For example, five badges give a full row of three and a
                            // row holding two.
                            if (row.first == null) {
                                row.first = badge;
                            } else if (row.second == null) {
                                row.second = badge;
                            } else if (row.third == null) {
                                row.third = badge;

                                dataList.add(row);

                                row = new BadgeRow();
                            }
                        }
                    }

                    // A partly filled row left after the loop is added here. A row with no badges
                    // is never added.
                    if (row.first != null) {
                        dataList.add(row);
                    }

                    // A group with no matching badges gets neither a header nor a bottom item, so
                    // it does not appear at all.
                    if (!first) {
                        FooterItem footerItem = new FooterItem();
                        dataList.add(footerItem);
                    }
                }

                adapter.setNewData(dataList);
            }
        });
    }

    public static class GroupHeader {
        public String title;
    }

    public static class FooterItem {
    }

    /**
     * One list row of up to three badges. Empty slots stay null, and convert hides their cells.
     */
    public static class BadgeRow {
        public BadgeServiceBackend.Badge first;
        public BadgeServiceBackend.Badge second;
        public BadgeServiceBackend.Badge third;
    }

    public final class QuickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        public QuickAdapter(List<Object> data) {
            super(data);
        }

        /**
         * Binds a header's title or a row's three cells. FooterItem entries need no data, and
         * their layout comes from onCreateDefViewHolder.
         */
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            if (item instanceof GroupHeader) {
                helper.setText(R.id.name, ((GroupHeader) item).title);
            } else if (item instanceof BadgeRow) {
                ViewGroup[] itemViews = new ViewGroup[]{
                        helper.getView(R.id.item0),
                        helper.getView(R.id.item1),
                        helper.getView(R.id.item2)
                };

                // Copies the three row fields into an array so a single loop can bind each cell by
                // its index.
                BadgeServiceBackend.Badge[] badges = new BadgeServiceBackend.Badge[3];
                badges[0] = ((BadgeRow) item).first;
                badges[1] = ((BadgeRow) item).second;
                badges[2] = ((BadgeRow) item).third;

                for (int i = 0; i < 3; ++i) {
                    if (badges[i] != null) {
                        ((TextView) itemViews[i].findViewById(R.id.name)).setText(badges[i].name);
                        ((TextView) itemViews[i].findViewById(R.id.reward)).setText(badges[i].reward);
                        ((ProgressBar) itemViews[i].findViewById(R.id.progress)).setProgress(badges[i].progress);

                        ImageView imageView = itemViews[i].findViewById(R.id.image);
                        // No image is requested for a null or empty URL, so the ImageView keeps
                        // what it already shows.
                        if (!Strings.isNullOrEmpty(badges[i].image)) {
                            ApiClient.getImageLoader().load(badges[i].image).into(imageView);
                        }

                        TextView buttonView = itemViews[i].findViewById(R.id.button);
                        buttonView.setText(badges[i].button);

                        // Status 0 shows a grayscale image, status 1 shows a color image, and both
                        // use dark button text. Status 2 uses a color image with gray button text.
                        // Any other status leaves the previous filter and text color in place.
                        if (badges[i].status == 0) {
                            imageView.setColorFilter(grayscaleFilter);
                            buttonView.setTextColor(Color.parseColor("#555555"));
                        } else if (badges[i].status == 1) {
                            imageView.setColorFilter(null);
                            buttonView.setTextColor(Color.parseColor("#555555"));
                        } else if (badges[i].status == 2) {
                            imageView.setColorFilter(null);
                            buttonView.setTextColor(getResources().getColor(R.color.gray));
                        }

                        // Recycled cells may have been hidden on an earlier bind, so each filled
                        // cell is made visible again.
                        itemViews[i].setVisibility(View.VISIBLE);
                        {
                            // A final local copy holds the badge for this cell so the click
                            // listener uses it and not the loop index.
                            final BadgeServiceBackend.Badge badge = badges[i];
                            itemViews[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Tracker.onClick(v);
                                    showAdAndClaim(badge);
                                }
                            });
                        }
                    } else {
                        // INVISIBLE, unlike GONE, keeps the empty cell's space, so the other
                        // badges stay in their columns. The listener is removed so a recycled cell
                        // cannot claim its old badge.
                        itemViews[i].setVisibility(View.INVISIBLE);
                        itemViews[i].setOnClickListener(null);
                    }
                }
            }
        }

        @Override
        public int getDefItemViewType(int position) {
            // Maps each item class to a view type: 1 for a header, 2 for a row, 3 for a bottom
            // item, and 0 for anything else.
            Object item = mData.get(position);
            if (item instanceof GroupHeader) {
                return 1;
            } else if (item instanceof BadgeRow) {
                return 2;
            } else if (item instanceof FooterItem) {
                return 3;
            }

            return 0;
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // View type 0 falls back to list_item_task_normal. loadBadges never adds items that
            // produce it.
            int layout = R.layout.list_item_task_normal;
            if (viewType == 1) {
                layout = R.layout.list_badge_header;
            } else if (viewType == 2) {
                layout = R.layout.list_badge_items;
            } else if (viewType == 3) {
                layout = R.layout.list_badge_bottom;
            }

            return createBaseViewHolder(parent, layout);
        }
    }
}
