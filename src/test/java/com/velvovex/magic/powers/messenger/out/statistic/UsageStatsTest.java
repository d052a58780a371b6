/*
 * Checks launch statistics built from usage events added to the shadow UsageStatsManager:
 * UsageStats' app count, total and per-app shares of 360°, and how UsageRecordLoader filters,
 * groups and orders events.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.velvovex.magic.powers.messenger.TestSupport;
import com.velvovex.magic.powers.messenger.activity.base.UsageRecordLoader;
import com.velvovex.magic.powers.messenger.model.LaunchRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsageStatsTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void countsAppsLaunchesAndEachShareOf360WithIntDivision() {
    TestSupport.launches("com.example.chat", "Chat", 1);
    TestSupport.launches("com.example.mail", "Mail", 6);
    assertEquals(2, UsageStats.getAppCount(app));
    assertEquals(7, UsageStats.getTotalUseCount(app));
    // Shares follow count × 360 / total with integer division, largest first: 6 × 360 / 7 = 308
    // and 360 / 7 = 51, so one degree is left unassigned.
    assertArrayEquals(new float[] {308, 51}, UsageStats.getUsageRates(app), 0);
  }

  @Test
  public void noRecordsGiveNoRates() {
    assertEquals(0, UsageStats.getTotalUseCount(app));
    // With no launches the total is 0 and the rates come back empty.
    assertEquals(0, UsageStats.getUsageRates(app).length);
  }

  @Test
  public void loaderCountsForegroundMovesOfTheLastDayMostLaunchesFirst() {
    long now = System.currentTimeMillis();
    UsageStatsManager manager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
    int foreground = UsageEvents.Event.MOVE_TO_FOREGROUND;
    shadowOf(manager).addEvent("com.example.chat", now - 5000, foreground);
    shadowOf(manager).addEvent("com.example.mail", now - 4000, foreground);
    shadowOf(manager).addEvent("com.example.mail", now - 2000, foreground);
    // Added out of time order, so the maximum time, not the last event read, must set the last
    // launch time.
    shadowOf(manager).addEvent("com.example.mail", now - 3000, foreground);
    // A background move is skipped, so mail counts 3, not 4.
    shadowOf(manager).addEvent("com.example.mail", now - 1000, UsageEvents.Event.MOVE_TO_BACKGROUND);
    // 25 hours back lies outside the 24-hour query, so chat keeps a single launch.
    shadowOf(manager).addEvent("com.example.chat", now - 25 * 60 * 60 * 1000L, foreground);

    List<LaunchRecord> records = new UsageRecordLoader(app).getLaunchRecords();
    assertEquals(2, records.size());
    assertEquals("com.example.mail", records.get(0).getPkgName());
    assertEquals(3, records.get(0).getLaunchCount());
    assertEquals(now - 2000, records.get(0).getLastLaunchTime());
    assertEquals("com.example.chat", records.get(1).getPkgName());
    assertEquals(1, records.get(1).getLaunchCount());
  }
}
