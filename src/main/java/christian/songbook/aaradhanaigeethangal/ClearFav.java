/*
 * Lets the user remove songs from favourites after a yes/no dialog, either every favourite or only
 * the rows marked in the list. onCreate styles the views through shared SongActivity helpers,
 * colours the list from the saved background preference and fills it through populateList. Both
 * clearing paths write through SongActivity or MyFragment helpers and then call populateList. That
 * call rebuilds the list and refreshes the static pager and adapter shared with SongActivity. The
 * marked rows come from the static cleargetid array, which this class only reads.
 */
package christian.songbook.aaradhanaigeethangal;

import static christian.songbook.aaradhanaigeethangal.SongActivity.ChangeTextColor;
import static christian.songbook.aaradhanaigeethangal.SongActivity.DefaultFont;
import static christian.songbook.aaradhanaigeethangal.SongActivity.DialogLayout;
import static christian.songbook.aaradhanaigeethangal.SongActivity.DialogTrans;
import static christian.songbook.aaradhanaigeethangal.SongActivity.GetFavourites;
import static christian.songbook.aaradhanaigeethangal.SongActivity.loadArray;
import static christian.songbook.aaradhanaigeethangal.SongActivity.pager;
import static christian.songbook.aaradhanaigeethangal.SongActivity.pagerAdapter;
import static christian.songbook.aaradhanaigeethangal.SongActivity.saveArray;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class ClearFav extends Activity implements OnItemClickListener {

	ListView favlist;
	/**
	 * ClearListFav skips index 0, treats 0 as "nothing here", and passes every other entry minus
	 * one to MyFragment.Bookmark. Both buttons act only when the array has more than one element.
	 */
	static int[] cleargetid;
	Button btnclearall, btnclearselect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clearfav);
		DialogTrans(this);

		TextView txttitl = (TextView) findViewById(R.id.Pagetitle);
		ChangeTextColor(txttitl, getApplicationContext());
		btnclearall = (Button) findViewById(R.id.btnclearall);
		btnclearall.setTypeface(DefaultFont(getApplicationContext()));
		btnclearselect = (Button) findViewById(R.id.btnclear);
		btnclearselect.setTypeface(DefaultFont(getApplicationContext()));

		favlist = (ListView) findViewById(R.id.myfavlst);
		SharedPreferences openPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The "BackgndAG" preference defaults to "black". Four other names pick a drawable, and
		// only the black background gets the white divider, so the divider stays visible against
		// it.
		String mypref = openPrefs.getString("BackgndAG", "black");
		if (mypref.equals("black")) {
			favlist.setBackgroundResource(R.drawable.bgblack);
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_white));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		} else if (mypref.equals("white")) {
			favlist.setBackgroundResource(R.drawable.bgwhite);
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_black));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		} else if (mypref.equals("blue")) {
			favlist.setBackgroundResource(R.drawable.bgblue);
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_black));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		} else if (mypref.equals("wood")) {
			favlist.setBackgroundResource(R.drawable.bgwood);
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_black));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		} else if (mypref.equals("grey")) {
			favlist.setBackgroundResource(R.drawable.bggrey);
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_black));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		} else {
			favlist.setBackgroundColor(Integer.parseInt(mypref));
			ColorDrawable mDiv = new ColorDrawable(getResources().getColor(
					R.color.div_black));
			favlist.setDivider(mDiv);
			favlist.setDividerHeight(1);
		}

		populateList();

		btnclearall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clear all uses the same length check on cleargetid as the selected-clear button,
				// so it also does nothing unless the array holds more than one element.
				if (cleargetid.length > 1) {
					confirmDialog(true, "all your");

				}
			}
		});

		btnclearselect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cleargetid.length > 1) {
					confirmDialog(false, "the selected");
				}

			}
		});

	}

	/**
	 * clearall chooses which clearing method the Yes button runs. delname is only inserted into
	 * the message text.
	 */
	public void confirmDialog(final Boolean clearall, String delname) {
		final Dialog DeleteDialog = DialogLayout(R.layout.exitprompt, 1,
				getApplicationContext(), this);
		TextView DialTitle = (TextView) DeleteDialog.findViewById(R.id.title);
		DialTitle.setText("Confirm Delete...");
		DialTitle.setTypeface(DefaultFont(getApplicationContext()));

		TextView DialogText1 = (TextView) DeleteDialog.findViewById(R.id.title1);
		DialogText1.setText("Are you sure of deleting \n" + delname
				+ " Favourites?");
		DialogText1.setTypeface(DefaultFont(getApplicationContext()));

		Button yes = (Button) DeleteDialog.findViewById(R.id.btnyes);
		yes.setTypeface(DefaultFont(getApplicationContext()));
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both clearing methods end with populateList, so the list is already rebuilt
				// before the dialog is dismissed.
				if (clearall) {
					ClearFavourites();
				} else {
					ClearListFav();
				}
				DeleteDialog.dismiss();
			}
		});
		Button no = (Button) DeleteDialog.findViewById(R.id.btnno);
		no.setTypeface(DefaultFont(getApplicationContext()));
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel still rebuilds the list and pager from the stored favourites.
				DeleteDialog.dismiss();
				populateList();
			}
		});
	}

	/**
	 * Reloads favourites via GetFavourites and wraps them in a fixed-size Arrays.asList view for a
	 * new MyClearFavAdap. It then tells the shared pagerAdapter that the data changed and
	 * re-selects the pager's current page.
	 */
	public void populateList() {

		String[] globalfav = GetFavourites(getApplicationContext());

		List<String> results = Arrays.asList(globalfav);
		MyClearFavAdap adapter = new MyClearFavAdap(this, results);

		favlist.setAdapter(adapter);
		favlist.setOnItemClickListener(this);
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(pager.getCurrentItem());
	}

	public void ClearFavourites() {

		// Each entry in "favouritesAG" is split on single spaces and must have at least seven
		// fields. When the seventh field is "1", the entry is rebuilt from its first six fields
		// plus "0", so "a b c d e f 1" becomes "a b c d e f 0". The rebuild drops any fields
		// beyond the seventh, and entries already ending in other values are left unchanged.
		String[] talAvail = loadArray("favouritesAG",
				getApplicationContext(), "preffavouritesAG");
		for (int i = 0; i < talAvail.length; i++) {
			String[] spldat = talAvail[i].split(" ");
			if (spldat[6].equals("1")) {
				talAvail[i] = spldat[0] + " " + spldat[1] + " " + spldat[2]
						+ " " + spldat[3] + " " + spldat[4] + " " + spldat[5]
						+ " " + "0";
			}

		}
		// Writes the whole array back under the same key and preferences name it was loaded from.
		saveArray(talAvail, "favouritesAG", getApplicationContext(),
				"preffavouritesAG");
		populateList();
	}

	public void ClearListFav() {

		// Starts at 1 and skips zero entries. Each remaining value is reduced by one before it
		// goes to MyFragment.Bookmark with the other fixed arguments.
		for (int i = 1; i < cleargetid.length; i++) {
			if (cleargetid[i] != 0 ) {
				MyFragment.Bookmark((cleargetid[i] - 1), null, true,
						getApplicationContext(), 1);
			}
		}
		populateList();
	}

	/**
	 * Row taps do nothing here, even though populateList registers this activity as the list's
	 * item listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
