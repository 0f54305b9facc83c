/*
 * Tests the settings screens reached from the drawer: the font-size slider, the theme dialog with
 * textures or solid colours, ColorPickerActivity started for a colour, and ClearFav for removing
 * favourites. Touches are built and dispatched by hand, each followed by running posted work, so a
 * gesture can be checked one event at a time. Settings are read back from SharedPreferences and
 * from the song pages, index list and favourites list that use them.
 */
package christian.songbook.aaradhanaigeethangal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import picker.color.com.colorpicker.ColorPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Sends one event whose down time and event time are both now, then runs the work posted to
	 * the main looper so the check that follows sees the result.
	 */
	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		Ui.idle();
	}

	/**
	 * Works only for views whose background is a ColorDrawable; other backgrounds throw
	 * ClassCastException.
	 */
	private static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static Dialog theme(SongActivity activity) {
		Ui.drawer(activity, R.id.menu_theme);
		return Ui.dialog();
	}

	/** Each control lies whole inside the dialog, with a width above zero. */
	private static void inside(Dialog dialog, int... ids) {
		View root = dialog.getWindow().getDecorView();
		int[] at = new int[2];
		for (int id : ids) {
			View control = dialog.findViewById(id);
			// The position in the window is compared with the decor view's size. The id's resource
			// name is the failure message, so a failure names the control that sticks out.
			control.getLocationInWindow(at);
			assertTrue(control.getResources().getResourceEntryName(id), control.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
					&& at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight());
		}
	}

	@Test
	public void fontSizeIsSavedWhenTheFingerLiftsAndSizesTheSongs() {
		Ui.prefs().edit().putString("preffontsizeCAG", "20").commit();
		SongActivity activity = Ui.start();
		Ui.page(activity, 2);
		Ui.drawer(activity, R.id.menu_fontsize);
		Dialog dialog = Ui.dialog();
		View slider = dialog.findViewById(R.id.fontsize_slider);
		// A saved size of "20" starts the slider at progress 5.
		assertEquals(5, ((SeekBar) slider).getProgress());
		float y = slider.getHeight() / 2f;
		touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y);
		// A move changes the slider but saves nothing yet. Only lifting the finger saves "45" for
		// the right end, closes the dialog, and leaves the pager on page 2.
		touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
		assertEquals("20", Ui.prefs().getString("preffontsizeCAG", null));
		touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
		assertEquals("45", Ui.prefs().getString("preffontsizeCAG", null));
		assertFalse(dialog.isShowing());
		assertEquals(2, SongActivity.pager.getCurrentItem());
		assertEquals(45f, ((TextView) Ui.page(activity, 2).findViewById(R.id.tv)).getTextSize(), 0.01f);
	}

	@Test
	public void themeTexturesPreviewAndSetTheBackgroundOfPagesAndLists() {
		SongActivity activity = Ui.start();
		Dialog dialog = theme(activity);
		// Texture is the default choice: its panel is shown, the solid-colour panel is hidden, and
		// the preview starts on bgblack.
		assertTrue(((RadioButton) dialog.findViewById(R.id.Texture)).isChecked());
		inside(dialog, R.id.Texture, R.id.Solid, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6,
				R.id.btnfore, R.id.txtfore, R.id.btnset);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay1).getVisibility());
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.lay2).getVisibility());
		View preview = dialog.findViewById(R.id.txtfore);
		assertEquals(R.drawable.bgblack, Ui.background(preview));
		int[] buttons = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
		int[] textures = {R.drawable.bgblack, R.drawable.bgwhite, R.drawable.bgblue, R.drawable.bgwood, R.drawable.bggrey};
		// Clicked from last to first, so each click changes the preview. In the other order the
		// first click, img1, would show bgblack, which the preview already has.
		for (int i = buttons.length - 1; i >= 0; i--) {
			Ui.click(dialog.findViewById(buttons[i]));
			assertEquals(textures[i], Ui.background(preview));
		}
		Ui.click(dialog.findViewById(R.id.img3));
		// Set saves the type and the texture name, and both song pages and the index list take the
		// blue texture.
		Ui.click(dialog.findViewById(R.id.btnset));
		assertFalse(dialog.isShowing());
		assertEquals("Texture", Ui.prefs().getString("BackgndtypeAG", null));
		assertEquals("blue", Ui.prefs().getString("BackgndAG", null));
		assertEquals(R.drawable.bgblue, Ui.background(Ui.page(activity, 1).findViewById(R.id.songbgd)));
		assertEquals(R.drawable.bgblue, Ui.background(Ui.page(activity, 0).findViewById(R.id.myListView)));

		Ui.drawer(activity, R.id.menu_search);
		// After choosing Search, it is the only checked item in the drawer.
		Menu drawer = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
		for (int i = 0; i < drawer.size(); i++) {
			assertEquals(drawer.getItem(i).getItemId() == R.id.menu_search, drawer.getItem(i).isChecked());
		}
	}

	@Test
	public void themeSolidAndFontColoursComeFromThePickerAndAreUsedEverywhere() {
		SongActivity activity = Ui.start();
		ShadowActivity shadow = shadowOf(activity);
		Dialog dialog = theme(activity);
		TextView preview = dialog.findViewById(R.id.txtfore);
		Ui.click(dialog.findViewById(R.id.Solid));
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.lay1).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay2).getVisibility());
		assertEquals(Color.BLACK, colour(preview));

		// img6 starts ColorPickerActivity. receiveResult then hands back red under "MESSAGE", as
		// the picker's OK button does.
		Ui.click(dialog.findViewById(R.id.img6));
		Intent background = shadow.getNextStartedActivity();
		assertEquals(ColorPickerActivity.class.getName(), background.getComponent().getClassName());
		shadow.receiveResult(background, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", Color.RED));
		assertEquals(Color.RED, colour(preview));
		Ui.click(dialog.findViewById(R.id.btnfore));
		Intent font = shadow.getNextStartedActivity();
		// The font-colour request carries no "from1" extra.
		assertNull(font.getStringExtra("from1"));
		shadow.receiveResult(font, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", Color.GREEN));
		assertEquals(Color.GREEN, preview.getCurrentTextColor());
		Ui.click(dialog.findViewById(R.id.btnset));

		// The solid background is saved as the colour int in decimal text, while the font colour
		// is saved as an int.
		assertEquals("Solid", Ui.prefs().getString("BackgndtypeAG", null));
		assertEquals(Integer.toString(Color.RED), Ui.prefs().getString("BackgndAG", null));
		assertEquals(Color.GREEN, Ui.prefs().getInt("preffontcolorCAG", 0));
		// The red background and green text reach song pages, the index list and its rows, and the
		// favourites screen.
		View page = Ui.page(activity, 1);
		assertEquals(Color.RED, colour(page.findViewById(R.id.songbgd)));
		assertEquals(Color.GREEN, ((TextView) page.findViewById(R.id.tv)).getCurrentTextColor());
		ListView index = Ui.page(activity, 0).findViewById(R.id.myListView);
		assertEquals(Color.RED, colour(index));
		assertEquals(Color.GREEN, Ui.row(index, 0).getCurrentTextColor());
		Ui.drawer(activity, R.id.menu_clearfavlist);
		assertEquals(Color.RED, colour(Ui.next(activity, ClearFav.class).findViewById(R.id.myfavlst)));

		// Reopening the dialog restores the Solid choice, its panel and the saved colour in the
		// preview.
		Dialog reopened = theme(activity);
		assertTrue(((RadioButton) reopened.findViewById(R.id.Solid)).isChecked());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.lay2).getVisibility());
		assertEquals(Color.RED, colour(reopened.findViewById(R.id.txtfore)));
	}

	@Test
	public void pickerStartsFromTheSavedBackgroundAndReturnsTheTouchedColour() {
		Ui.prefs().edit().putString("BackgndAG", Integer.toString(Color.BLUE)).commit();
		SongActivity activity = Ui.start();
		Ui.click(theme(activity).findViewById(R.id.img6));
		ColorPickerActivity picker = Ui.next(activity, ColorPickerActivity.class);
		View fresh = picker.findViewById(R.id.color_panel_new);
		// Both panels start on the saved background colour.
		assertEquals(Color.BLUE, colour(picker.findViewById(R.id.color_panel_old)));
		assertEquals(Color.BLUE, colour(fresh));

		View square = picker.findViewById(R.id.color_picker_view);
		// The square runs from o to h - o on each axis, so (h/2, h/2) is its centre, giving
		// saturation and value of 0.5 each. Pure blue has 1 for both, so the new colour differs.
		touch(square, MotionEvent.ACTION_DOWN, square.getHeight() / 2f, square.getHeight() / 2f);
		int picked = colour(fresh);
		assertNotEquals(Color.BLUE, picked);
		// The press began in the square, so the move still changes the square even though x lies
		// past it. x clamps to saturation 1, which changes the colour.
		touch(square, MotionEvent.ACTION_MOVE, square.getWidth() - 5, square.getHeight() / 2f);
		assertNotEquals(picked, colour(fresh));
		// Lifting the finger does not change the colour, but the panel is read again so the colour
		// compared below is the one the activity returns.
		touch(square, MotionEvent.ACTION_UP, square.getWidth() - 5, square.getHeight() / 2f);
		picked = colour(fresh);

		Ui.click(picker.findViewById(R.id.okButton));
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(picked, shadowOf(picker).getResultIntent().getIntExtra("MESSAGE", 0));
		// OK returns the colour under "MESSAGE" and also saves it as "colorAG".
		assertEquals(picked, Ui.prefs().getInt("colorAG", 0));
	}

	@Test
	public void pickerForTheFontColourCancelsOrResets() {
		Ui.prefs().edit().putInt("preffontcolorCAG", Color.CYAN).commit();
		SongActivity activity = Ui.start();
		View fontButton = theme(activity).findViewById(R.id.btnfore);
		Ui.click(fontButton);
		ColorPickerActivity picker = Ui.next(activity, ColorPickerActivity.class);
		assertEquals(Color.CYAN, colour(picker.findViewById(R.id.color_panel_old)));
		// Cancel returns RESULT_CANCELED and saves nothing under "colorAG".
		Ui.click(picker.findViewById(R.id.cancelButton));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertFalse(Ui.prefs().contains("colorAG"));

		Ui.click(fontButton);
		ColorPickerActivity reset = Ui.next(activity, ColorPickerActivity.class);
		// Reset returns #E7AD48 as an OK result and saves it, whatever colour was shown.
		Ui.click(reset.findViewById(R.id.resetButton));
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		assertEquals(Color.parseColor("#E7AD48"), shadowOf(reset).getResultIntent().getIntExtra("MESSAGE", 0));
		assertEquals(Color.parseColor("#E7AD48"), Ui.prefs().getInt("colorAG", 0));
	}

	private static ClearFav clearFav(SongActivity activity) {
		Ui.drawer(activity, R.id.menu_clearfavlist);
		return Ui.next(activity, ClearFav.class);
	}

	/**
	 * Builds the row fresh with getView and no view to reuse.
	 */
	private static ViewGroup favRow(ClearFav screen, int position) {
		ListView list = screen.findViewById(R.id.myfavlst);
		return (ViewGroup) list.getAdapter().getView(position, null, list);
	}

	private static void star(SongActivity activity, int... positions) {
		for (int position : positions) {
			Ui.click(Ui.page(activity, position).findViewById(R.id.btnfavourite));
		}
	}

	@Test
	public void clearFavouritesListsTheStarredSongsAndATitleOpensItsSong() {
		SongActivity activity = Ui.start();
		// With nothing starred, the list shows one row holding a message.
		TextView none = favRow(clearFav(activity), 0).findViewById(R.id.txtfav);
		assertEquals("Favourite Songs not yet added. Please Add.", none.getText().toString());

		star(activity, 1, 2, 4);
		ClearFav screen = clearFav(activity);
		// Three starred songs give four rows, with titles from row 1 on, in index order: pages 2,
		// 1, 4.
		assertEquals(4, ((ListView) screen.findViewById(R.id.myfavlst)).getAdapter().getCount());
		int[] inIndexOrder = {2, 1, 4};
		for (int i = 0; i < inIndexOrder.length; i++) {
			// a song's title takes the song's pager position as its id
			assertEquals(inIndexOrder[i], favRow(screen, i + 1).getChildAt(0).getId());
		}
		// Clicking the title in row 3 opens page 4 and closes the screen.
		Ui.click(favRow(screen, 3).getChildAt(0));
		assertEquals(4, SongActivity.pager.getCurrentItem());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void clearFavouritesClearsTheTickedOrAllAfterYes() {
		SongActivity activity = Ui.start();
		// With no favourites, neither clear button opens a dialog, so the latest dialog is the
		// same object as before.
		ClearFav empty = clearFav(activity);
		Dialog before = Ui.dialog();
		Ui.click(empty.findViewById(R.id.btnclearall));
		Ui.click(empty.findViewById(R.id.btnclear));
		assertSame(before, Ui.dialog());

		star(activity, 1, 2, 4);
		ClearFav screen = clearFav(activity);
		// Row 2 holds page 1, so its tick marks page 1 for removal.
		ViewGroup ticked = favRow(screen, 2);
		Ui.click(ticked.findViewById(R.id.chkbox));
		ListView list = screen.findViewById(R.id.myfavlst);
		// the list hands the ticked row's view on to another row as it scrolls, and back
		assertFalse(((CheckBox) list.getAdapter().getView(3, ticked, list).findViewById(R.id.chkbox)).isChecked());
		assertTrue(((CheckBox) list.getAdapter().getView(2, ticked, list).findViewById(R.id.chkbox)).isChecked());
		Ui.click(screen.findViewById(R.id.btnclear));
		assertEquals("Confirm Delete...", ((TextView) Ui.dialog().findViewById(R.id.title)).getText().toString());
		Ui.click(Ui.dialog().findViewById(R.id.btnyes));
		// After "Yes" only page 1 is cleared, and the list drops to three rows.
		assertEquals("0", Ui.flag(1));
		assertEquals("1", Ui.flag(2));
		assertEquals("1", Ui.flag(4));
		assertEquals(3, ((ListView) screen.findViewById(R.id.myfavlst)).getAdapter().getCount());

		// "No" keeps every favourite; "Yes" clears them all and the dialog closes.
		Ui.click(screen.findViewById(R.id.btnclearall));
		Ui.click(Ui.dialog().findViewById(R.id.btnno));
		assertEquals("1", Ui.flag(2));
		Ui.click(screen.findViewById(R.id.btnclearall));
		Ui.click(Ui.dialog().findViewById(R.id.btnyes));
		assertEquals("0", Ui.flag(2));
		assertEquals("0", Ui.flag(4));
		assertFalse(Ui.dialog().isShowing());
	}
}
