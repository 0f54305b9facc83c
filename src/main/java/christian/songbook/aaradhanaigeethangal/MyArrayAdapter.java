/*
 * Builds each list row fresh from the list_item layout, ignoring convertView. It picks the Bamini
 * asset font, or SongActivity.DefaultFont for position 865, at normal weight on SDK 19 with
 * release "4.4" and bold elsewhere. It then applies SongActivity's colour and size and shows the
 * first two space-separated words of the entry.
 */
package christian.songbook.aaradhanaigeethangal;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MyArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final List<String> values;

	public MyArrayAdapter(Context context, List<String> value) {
		super(context, R.layout.list_item, value);
		this.context = context;
		this.values = value;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.text1);
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bamini.ttf");
		int api = Build.VERSION.SDK_INT;
		String release = Build.VERSION.RELEASE;
		if (position == 865) {
			if (api == Build.VERSION_CODES.KITKAT && release.equals("4.4")) {
				textView.setTypeface(SongActivity.DefaultFont(context), Typeface.NORMAL);
			} else {
				textView.setTypeface(SongActivity.DefaultFont(context), Typeface.BOLD);
			}
		} else {
			if (api == Build.VERSION_CODES.KITKAT && release.equals("4.4")) {
				textView.setTypeface(tf, Typeface.NORMAL);
			} else {
				textView.setTypeface(tf, Typeface.BOLD);
			}
		}
		SongActivity.ChangeTextColor(textView, context);
		SongActivity.ChangeTextSize(textView, context, 2);
		// Each entry needs at least three space-separated words, or the indexing below throws. For
		// example, "12 abc>def [345]" shows as "12 abc def" and gets id 345.
		String[] words = values.get(position).split(" ");
		if (words[1].contains(">")) {
			words[1] = words[1].replaceAll(">", " ");
		}
		textView.setText(words[0] + " " + words[1]);
		// The view id carries the number left after stripping the third word down to digits and
		// dots; a leftover dot makes parseInt throw.
		textView.setId(Integer.parseInt(words[2].replaceAll("[^0-9.]", "")));
		return rowView;
	}
}
