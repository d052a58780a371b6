/*
 * Lets tests make the device report installed, labelled apps with recent launches, so code that
 * counts launches has data. It also lets tests find views in a tree and read back what was logged
 * under a tag, so they can assert on what the app drew and logged.
 */
package com.velvovex.magic.powers.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: usage events on the device, and the log the stand-ins write to. */
public class TestSupport {

  /** Installs an app with this label and gives it launches within the last hour. */
  public static void launches(String pkg, String label, int count) {
    Context context = RuntimeEnvironment.getApplication();
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new android.content.pm.ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    // The package manager returns nonLocalizedLabel as the app's label, so lists show this text
    // instead of the package name.
    info.applicationInfo.nonLocalizedLabel = label;
    shadowOf(context.getPackageManager()).installPackage(info);
    UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    for (int i = 0; i < count; i++) {
      // Times start one minute back and step by 1 ms, so every event lies inside the loader's
      // 24-hour window and no two share a time; a count of 3 gives now-60000, now-59999 and
      // now-59998.
      shadowOf(manager).addEvent(pkg, System.currentTimeMillis() - 60_000 + i, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }
  }

  /** The first view of this type in the tree, depth first. */
  public static <T extends View> T find(View view, Class<T> type) {
    // The view itself is checked before its children, so a matching root is returned at once.
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Keeps only the message text, without level or throwable, so tests compare plain strings such
   * as "cache 30".
   */
  public static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }
}
