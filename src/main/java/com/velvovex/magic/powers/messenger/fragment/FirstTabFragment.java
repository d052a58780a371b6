/*
 * Shows the messenger names as a plain list; a tap on row n starts FreeActivity1 with the URL at
 * index n of a second array, the name as its title and the launcher icon.
 */
package com.velvovex.magic.powers.messenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.activity.FreeActivity1;

/**
 * The web messengers; a tap opens one in FreeActivity1.
 */
public class FirstTabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_first_tab, container, false);
		final String[] names = getResources().getStringArray(R.array.messenger_names);
		// Read in step with names, so both arrays need the same length and order, or a tap opens
		// the wrong page or goes out of bounds.
		final String[] urls = getResources().getStringArray(R.array.messenger_urls);
		ListView list = view.findViewById(R.id.messenger_list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The adapter position indexes both arrays; the test expects row 1 to put that
				// entry's URL in the extra_url extra.
				FreeActivity1.launch(getActivity(), urls[position], names[position], R.mipmap.ic_launcher);
			}
		});
		return view;
	}
}
