// Stand-in for the analytics SDK's event call (com.umeng.analytics), not served: it writes the event
// and its values to the log instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.i("MobclickAgent", event + " " + values);
    }
}
