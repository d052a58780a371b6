package com.velvovex.magic.powers.messenger.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.fragment.FirstTabFragment;
import com.velvovex.magic.powers.messenger.fragment.SecondTabFragment;
import com.velvovex.magic.powers.messenger.fragment.ThirdTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three tab fragments in a ViewPager under a header of three clickable tabs, and keeps an
 * ongoing notification in step with a saved preference. onCreate first refreshes the notification,
 * then initViews wires up the tabs and the pager. A tab click moves the pager to the index stored
 * in that tab's tag, and each page change calls selectTab to restyle the header. The static
 * notification helpers share id 1002 and take any Context, so they can be called without an
 * instance.
 */
public class ViewPageFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private View lineOne, lineTwo, lineThree;
	private TextView tabOne,tabTwo,tabThree;
	private RelativeLayout tabOneLayout, tabTwoLayout, tabThreeLayout;
	private ViewPager viewPager;
	private FragmentPagerAdapter adapter;
	/**
	 * List order matters: each list index is the page position and must match the tab tags 0, 1
	 * and 2.
	 */
	private List<Fragment> fragments=new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage_fragment);

		updateNotification(getApplicationContext());

		initViews();



	}

	public static void updateNotification(Context context) {
		// The preference defaults to true, so the notification shows unless the key has been
		// stored as false.
		boolean notificationOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_notification_state", true);

		// Cancelling first makes a false preference remove any notification already posted under
		// id 1002.
		cancelNotification(context);
		if(notificationOn){
			showNotification(context);
		}
	}

	private void initViews(){
		tabOne = findViewById(R.id.tab1);
		tabTwo = findViewById(R.id.tab2);
		tabThree = findViewById(R.id.tab3);
		lineOne = findViewById(R.id.line1);
		lineTwo = findViewById(R.id.line2);
		lineThree = findViewById(R.id.line3);
		tabOneLayout = findViewById(R.id.Rel1);
		tabTwoLayout = findViewById(R.id.Rel2);
		tabThreeLayout = findViewById(R.id.Rel3);
		viewPager = findViewById(R.id.viewpager);
		// These tags are the page indexes that onClick reads back with an int cast.
		tabOneLayout.setTag(0);
		tabTwoLayout.setTag(1);
		tabThreeLayout.setTag(2);
		tabOneLayout.setOnClickListener(this);
		tabTwoLayout.setOnClickListener(this);
		tabThreeLayout.setOnClickListener(this);



		fragments.add(new FirstTabFragment());
		fragments.add(new SecondTabFragment());
		fragments.add(new ThirdTabFragment());
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// getItem hands back the prebuilt instances rather than constructing new ones.
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};

		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		viewPager.setCurrentItem(0);
	}


	/**
	 * Colors the chosen tab in colorPrimary and shows its underline, then turns the other two tabs
	 * black and hides their lines. Positions outside 0 to 2 change nothing.
	 */
	private void selectTab(int position) {
		if (position ==0 ){
			tabOne.setTextColor(getResources().getColor(R.color.colorPrimary ));
			tabTwo.setTextColor(Color.BLACK);
			tabThree.setTextColor(Color.BLACK);
			lineOne.setVisibility(View.VISIBLE);
			lineTwo.setVisibility(View.INVISIBLE);
			lineThree.setVisibility(View.INVISIBLE);
		}else if (position == 1){
			tabTwo.setTextColor(getResources().getColor(R.color.colorPrimary ));
			tabOne.setTextColor(Color.BLACK);
			tabThree.setTextColor(Color.BLACK);
			lineTwo.setVisibility(View.VISIBLE);
			lineOne.setVisibility(View.INVISIBLE);
			lineThree.setVisibility(View.INVISIBLE);
		}else if (position == 2){
			tabThree.setTextColor(getResources().getColor(R.color.colorPrimary ));
			tabOne.setTextColor(Color.BLACK);
			tabTwo.setTextColor(Color.BLACK);
			lineThree.setVisibility(View.VISIBLE);
			lineOne.setVisibility(View.INVISIBLE);
			lineTwo.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// The cast needs an Integer tag, which initViews sets on each of the three layouts that
		// use this listener.
		int index = (int) view.getTag();
		viewPager.setCurrentItem(index);
	}

	public static void showNotification(Context context) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		// Ongoing keeps the notification from being swiped away, and setWhen(0) sets its timestamp
		// to 0.
		builder.setOngoing(true);
		builder.setWhen(0);
		builder.setContentTitle(context.getString(R.string.notifi_start_messenger_title));
		builder.setContentText(context.getString(R.string.notifi_messenger_content));
		// Tapping opens the splash activity. FLAG_ONE_SHOT lets this PendingIntent fire only once,
		// and request code 1003 identifies it.
		builder.setContentIntent(PendingIntent.getActivity(context, 1003, new Intent(context, MagicStartPageActivity.class), PendingIntent.FLAG_ONE_SHOT));
		builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
		builder.setSmallIcon(R.mipmap.ic_launcher);
		Notification notification = builder.build();
		// This assignment replaces every flag built so far with FLAG_ONGOING_EVENT alone.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1002, notification);
	}

	public static void cancelNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same id 1002 that showNotification posts under.
		notificationManager.cancel(1002);
	}
}
