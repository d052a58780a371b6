package com.velvovex.magic.powers.messenger.activity;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.velvovex.magic.powers.messenger.R;
import com.viksaa.sssplash.lib.a.a;
import com.viksaa.sssplash.lib.model.ConfigSplash;
import com.zastra.zxca.yyyef.service.GoldsCacheService;

import java.io.UnsupportedEncodingException;

/**
 * Configures a splash screen by passing values to the ConfigSplash it receives. These include the
 * primary color, the launcher icon, the app name string, R.color.white, the float 30.0 and two
 * animation techniques. The second callback calls GoldsCacheService.cache with 7, starts
 * ViewPageFragmentActivity and finishes this activity, so the back button does not return to the
 * splash.
 */
public class MagicStartPageActivity extends a {

	private String text = "";

	@Override
	public void a(ConfigSplash configSplash) {

		configSplash.b(R.color.primary);
		configSplash.c(2000);
		configSplash.g(4);
		configSplash.h(2);
		configSplash.d(R.mipmap.ic_launcher);
		configSplash.e(2000);
		configSplash.a(Techniques.Bounce);
		// The charset name is a resource id, so the result is never used
		try {
			text.getBytes(String.valueOf(R.string.messenger_brand_app_name));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		configSplash.a(getResources().getString(R.string.messenger_brand_app_name));
		configSplash.a(R.color.white);
		configSplash.a(30.0F);
		configSplash.f(3000);
		configSplash.b(Techniques.FlipInX);
	}

	@Override
	public void e() {
		GoldsCacheService.cache(7);
		startActivity(new Intent(this, ViewPageFragmentActivity.class));
		finish();
	}
}
