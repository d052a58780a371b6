/*
 * Builds the main screen before each test. It checks that tab taps and page changes keep the
 * pager, the tab text colours and the underlines in step. It checks that the settings check box
 * controls ongoing notification 1002, and that the first two pages start FreeActivity1 and
 * StatisticResultActivity with the expected extras.
 */
package com.velvovex.magic.powers.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.out.statistic.StatisticResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPageFragmentActivityTest {

  private ViewPageFragmentActivity main;
  private NotificationManager notifications;

  @Before
  public void openMainScreen() {
    main = Robolectric.buildActivity(ViewPageFragmentActivity.class).setup().get();
    notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * A tab counts as selected when the pager shows its page, its label is colorPrimary while the
   * others are black, and only its underline is VISIBLE; the rest are INVISIBLE, so they keep
   * their space.
   */
  private void assertSelected(int tab) {
    int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3};
    int[] lines = {R.id.line1, R.id.line2, R.id.line3};
    assertEquals(tab, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    for (int i = 0; i < 3; i++) {
      int colour = i == tab ? main.getResources().getColor(R.color.colorPrimary) : Color.BLACK;
      assertEquals(colour, ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
      assertEquals(i == tab ? View.VISIBLE : View.INVISIBLE, main.findViewById(lines[i]).getVisibility());
    }
  }

  private void showPage(int page) {
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page, false);
    // The page changed without a smooth scroll, so it changes at once; idle then runs whatever
    // that change posted to the main looper before the test reads the views.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void tabTapsAndPageChangesSelectTheirTab() {
    assertSelected(0);
    // Tapping the third header must select page 2, counting from zero.
    main.findViewById(R.id.Rel3).performClick();
    assertSelected(2);
    showPage(1);
    assertSelected(1);
    main.findViewById(R.id.Rel1).performClick();
    assertSelected(0);
  }

  @Test
  public void notificationFollowsTheSettingsCheckBox() {
    Notification shown = shadowOf(notifications).getNotification(1002);
    assertEquals("Magic Messenger", shadowOf(shown).getContentTitle());
    // assertEquals on the whole flags field means FLAG_ONGOING_EVENT must be the only flag set,
    // not just one of them.
    assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags);
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(MagicStartPageActivity.class.getName(), tap.getComponent().getClassName());

    // The check box lives on the third page, which is not yet created while page 0 is showing;
    // showing it creates that page's fragment view.
    showPage(2);
    CheckBox check = main.findViewById(R.id.notification_check);
    assertTrue(check.isChecked());
    // Each click toggles the box and runs its listener: unchecking stores false and removes
    // notification 1002.
    check.performClick();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("key_notification_state", true));
    assertNull(shadowOf(notifications).getNotification(1002));
    check.performClick();
    // Checking the box again must bring back exactly one active notification.
    assertEquals(1, notifications.getActiveNotifications().length);
  }

  @Test
  public void pagesOpenTheMessengerAndStatisticsScreens() {
    ListView messengers = main.findViewById(R.id.messenger_list);
    // Clicks the second row, which needs the list to have been laid out by setup(); the intent's
    // extra_url must equal that row's entry in the URL array.
    messengers.performItemClick(messengers.getChildAt(1), 1, 1);
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(FreeActivity1.class.getName(), web.getComponent().getClassName());
    assertEquals("https://web.whatsapp.com", web.getStringExtra("extra_url"));

    showPage(1);
    main.findViewById(R.id.statistics_button).performClick();
    Intent statistics = shadowOf(main).getNextStartedActivity();
    assertEquals(StatisticResultActivity.class.getName(), statistics.getComponent().getClassName());
    // 48 is the value the second tab passes; 0 would only come back if the extra were missing.
    assertEquals(48, statistics.getIntExtra("position", 0));
  }
}
