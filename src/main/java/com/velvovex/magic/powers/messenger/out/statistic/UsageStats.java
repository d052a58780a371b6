/*
 * Offers static helpers over the launch records from UsageRecordLoader, used by Chart for its
 * totals and segment sizes and by the result screen for its rows; every method creates a new
 * loader through getUsageList.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import android.content.Context;

import com.velvovex.magic.powers.messenger.activity.base.UsageRecordLoader;
import com.velvovex.magic.powers.messenger.model.LaunchRecord;

import java.util.List;

class UsageStats {
    public static int getAppCount(Context context) {
        return getUsageList(context).size();
    }

    public static int getTotalUseCount(Context context) {
        int total = 0;
        for (LaunchRecord record : getUsageList(context)) {
            total += record.getLaunchCount();
        }
        return total;
    }

    /**
     * Each rate is 360 × count / total in integer arithmetic and so truncated: counts 1, 2 and 4
     * give 51, 102 and 205 degrees, 358 in all. A zero total leaves every rate at 0.
     */
    public static float[] getUsageRates(Context context) {
        List<LaunchRecord> list = getUsageList(context);
        int total = 0;
        for (LaunchRecord record : list) {
            total += record.getLaunchCount();
        }
        int size = list.size();
        float[] rates = new float[size];
        if(total != 0){
            for (int i = 0; i < size; i++) {
                rates[i] = (360 * list.get(i).getLaunchCount() / total);
            }
        }
        return rates;
    }

    public static List<LaunchRecord> getUsageList(Context context) {
        return new UsageRecordLoader(context).getLaunchRecords();
    }
}
