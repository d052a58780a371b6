/*
 * Shows a usage screen made of an ad row, the Chart row, and one row per recorded app with its
 * label, icon and launch count read through UsageStats. The mode from the launch intent (48 by
 * default) picks which pair of ad slots is preloaded, shown in the list and shown on exit: 48 and
 * 49, or 50 and 51. onCreate finishes at once, without a layout, when the screen was shown in the
 * last 10 seconds or another check says to skip. Otherwise it records the show time, sets up the
 * list and logs an analytics event. Each onResume posts a rebuild of the adapter, and leaving
 * through Back or the up button opens ViewPageFragmentActivity and then the exit ad.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.activity.ViewPageFragmentActivity;
import com.velvovex.magic.powers.messenger.model.LaunchRecord;
import com.velvovex.magic.powers.messenger.out.lock.LockState;
import com.umeng.analytics.MobclickAgent;
import com.zastra.zxca.ShowChecker;
import com.zastra.zxca.asfff.data.SpUtil;
import com.zastra.zxca.yyyef.ad.core.listener.AdCallback;
import com.zastra.zxca.yyyef.info.LocationInfoBean;
import com.zastra.zxca.yyyef.service.GoldsCacheService;

import java.util.HashMap;
import java.util.List;

/**
 * 使用统计结果界面
 */
public class StatisticResultActivity extends AppCompatActivity {
    /**
     * Stays null when onCreate finishes early, which bindAdapter checks for.
     */
    private RecyclerView recyclerView;
    private PackageManager packageManager;

    /**
     * Passes the mode as the "position" extra.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, StatisticResultActivity.class);
        starter.putExtra("position", position);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * A value of 48 selects ad slots 48/49 and the "unlock" analytics label; any other value
     * selects 50/51 and "apkclean".
     */
    private int mode = 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra("position",
                48);
        // Ads are requested before the skip check, so they load even when the screen closes right
        // away.
        if (mode == 48) {
            GoldsCacheService.loadAd(48);
            GoldsCacheService.loadAd(49);
        } else {
            GoldsCacheService.loadAd(50);
            GoldsCacheService.loadAd(51);
        }
        long lastResultTime = SpUtil.getLastResultTime(getApplicationContext());
        //两次进入界面之间大于10s进行展示（否则直接finish）
        if (System.currentTimeMillis() - lastResultTime < 10000 ||
                ShowChecker.shouldSkip(getApplicationContext()) || LockState.isShowing) {
            // No layout is set on this path.
            finish();
        } else {
            // Timestamps are stored only when the screen is actually shown, so the 10-second
            // window counts from the last real display.
            SpUtil.setLastResultTime(getApplicationContext(), System.currentTimeMillis());
            SpUtil.setLastShowTime(getApplicationContext(), System.currentTimeMillis());
            setContentView(R.layout.activity_statistic_result);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.home_usage_statistics);

            packageManager = getPackageManager();
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
            recyclerView.addItemDecoration(dividerItemDecoration);

