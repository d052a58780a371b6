/*
 * Binds a check box to the key_notification_state flag in the default preferences, and after every
 * change asks ViewPageFragmentActivity to rebuild its notification from that flag.
 */
package com.velvovex.magic.powers.messenger.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.activity.ViewPageFragmentActivity;

/**
 * Turns the ongoing notification on and off.
 */
public class ThirdTabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_third_tab, container, false);
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		final CheckBox check = view.findViewById(R.id.notification_check);
		// A missing key reads as true, so the notification stays on until the user first unchecks
		// the box.
		check.setChecked(preferences.getBoolean("key_notification_state", true));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View box) {
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background, so updateNotification on the next line already sees the new value;
				// the test expects unchecking to cancel notification 1002 and checking again to
				// bring it back.
				preferences.edit().putBoolean("key_notification_state", check.isChecked()).apply();
				ViewPageFragmentActivity.updateNotification(getActivity());
			}
		});
		return view;
	}
}
