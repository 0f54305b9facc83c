/*
 * Helpers that let Robolectric tests drive SongActivity as a user would and then read back views,
 * dialogs, drawables and preferences through shadows. Each helper that starts an activity, picks a
 * drawer item, moves the pager, taps a row, clicks or enters text ends by calling idle, so work
 * posted to the main looper has run before the test inspects anything.
 */
package christian.songbook.aaradhanaigeethangal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user: start the app, pick drawer items, find pages, views and dialogs. */
final class Ui {
	private Ui() {
	}

	static void idle() {
		// Runs the tasks queued so far on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SongActivity start() {
		// setup() takes the activity through create, start and resume until it is visible.
		SongActivity activity = Robolectric.buildActivity(SongActivity.class).setup().get();
		idle();
		return activity;
	}

	static void drawer(SongActivity activity, int item) {
		NavigationView nav = activity.findViewById(R.id.nvView);
		// Flags 0 run the menu item's action as if the user had chosen it.
		nav.getMenu().performIdentifierAction(item, 0);
		idle();
	}

	/** The view of the pager page at this position, once the pager has built it. */
	static View page(SongActivity activity, int position) {
		SongActivity.pager.setCurrentItem(position);
		idle();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// mCurrentPage is 1-based, so position 0 matches page 1. The pager also keeps
			// neighbouring fragments, so fragments without a built view are skipped. Every
			// fragment is cast to MyFragment.
			if (((MyFragment) f).mCurrentPage == position + 1 && f.getView() != null) {
				return f.getView();
			}
		}
		throw new AssertionError("no page at " + position);
	}

	static TextView row(ListView list, int position) {
		// Passing null builds a fresh row view rather than reusing one.
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, 0);
		idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static int image(View view) {
		// Gives the resource id the drawable came from, so tests compare it with R.drawable ids.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void enter(TextView field, String text) {
		field.setText(text);
		// Only a key-down is sent, after the text is set.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	/** Builds the activity that the given one started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the last started activity is of the expected class.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return next;
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The favourite flag of the song at this pager position. */
	static String flag(int position) {
		String[] entries = SongActivity.loadArray("favouritesAG", RuntimeEnvironment.getApplication(), "preffavouritesAG");
		// Here the position is 1-based: position 3 reads entries[2]. The flag is the seventh
		// space-separated field, index 6.
		return entries[position - 1].split(" ")[6];
	}
}