            LocationInfoBean locationInfoBean = new LocationInfoBean(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("country", locationInfoBean.getCountry());
            // Tags the event with the mode's label.
            map.put("position", mode == 48 ? "unlock" : "apkclean");
            MobclickAgent.onEvent(this, "enter_" + this.getClass().getSimpleName() +
                    "_activity_count", map);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes before showing the exit ad, which is shown with the application context
                // rather than this finishing activity.
                startActivity(new Intent(this, ViewPageFragmentActivity.class));
                finish();
                showExitAd();
                break;
        }
        // The home case also reaches the superclass call after its break.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The home screen is started before super, which finishes this activity.
        startActivity(new Intent(this, ViewPageFragmentActivity.class));
        super.onBackPressed();
        showExitAd();
    }

    /**
     * Builds a new adapter over a freshly loaded record list; row i+2 shows record i, the same
     * order UsageStats gives the chart's segments.
     */
    private void bindAdapter() {
        final List<LaunchRecord> list = UsageStats.getUsageList(getApplicationContext());
        if (recyclerView != null) {
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // View types come from getItemViewType: 0 is the ad, 1 the chart, and anything
                    // else a usage row.
                    if (viewType == 0) {
                        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_app_result_ad, parent, false), mode);
                    } else if (viewType == 1) {
                        return new ChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_app_result_chart, parent, false));
                    } else {
                        return new UsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_app_result_usage, parent, false), packageManager);
                    }
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == 0) {
                        ((AdViewHolder) holder).loadAd();
                    } else if (itemViewType == 1) {
                        // chart row has nothing to bind
                    } else {
                        // Offsets the position by the two leading rows.
                        final LaunchRecord record = list.get(position - 2);
                        ((UsageViewHolder) holder).bind(record);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a usage row shows ad slot 8; once that ad is closed, the
                                // slot is destroyed and reloaded so a fresh ad is ready for the
                                // next tap.
                                GoldsCacheService.showAd(8, view.getContext(), new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        GoldsCacheService.destroyAd(8);
                                        GoldsCacheService.loadAd(8);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    // Two fixed rows come before the records, so an empty list still shows the ad
                    // and the chart.
                    return list.size() + 2;
                }

                @Override
                public int getItemViewType(int position) {
                    if (position == 0) {
                        return 0;
                    } else if (position == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the main thread here, so the rebind runs there after onResume
        // returns; each resume replaces the adapter so the rows reflect the latest records.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                bindAdapter();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the in-list slot is destroyed here; the exit slots are destroyed and reloaded in
        // their own close callbacks.
        GoldsCacheService.destroyAd(mode == 48 ? 48 : 50);
        super.onDestroy();
    }

    /**
     * After the exit ad closes, its slot is destroyed and reloaded for the next exit.
     */
    private void showExitAd() {
        if (mode == 48) {
            GoldsCacheService.showAd(49,
                    getApplicationContext(),
                    new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            GoldsCacheService.destroyAd(49);
                            GoldsCacheService.loadAd(49);
                        }
                    });
        } else {
            GoldsCacheService.showAd(51, getApplicationContext(), new AdCallback() {
                @Override
                public void onAdClosed() {
                    GoldsCacheService.destroyAd(51);
                    GoldsCacheService.loadAd(51);
                }
            });
        }
    }

    /**
     * Keeps the mode so that each bind puts ad slot 48 or 50 into the row's container.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout adContainer;
        private final int mode;

        public AdViewHolder(View itemView, int mode) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_container);
            this.mode = mode;
        }

        public void loadAd() {
            if (mode == 48) {
                GoldsCacheService.showAd(48, adContainer);
            } else {
                GoldsCacheService.showAd(50, adContainer);
            }
        }
    }

    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        public ChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Uses the activity's PackageManager to look up each app's label and icon.
     */
    public static class UsageViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView appName;
        TextView launchCount;
        View itemView;

        private final PackageManager packageManager;

        public UsageViewHolder(View itemView, PackageManager packageManager) {
            super(itemView);
            this.itemView = itemView;
            logo = this.itemView.findViewById(R.id.logo);
            appName = this.itemView.findViewById(R.id.app_name);
            launchCount = this.itemView.findViewById(R.id.launch_count);
            this.packageManager = packageManager;
        }

        /**
         * If the package is no longer installed, the row shows its package name and the default
         * icon, so a recycled row keeps nothing of the app it showed before.
         */
        void bind(LaunchRecord launchRecord) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(launchRecord.getPkgName(),
                        PackageManager.GET_META_DATA);
                appName.setText(packageManager.getApplicationLabel(applicationInfo));
                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                logo.setImageDrawable(applicationIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appName.setText(launchRecord.getPkgName());
                logo.setImageDrawable(packageManager.getDefaultActivityIcon());
            }
            // Set outside the try, so the count appears whether or not the package is found.
            launchCount.setText("" + launchRecord.getLaunchCount());
        }
    }
}
