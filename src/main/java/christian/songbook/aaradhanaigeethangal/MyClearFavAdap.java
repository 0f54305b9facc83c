/*
 * Lists favourite entries with checkboxes, treating row 0 as a header. The header is blank when
 * other entries exist, or says no favourites are added yet when it is the only row. Ticks are
 * recorded by position in the static ClearFav.cleargetid array, as the row's id or 0. Tapping an
 * entry's text clears the "fromResult" preference, refreshes SongActivity's pager, jumps to the
 * page numbered by that id and finishes the activity.
 */
package christian.songbook.aaradhanaigeethangal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class MyClearFavAdap extends BaseAdapter {
	Activity context;
	List<String> favList;

	public MyClearFavAdap(Activity context, List<String> favList) {
		super();
		this.context = context;
		this.favList = favList;
		// Each new adapter replaces the shared array, clearing earlier ticks; its length equals
		// the list size, so a row position indexes it directly.
		ClearFav.cleargetid = new int[favList.size()];
		// The list must hold at least the header entry; an empty list makes this index throw.
		ClearFav.cleargetid[0] = 0;
	}

	@Override
	public int getCount() {
		return favList.size();
	}

	@Override
	public String getItem(int position) {
		return favList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; rows are told apart by position and by the song id stored on the
		// text view.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lstitem_clearfav, null);
			holder = new ViewHolder();
			holder.favtxt = (TextView) convertView.findViewById(R.id.txtfav);
			holder.chk = (CheckBox) convertView.findViewById(R.id.chkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Bamini.ttf");
		int api = Build.VERSION.SDK_INT;
		String release = Build.VERSION.RELEASE;
		SongActivity.ChangeTextColor(holder.favtxt, context);
		// A recycled entry view can land here, so the checkbox is hidden and made unclickable each
		// time.
		if (position == 0) {
			holder.favtxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			if (this.getCount() > 1) {
				holder.favtxt.setText("");
			} else {
				holder.favtxt.setText("Favourite Songs not yet added. Please Add.");
				Typeface myFont = SongActivity.DefaultFont(context);
				holder.favtxt.setTypeface(myFont);
			}
			holder.favtxt.setClickable(false);
			holder.chk.setVisibility(View.INVISIBLE);
			holder.chk.setClickable(false);
		} else {
			// Unlike the main list, the second word is cut at its first ">" rather than having ">"
			// replaced. For example, "7 abc>def 12" shows "7 abc" and gets id 12.
			String[] words = getItem(position).split(" ");
			if (words[1].contains(">")) {
				words[1] = words[1].substring(0, (words[1].indexOf(">")));
			}
			String strTxt = words[0] + " " + words[1];
			// This id is both the page index used on tap and the value stored when the box is
			// ticked.
			holder.favtxt.setId(Integer.parseInt(words[2].replaceAll("[^0-9.]", "")));
			if (Integer.parseInt(words[2].replaceAll("[^0-9.]", "")) == 845) {
				if (api == Build.VERSION_CODES.KITKAT && release.equals("4.4")) {
					SpannableString ss1 = new SpannableString(strTxt);
					// On SDK 19 with release "4.4", fonts go in through a span rather than
					// setTypeface; this English song keeps the default font.
					CustomTypefaceSpan mCustomTypefaceSpan = new CustomTypefaceSpan("sans-serif", Typeface.DEFAULT);
					ss1.setSpan(mCustomTypefaceSpan, 0, strTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.favtxt.setText(ss1);
					holder.favtxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				} else {
					holder.favtxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					holder.favtxt.setText(strTxt);
				}
			} else {
				if (api == Build.VERSION_CODES.KITKAT && release.equals("4.4")) {
					SpannableString ss1 = new SpannableString(strTxt);
					CustomTypefaceSpan mCustomTypefaceSpan = new CustomTypefaceSpan("sans-serif", tf);
					ss1.setSpan(mCustomTypefaceSpan, 0, strTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.favtxt.setText(ss1);
				} else {
					holder.favtxt.setTypeface(tf, Typeface.BOLD);
					holder.favtxt.setText(strTxt);
				}
			}
			// A new listener is set on every bind, so a recycled view always opens the song of the
			// row it now shows.
			holder.favtxt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					v.setBackgroundResource(R.drawable.hover);
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					final SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("fromResult", false);
					editor.commit();
					SongActivity.pagerAdapter.notifyDataSetChanged();
					// The text view's id, parsed from the entry, becomes the pager index; the
					// pager's fragment at that index receives id + 1 as "current_page".
					SongActivity.pager.setCurrentItem(v.getId());
					context.finish();
				}
			});
			// A view recycled from row 0 arrives with its checkbox hidden, so it is made visible
			// again, and a recycled view's tick follows this row's slot.
			holder.chk.setVisibility(View.VISIBLE);
			holder.chk.setChecked(ClearFav.cleargetid[position] != 0);
			final ViewHolder finalHolder = holder;
			// The listener captures this bind's position and holder, so a tick always writes the
			// slot of the row the view currently shows.
			holder.chk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v1) {
					if (finalHolder.chk.isChecked()) {
						ClearFav.cleargetid[position] = finalHolder.favtxt.getId();
					} else {
						ClearFav.cleargetid[position] = 0;
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Cached in the row's tag so findViewById runs only when a row view is first inflated.
	 */
	private class ViewHolder {
		TextView favtxt;
		CheckBox chk;
	}
}
