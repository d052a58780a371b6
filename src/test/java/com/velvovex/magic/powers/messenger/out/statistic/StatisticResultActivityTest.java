/*
 * Opens StatisticResultActivity through its static start method. It checks the title, the list of
 * chart and app rows, the MobclickAgent and GoldsCacheService log lines, where Back leads, and
 * when the screen closes at once. The stored last-result time and LockState's static flag carry
 * over from one open to the next within a test, so the order of opens matters.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import static com.velvovex.magic.powers.messenger.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.TestSupport;
import com.velvovex.magic.powers.messenger.activity.ViewPageFragmentActivity;
import com.velvovex.magic.powers.messenger.out.lock.LockState;
import com.zastra.zxca.asfff.data.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticResultActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private StatisticResultActivity open(int position) {
    StatisticResultActivity.start(app, position);
    StatisticResultActivity screen = Robolectric.buildActivity(StatisticResultActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    // idle lets whatever the screen posted to the main looper run before the caller inspects it.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  @Test
  public void showsTheChartAndOneRowPerAppThenLeadsBackToTheMainScreen() {
    TestSupport.launches("com.example.chat", "Chat", 3);
    TestSupport.launches("com.example.mail", "Mail", 5);
    StatisticResultActivity screen = open(48);

    assertEquals("Usage Statistics", screen.getSupportActionBar().getTitle().toString());
    RecyclerView list = screen.findViewById(R.id.recyclerView);
    // Two apps give four items, with Mail, the most launched at 5, expected at position 2, so two
    // items come before the app rows.
    assertEquals(4, list.getAdapter().getItemCount());
    View row = list.findViewHolderForAdapterPosition(2).itemView;
    assertEquals("Mail", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
    assertEquals("5", ((TextView) row.findViewById(R.id.launch_count)).getText().toString());
    // MobclickAgent logs the event name followed by its values map; for 48 the test expects
    // position=unlock and country=US.
    assertEquals("[enter_StatisticResultActivity_activity_count {country=US, position=unlock}]",
        logs("MobclickAgent").toString());

    // A row tap must log showAd 8; Back must start the main screen and log showAd 49.
    row.performClick();
    assertTrue(logs("GoldsCacheService").contains("showAd 8"));
    screen.onBackPressed();
    assertEquals(ViewPageFragmentActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(logs("GoldsCacheService").contains("showAd 49"));
  }

  @Test
  public void otherEntriesReportApkcleanAndUseTheirOwnAdSlots() {
    StatisticResultActivity screen = open(7);
    assertTrue(logs("MobclickAgent").get(0).contains("position=apkclean"));
    screen.onBackPressed();
    // Position 7 must load and show 50 and 51 on Back, where 48 uses 49.
    assertTrue(logs("GoldsCacheService").containsAll(java.util.Arrays.asList("loadAd 50", "loadAd 51", "showAd 50", "showAd 51")));
  }

  @Test
  public void closesAtOnceWithinTenSecondsOfTheLastDisplayOrUnderALockScreen() {
    assertFalse(open(48).isFinishing());
    // The first open stays and records its display time; an immediate second open finishes before
    // setting its content, so the list view is absent.
    StatisticResultActivity again = open(48);
    assertTrue(again.isFinishing());
    assertNull(again.findViewById(R.id.recyclerView));

    // Backdating the stored time by 10 001 ms, just over ten seconds, lets the next open stay.
    SpUtil.setLastResultTime(app, System.currentTimeMillis() - 10_001);
    assertFalse(open(48).isFinishing());

    SpUtil.setLastResultTime(app, System.currentTimeMillis() - 10_001);
    // Even past the interval, a showing lock state closes the screen; finally resets the static
    // flag so later tests are unaffected.
    LockState.isShowing = true;
    try {
      assertTrue(open(48).isFinishing());
    } finally {
      LockState.isShowing = false;
    }
  }
}
