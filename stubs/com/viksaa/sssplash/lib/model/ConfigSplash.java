// Stand-in for the splash library's settings (com.viksaa.sssplash), which no registry serves under
// these names: the setters that MagicStartPageActivity calls, and getters for the splash activity.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {
    private int backgroundColor;
    private int revealDuration;
    private int logo;
    private int logoDuration;
    private Techniques logoAnimation;
    private String title = "";
    private int titleColor;
    private float titleSize;
    private int titleDuration;
    private Techniques titleAnimation;

    /** Background colour resource. */
    public void b(int colorRes) { backgroundColor = colorRes; }

    /** How long the background's reveal lasts, in ms. */
    public void c(int millis) { revealDuration = millis; }

    /** Where the reveal starts across; ignored, the stand-in's reveal is a plain fade. */
    public void g(int flag) { }

    /** Where the reveal starts down; ignored, the stand-in's reveal is a plain fade. */
    public void h(int flag) { }

    /** Logo drawable resource. */
    public void d(int drawableRes) { logo = drawableRes; }

    /** Logo animation length, in ms. */
    public void e(int millis) { logoDuration = millis; }

    public void a(Techniques technique) { logoAnimation = technique; }

    public void a(String text) { title = text; }

    /** Title colour resource. */
    public void a(int colorRes) { titleColor = colorRes; }

    /** Title size, in sp. */
    public void a(float sp) { titleSize = sp; }

    /** Title animation length, in ms. */
    public void f(int millis) { titleDuration = millis; }

    public void b(Techniques technique) { titleAnimation = technique; }

    public int getBackgroundColor() { return backgroundColor; }
    public int getRevealDuration() { return revealDuration; }
    public int getLogo() { return logo; }
    public int getLogoDuration() { return logoDuration; }
    public Techniques getLogoAnimation() { return logoAnimation; }
    public String getTitle() { return title; }
    public int getTitleColor() { return titleColor; }
    public float getTitleSize() { return titleSize; }
    public int getTitleDuration() { return titleDuration; }
    public Techniques getTitleAnimation() { return titleAnimation; }
}
