package com.velvovex.magic.powers.messenger.model;

import android.util.Log;

/**
 * Holds one package name with its last launch time and launch count as a plain mutable record.
 * Every getter and setter, and the three-argument constructor, writes its value to the error log.
 */
public class LaunchRecord {

	private String pkgName;
	private long lastLaunchTime;
	private int launchCount;

	public LaunchRecord(String pkgName, long lastLaunchTime) {
		// A record made this way starts with a launch count of 0.
		this(pkgName, lastLaunchTime, 0);
	}

	public LaunchRecord(String pkgName, long lastLaunchTime, int launchCount ) {
		this.pkgName = pkgName;
		this.lastLaunchTime = lastLaunchTime;
		this.launchCount = launchCount;
		Log.e("lastLaunchTime", lastLaunchTime+"");
	}

	/**
	 * Leaves the name null and both numbers at 0 until the setters run.
	 */
	public LaunchRecord() {

	}

	public String getPkgName() {
		Log.e("pkgName", pkgName+"");
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		Log.e("pkgName", pkgName+"");
		this.pkgName = pkgName;
	}

	public long getLastLaunchTime() {
		Log.e("lastLaunchTime", lastLaunchTime+"");
		return lastLaunchTime;
	}

	public void setLastLaunchTime(long lastLaunchTime) {
		Log.e("lastLaunchTime", lastLaunchTime+"");
		this.lastLaunchTime = lastLaunchTime;
	}

	public int getLaunchCount() {
		Log.e("launchCount", launchCount+"");
		return launchCount;
	}

	public void setLaunchCount(int launchCount) {
		Log.e("launchCount", launchCount+"");
		this.launchCount = launchCount;
	}
}
