/*
 * Gives its subclasses a handle on the screen itself and a switch for the action bar's up arrow.
 */
package com.velvovex.magic.powers.messenger.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens that have an action bar.
 */
public class BaseActivity extends AppCompatActivity {

	public BaseActivity a() {
		return this;
	}

	/**
	 * Shows or hides the action bar's up arrow, which the screen handles as android.R.id.home.
	 */
	public void a(boolean showUp) {
		// Call only once the screen has a support action bar, from its theme or from
		// setSupportActionBar; before that, getSupportActionBar() returns null and this line
		// throws.
		getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
	}
}
