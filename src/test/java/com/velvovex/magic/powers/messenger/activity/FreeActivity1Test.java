/*
 * Starts FreeActivity1 through its static launch method, as the first tab does, and builds the
 * activity from the captured intent. It then checks the loaded page, the up arrow, how its
 * WebViewClient handles links and errors, and the GoldsCacheService lines the screen logs over its
 * lifecycle.
 */
package com.velvovex.magic.powers.messenger.activity;

import static com.velvovex.magic.powers.messenger.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvovex.magic.powers.messenger.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeActivity1Test {

  private ActivityController<FreeActivity1> open(String url) {
    FreeActivity1.launch(RuntimeEnvironment.getApplication(), url, "Telegram Web", R.mipmap.ic_launcher);
    // launch only starts an activity; the intent is taken back from the application's shadow and
    // passed to buildActivity, so the screen sees the same extras.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(FreeActivity1.class, intent).setup();
  }

  @Test
  public void loadsTheUrlWithAnUpArrowThatClosesAndRunsTheAdSlot() {
    ActivityController<FreeActivity1> controller = open("https://web.telegram.org");
    FreeActivity1 screen = controller.get();
    WebView web = screen.findViewById(R.id.web_app);
    assertEquals("https://web.telegram.org", shadowOf(web).getLastLoadedUrl());
    ActionBar bar = screen.getSupportActionBar();
    // The up arrow shows when the DISPLAY_HOME_AS_UP bit is set in the action bar's display
    // options.
    assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

    // Sends the up arrow's item id; the test expects the screen to finish rather than navigate
    // elsewhere.
    screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertTrue(screen.isFinishing());
    // The lifecycle must be driven through destroy before the release line appears; the log must
    // read cache, show and release, each with 30, in that order.
    controller.pause().stop().destroy();
    assertEquals(Arrays.asList("cache 30", "show 30", "release 30"), logs("GoldsCacheService"));
  }

  @Test
  public void onlyWebLinksStayInsideAndLoadErrorsAreToldToTheUser() {
    WebView web = (WebView) open("https://web.telegram.org").get().findViewById(R.id.web_app);
    WebViewClient client = shadowOf(web).getWebViewClient();
    // True means the client handled the link itself: an http link is loaded into the same WebView.
    assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/a"));
    assertEquals("http://example.org/a", shadowOf(web).getLastLoadedUrl());
    // A mailto link and an empty string both return false and leave the last loaded URL unchanged.
    assertFalse(client.shouldOverrideUrlLoading(web, "mailto:someone@example.org"));
    assertFalse(client.shouldOverrideUrlLoading(web, ""));
    assertEquals("http://example.org/a", shadowOf(web).getLastLoadedUrl());

    // A failed host lookup, reported through the older error callback, must produce this toast
    // text.
    client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://example.org/a");
    assertEquals("Failed to open web page", ShadowToast.getTextOfLatestToast());
  }
}
