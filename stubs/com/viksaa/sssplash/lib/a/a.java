// Stand-in for the splash library's activity (com.viksaa.sssplash), which no registry serves under
// these names. It asks the subclass for its settings, shows the background, animates the logo and
// then the title with YoYo, and calls e() when the title's animation ends.
package com.viksaa.sssplash.lib.a;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

/**
 * Builds the splash screen from settings the subclass fills in a(), then chains background, logo
 * and title animations, calling e() after the last.
 */
public abstract class a extends Activity {

    public abstract void a(ConfigSplash configSplash);

    /** Called once the title's animation has ended. */
    public abstract void e();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigSplash config = new ConfigSplash();
        a(config);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(getResources().getColor(config.getBackgroundColor()));
        final ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogo());
        logo.setAlpha(0f);
        final TextView title = new TextView(this);
        title.setText(config.getTitle());
        title.setTextColor(getResources().getColor(config.getTitleColor()));
        title.setTextSize(config.getTitleSize());
        title.setGravity(Gravity.CENTER);
        title.setAlpha(0f);
        layout.addView(logo);
        layout.addView(title);
        setContentView(layout);

        reveal(config, layout, logo, title);
    }

    private void reveal(final ConfigSplash config, LinearLayout background, final ImageView logo, final TextView title) {
        // The background only fades in here, whereas the splash library plays a circular reveal
        // from the configured start point.
        YoYo.with(Techniques.FadeIn).duration(config.getRevealDuration()).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                logo.setAlpha(1f);
                YoYo.with(config.getLogoAnimation()).duration(config.getLogoDuration()).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        title.setAlpha(1f);
                        YoYo.with(config.getTitleAnimation()).duration(config.getTitleDuration()).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                e();
                            }
                        }).playOn(title);
                    }
                }).playOn(logo);
            }
        }).playOn(background);
    }
}
