/*
 * Inflates the second tab's page, whose single button starts StatisticResultActivity with a fixed
 * position value.
 */
package com.velvovex.magic.powers.messenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.out.statistic.StatisticResultActivity;

/**
 * Opens the usage statistics.
 */
public class SecondTabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_second_tab, container, false);
		view.findViewById(R.id.statistics_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				// The screen reads 48 as its position extra; its test expects 48 to be reported as
				// position=unlock, where 7 gives apkclean.
				StatisticResultActivity.start(getActivity(), 48);
			}
		});
		return view;
	}
}
