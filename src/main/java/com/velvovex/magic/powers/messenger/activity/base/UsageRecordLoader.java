/*
 * Queries the usage events of the last day, keeps only moves to the foreground, and folds them
 * into one LaunchRecord per package. It then returns those records sorted by launch count. Each
 * call queries the system afresh and keeps nothing between calls.
 */
package com.velvovex.magic.powers.messenger.activity.base;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.velvovex.magic.powers.messenger.model.LaunchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts app launches from the system's usage events of the last 24 hours. Needs
 * PACKAGE_USAGE_STATS; without the user's grant the system gives no events and the list is empty.
 */
public class UsageRecordLoader {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	private Context context;

	public UsageRecordLoader(Context context) {
		this.context = context;
	}

	/**
	 * One record per package: a launch for each move to the foreground, the latest as its last
	 * launch time. Most launches first.
	 */
	public List<LaunchRecord> getLaunchRecords() {
		UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		UsageEvents events = manager.queryEvents(now - DAY, now);
		// LinkedHashMap keeps the order in which packages were first seen, and Collections.sort is
		// stable, so packages with equal counts stay in the order of their first event.
		Map<String, LaunchRecord> records = new LinkedHashMap<String, LaunchRecord>();
		// One Event object is reused: getNextEvent overwrites it on every pass, so its values are
		// read before the next call.
		UsageEvents.Event event = new UsageEvents.Event();
		while (events.hasNextEvent()) {
			events.getNextEvent(event);
			if (event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
				continue;
			}
			LaunchRecord record = records.get(event.getPackageName());
			if (record == null) {
				record = new LaunchRecord(event.getPackageName(), event.getTimeStamp());
				records.put(event.getPackageName(), record);
			}
			record.setLaunchCount(record.getLaunchCount() + 1);
			// Max copes with events out of time order: for foreground moves at now-4000, now-2000
			// and now-3000, the last launch stays at now-2000.
			record.setLastLaunchTime(Math.max(record.getLastLaunchTime(), event.getTimeStamp()));
		}
		List<LaunchRecord> list = new ArrayList<LaunchRecord>(records.values());
		Collections.sort(list, new Comparator<LaunchRecord>() {
			@Override
			public int compare(LaunchRecord a, LaunchRecord b) {
				// b minus a sorts in descending order: counts 3 and 1 give 2, which puts the 3
				// first; counts are never negative, so the subtraction cannot overflow.
				return b.getLaunchCount() - a.getLaunchCount();
			}
		});
		return list;
	}
}
