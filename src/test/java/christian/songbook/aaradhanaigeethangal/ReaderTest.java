/*
 * Drives SongActivity the way a reader does: the index list and letters, swiping through song
 * pages, the favourite star, copy, the go-to dialog, the song-number field, help, about, and
 * exiting. The pager position is read through the static SongActivity.pager after each action.
 * Settings saved in SharedPreferences last for the whole test, so a second activity started in the
 * same test sees what the first one stored. Expected song text is compared exactly as the font's
 * key strings.
 */
package christian.songbook.aaradhanaigeethangal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Throws ClassCastException when the view is not a TextView.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Gives the family name of Robolectric's font description. For fonts loaded from assets this
	 * is the asset path, as the "fonts/Bamini.ttf" check below shows.
	 */
	private static String font(TextView view) {
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void startsOnTheIndexOfAllSongsFromSonglist() {
		SongActivity activity = Ui.start();
		assertEquals(0, SongActivity.pager.getCurrentItem());
		ListView list = activity.findViewById(R.id.myListView);
		// Index rows carry their pager position as their id, not their row number: row 0 opens
		// page 59 and the last row, 865, opens page 845.
		assertEquals(866, list.getAdapter().getCount());
		assertEquals("mdk; gPu; ehk;I", text(Ui.row(list, 0)));
		assertEquals(59, Ui.row(list, 0).getId());
		assertEquals("Lord Of Hosts", text(Ui.row(list, 865)));
		assertEquals(845, Ui.row(list, 865).getId());
	}

	@Test
	public void letterShowsTheListAtItsFirstTitleAndBackShowsTheGrid() {
		View index = Ui.page(Ui.start(), 0);
		ListView list = index.findViewById(R.id.myListView);
		Ui.click(index.findViewById(R.id.N));
		assertEquals(View.INVISIBLE, index.findViewById(R.id.scln).getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, index.findViewById(R.id.btnback).getVisibility());
		// The list is scrolled so that its first visible row is the first title starting with
		// "fh", and the row before it does not start with it.
		int at = list.getFirstVisiblePosition();
		assertTrue(text(Ui.row(list, at)).startsWith("fh"));
		assertFalse(text(Ui.row(list, at - 1)).startsWith("fh"));

		// The back button swaps the views again: the grid returns and the list and button are
		// hidden.
		Ui.click(index.findViewById(R.id.btnback));
		assertEquals(View.VISIBLE, index.findViewById(R.id.scln).getVisibility());
		assertEquals(View.VISIBLE, index.findViewById(R.id.ln).getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, index.findViewById(R.id.btnback).getVisibility());
	}

	@Test
	public void letterSkipsTitlesWhereItsTagIsFollowedByPulliOrI() {
		SongActivity activity = Ui.start();
		View index = Ui.page(activity, 0);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager);
		TextView letter = index.findViewById(R.id.M);
		((MyFragment) fragment).setTextView(letter, index, Arrays.asList("f;d a 1", "fpd b 2", "fd c 3"));
		Ui.click(letter);
		assertEquals(2, ((ListView) index.findViewById(R.id.myListView)).getFirstVisiblePosition());
	}

	@Test
	public void listRowOpensItsSongAndClearsFromResult() {
		ListView list = Ui.page(Ui.start(), 0).findViewById(R.id.myListView);
		// Set to true first, so that the test shows the row tap clearing it. The default of true
		// means a missing key would also fail the check.
		Ui.prefs().edit().putBoolean("fromResult", true).commit();
		Ui.tapRow(list, 0);
		assertEquals(59, SongActivity.pager.getCurrentItem());
		assertFalse(Ui.prefs().getBoolean("fromResult", true));
	}

	@Test
	public void songPageShowsItsTextInTheSavedFontColourSizeAndBackground() {
		// Saved before the activity starts, so it has to read them while it is created. The size
		// "30" becomes a text size of 30 px, and "wood" selects R.drawable.bgwood.
		Ui.prefs().edit().putInt("preffontcolorCAG", Color.CYAN).putString("preffontsizeCAG", "30")
				.putString("BackgndAG", "wood").commit();
		SongActivity activity = Ui.start();
		View page = Ui.page(activity, 1);
		TextView song = page.findViewById(R.id.tv);
		assertEquals("ghly; :1\n\n1 ifz; G+w;K fPjk;\nJ}j;e Neok;$ Euk;\nguk;Nj td;M jhd;x\nVk;rP Cjk;if Fw;\n",
				text(song));
		assertEquals("fonts/Bamini.ttf", font(song));
		assertEquals(Color.CYAN, song.getCurrentTextColor());
		assertEquals(30f, song.getTextSize(), 0.01f);
		assertEquals(R.drawable.bgwood, Ui.background(page.findViewById(R.id.songbgd)));

		// Page 845 holds song 840, so pages run ahead of song numbers by that point. Its English
		// text is set in a different font, which shows the font is chosen per song.
		TextView english = Ui.page(activity, 845).findViewById(R.id.tv);
		assertEquals("Song :840\n840 Lord Of Hosts\nHoly holy holy Lord\nGod of all our days", text(english));
		assertEquals("fonts/Cooljazz.ttf", font(english));
	}

	/** Lets a view's scroll animation run to its end, as the frames drawn meanwhile would. */
	private static void settle(View view) {
		// Nothing is drawn in the test, so the clock is moved on one second and computeScroll is
		// called by hand to finish the scroller, then the posted work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.computeScroll();
		Ui.idle();
	}

	private static void swipeLeft(View pager) {
		// On a 1000 px wide pager the finger goes down at 900, moves through 800 to 100 in steps
		// of 100 every 20 ms, and lifts at 100 after 200 ms.
		float y = pager.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			float x = pager.getWidth() * (0.9f - i * 0.1f);
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
		settle(pager);
	}

	@Test
	public void swipingMovesFromTheIndexThroughTheSongs() {
		SongActivity activity = Ui.start();
		swipeLeft(SongActivity.pager);
		assertEquals(1, SongActivity.pager.getCurrentItem());
		swipeLeft(SongActivity.pager);
		assertEquals(2, SongActivity.pager.getCurrentItem());
		assertTrue(text(Ui.page(activity, 2).findViewById(R.id.tv)).startsWith("ghly; :2\n"));
	}

	@Test
	public void starTogglesTheStoredFavouriteAndKeepsItInANewActivity() {
		// The star shows favicon when unstarred and yfavicon when starred, and each click writes
		// the stored value for page 3 as "1" or "0".
		View star = Ui.page(Ui.start(), 3).findViewById(R.id.btnfavourite);
		assertEquals(R.drawable.favicon, Ui.image(star));
		Ui.click(star);
		assertEquals(R.drawable.yfavicon, Ui.image(star));
		assertEquals("1", Ui.flag(3));

		// A newly started activity shows the star already set, so the state comes from storage and
		// not from the earlier activity's views.
		View again = Ui.page(Ui.start(), 3).findViewById(R.id.btnfavourite);
		assertEquals(R.drawable.yfavicon, Ui.image(again));
		Ui.click(again);
		assertEquals(R.drawable.favicon, Ui.image(again));
		assertEquals("0", Ui.flag(3));
	}

	@Test
	public void copyPutsTheShownTextOnTheClipboardAndSaysSo() {
		SongActivity activity = Ui.start();
		View page = Ui.page(activity, 1);
		Ui.click(page.findViewById(R.id.btncopy));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text(page.findViewById(R.id.tv)), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The copy is confirmed by a dialog showing the copyalert image.
		assertEquals(R.drawable.copyalert, Ui.image(Ui.dialog().findViewById(R.id.txthelp)));
	}

	@Test
	public void goToDialogOpensTheSongByButtonOrEnter() {
		SongActivity activity = Ui.start();
		Ui.drawer(activity, R.id.menu_goto);
		Dialog dialog = Ui.dialog();
		EditText field = dialog.findViewById(R.id.txtsong);
		field.setText("500");
		// Song 500 opens page 501, and the field is emptied and the dialog closed after the jump.
		Ui.click(dialog.findViewById(R.id.btngoto));
		assertEquals(501, SongActivity.pager.getCurrentItem());
		assertEquals("", field.getText().toString());
		assertFalse(dialog.isShowing());

		Ui.drawer(activity, R.id.menu_goto);
		// Pressing Enter jumps like the button does. Song 782 is on page 786, so the gap between
		// song and page grows along the book.
		Ui.enter(Ui.dialog().findViewById(R.id.txtsong), "782");
		assertEquals(786, SongActivity.pager.getCurrentItem());
		assertFalse(Ui.dialog().isShowing());
	}

	@Test
	public void numberFieldMapsPrintedNumbersOntoTheirPages() {
		SongActivity activity = Ui.start();
		EditText field = activity.findViewById(R.id.txtslno);
		// Each pair is a printed song number and its page. Song n is on page n up to 457; after
		// that the gap grows in steps to 5, for example 861 on page 866.
		int[][] numberToPage = {{1, 1}, {457, 457}, {458, 459}, {652, 653}, {653, 655}, {778, 780}, {779, 782},
				{781, 784}, {782, 786}, {783, 788}, {861, 866}};
		for (int[] c : numberToPage) {
			Ui.enter(field, Integer.toString(c[0]));
			assertEquals(c[1], SongActivity.pager.getCurrentItem());
			assertEquals("", field.getText().toString());
			// Each page's text begins with the same fixed prefix followed by the printed number,
			// so the pages are checked by content as well as by position.
			assertTrue(text(Ui.page(activity, c[1]).findViewById(R.id.tv)).startsWith("ghly; :" + c[0] + "\n"));
		}
		// The pager is still on 866 from the loop above, so staying at 866 shows that out-of-range
		// numbers, 0, an empty field and an 11-digit number too large for an int all leave it
		// where it was. The field is cleared each time anyway.
		for (String outside : new String[]{"862", "0", "", "12345678901"}) {
			Ui.enter(field, outside);
			assertEquals(866, SongActivity.pager.getCurrentItem());
			assertEquals("", field.getText().toString());
		}
	}

	@Test
	public void helpStepsThroughItsImagesBackAndForthAndCloses() {
		SongActivity activity = Ui.start();
		Ui.drawer(activity, R.id.menu_help);
		HelpActivity help = Ui.next(activity, HelpActivity.class);
		// The array sets the exact order the screens appear in, including apphelp03 after apphelp3
		// and apphelp09 before apphelp9.
		int[] images = {R.drawable.apphelp1, R.drawable.apphelp2, R.drawable.apphelp3, R.drawable.apphelp03,
				R.drawable.apphelp4, R.drawable.apphelp5, R.drawable.apphelp6, R.drawable.apphelp7,
				R.drawable.apphelp8, R.drawable.apphelp09, R.drawable.apphelp9, R.drawable.apphelp10,
				R.drawable.apphelp11};
		View img = help.findViewById(R.id.img), next = help.findViewById(R.id.btnNext), prev = help.findViewById(R.id.btnPrev);
		assertEquals(images[0], Ui.image(img));
		assertEquals(View.INVISIBLE, prev.getVisibility());
		for (int i = 1; i < images.length; i++) {
			Ui.click(next);
			assertEquals(images[i], Ui.image(img));
			assertEquals(View.VISIBLE, prev.getVisibility());
		}
		// On the last image the Next button reads "Got It", and stepping back turns it into "Next"
		// again.
		assertEquals("Got It", text(next));
		for (int i = images.length - 2; i >= 0; i--) {
			Ui.click(prev);
			assertEquals(images[i], Ui.image(img));
			assertEquals("Next", text(next));
		}
		assertEquals(View.INVISIBLE, prev.getVisibility());
		// Twelve clicks reach the last image and the thirteenth, on "Got It", finishes the
		// activity. The check before each click shows it does not finish any earlier.
		for (int i = 0; i < images.length; i++) {
			assertFalse(help.isFinishing());
			Ui.click(next);
		}
		assertTrue(help.isFinishing());

		Ui.drawer(activity, R.id.menu_help);
		HelpActivity skipped = Ui.next(activity, HelpActivity.class);
		// Skip finishes the help screen at once, from the first image.
		Ui.click(skipped.findViewById(R.id.btnSkip));
		assertTrue(skipped.isFinishing());
	}

	@Test
	public void aboutShowsTheAboutImage() {
		SongActivity activity = Ui.start();
		Ui.drawer(activity, R.id.menu_about);
		assertEquals(R.drawable.about, Ui.image(Ui.dialog().findViewById(R.id.txthelp)));
	}

	@Test
	public void exitAndBackAskBeforeClosing() {
		SongActivity activity = Ui.start();
		Ui.drawer(activity, R.id.menu_exit);
		Dialog ask = Ui.dialog();
		assertEquals("Confirm Exit...", text(ask.findViewById(R.id.title)));
		// "No" only closes the dialog; the activity keeps running.
		Ui.click(ask.findViewById(R.id.btnno));
		assertFalse(ask.isShowing());
		assertFalse(activity.isFinishing());

		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// The drawer opens without animation so it is open at once. Back closes it, and settle
		// lets the closing animation end before the check.
		drawer.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));

		Ui.page(activity, 5);
		// Back on a song page returns to page 0 instead of asking to exit.
		activity.onBackPressed();
		Ui.idle();
		assertEquals(0, SongActivity.pager.getCurrentItem());
		assertFalse(activity.isFinishing());

		// Back on page 0 opens the same exit dialog, and "Yes" finishes the activity.
		activity.onBackPressed();
		Ui.idle();
		assertEquals("Confirm Exit...", text(Ui.dialog().findViewById(R.id.title)));
		Ui.click(Ui.dialog().findViewById(R.id.btnyes));
		assertTrue(activity.isFinishing());
	}
}
