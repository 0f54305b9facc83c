/*
 * Supplies ViewPager pages, creating a new MyFragment for each position with a "current_page"
 * argument one higher than the position. PAGE_COUNT is static, so it is shared by all instances
 * and reset to 867 by each constructor.
 */
package christian.songbook.aaradhanaigeethangal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	static int PAGE_COUNT;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		PAGE_COUNT = 867;
	}

	@Override
	public Fragment getItem(int position) {

		MyFragment myFragment = new MyFragment();
		Bundle data = new Bundle();
		data.putInt("current_page", position + 1);
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	/**
	 * The static count changes for every instance at once, not just this one.
	 */
	public void setCount(int nos) {
		PAGE_COUNT = nos;
	}

	// Makes every page get recreated on notifyDataSetChanged
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
