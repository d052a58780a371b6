/*
 * A single static flag shared by every caller; StatisticResultActivity's test sets it to force
 * that screen to close.
 */
package com.velvovex.magic.powers.messenger.out.lock;

/**
 * Whether a lock screen is showing. This app has none, so it stays false unless set.
 */
public class LockState {
    public static boolean isShowing;
}
