/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, and runs it to the resumed state in a JUnit run under Robolectric. It then writes the
 * first screen to standard output. It asserts nothing, so it only fails when something throws,
 * such as a lookup or a cast.
 */
package christian.songbook.aaradhanaigeethangal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, the way the launcher does, and prints its first screen:
 * the index letters (Bamini keys) and the first rows of the song list. Run it with the command in
 * README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name from the launch intent's component is loaded and narrowed to Activity,
		// because Robolectric.buildActivity takes an Activity subclass.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Runs the work posted to the main looper during setup, so the views read below are filled
		// in.
		shadowOf(Looper.getMainLooper()).idle();

		StringBuilder out = new StringBuilder("Started " + main.getSimpleName() + "\nIndex letters:\n");
		ViewGroup grid = activity.findViewById(R.id.ln);
		// Each child of the grid is a row of TextViews, and each row prints as one line of letters
		// separated by spaces.
		for (int r = 0; r < grid.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				out.append(' ').append(((TextView) row.getChildAt(c)).getText());
			}
			out.append('\n');
		}
		ListView list = activity.findViewById(R.id.myListView);
		ListAdapter rows = list.getAdapter();
		out.append("Song list, ").append(rows.getCount()).append(" rows; the first:\n");
		// Prints the first ten rows, each built fresh by getView with no view to reuse. A row's id
		// is printed as its page because the list uses the id as the pager position.
		for (int i = 0; i < 10; i++) {
			TextView row = (TextView) rows.getView(i, null, list);
			out.append("  ").append(row.getText()).append("  (page ").append(row.getId()).append(")\n");
		}
		System.out.print(out);
	}
}
