/*
 * Tests SearchActivity's on-screen keyboard, which builds the query in the font's key letters. It
 * also covers the search button with its three-character minimum and saved query, the results list
 * kept in preferences, and the highlight shown on the song opened from a result. `activity` holds
 * the SongActivity started by openSearch, so a test can look at its song pages after leaving the
 * results.
 */
package christian.songbook.aaradhanaigeethangal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	// The songs holding " md;G" in index order, as pager positions.
	private static final int[] MD_G = {851, 701, 122, 613, 458, 802, 301, 4, 41};

	private SongActivity activity;

	/**
	 * Starts a new SongActivity, chooses Search in the drawer, and returns the SearchActivity it
	 * started.
	 */
	private SearchActivity openSearch() {
		activity = Ui.start();
		Ui.drawer(activity, R.id.menu_search);
		return Ui.next(activity, SearchActivity.class);
	}

	private static String box(SearchActivity search) {
		return ((EditText) search.findViewById(R.id.txtsearch)).getText().toString();
	}

	/**
	 * Depth-first, gives the first non-EditText TextView whose text equals the label, so a key is
	 * found by what it shows. The EditText is skipped so the search box itself never counts as a
	 * key.
	 */
	private static View key(View view, String label) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = key(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		} else if (view instanceof TextView && !(view instanceof EditText)
				&& ((TextView) view).getText().toString().equals(label)) {
			return view;
		}
		return null;
	}

	/** Clears the box, taps the keys in turn and checks what the box then holds. */
	private static void typed(SearchActivity search, String expected, String... keys) {
		// The box is cleared first, so each call starts from empty and checks only the keys it
		// taps.
		Ui.click(search.findViewById(R.id.btnclear));
		for (String k : keys) {
			Ui.click(key(search.findViewById(android.R.id.content), k));
		}
		assertEquals(expected, box(search));
	}

	/**
	 * Besides returning the results, it checks that the query was saved under "SearchAG", that the
	 * search screen finished, and that the results screen was told it came from SearchActivity.
	 */
	private SearchResultActivity searchFor(String expected, String... keys) {
		SearchActivity search = openSearch();
		typed(search, expected, keys);
		Ui.click(search.findViewById(R.id.btnsearch));
		assertEquals(expected, Ui.prefs().getString("SearchAG", null));
		assertTrue(search.isFinishing());
		SearchResultActivity results = Ui.next(search, SearchResultActivity.class);
		assertEquals("SearchActivity", results.getIntent().getStringExtra("from"));
		return results;
	}

	private static String title(SearchResultActivity results) {
		return ((TextView) results.findViewById(R.id.Pagetitle)).getText().toString();
	}

	private static int[] rowIds(SearchResultActivity results) {
		ListView list = results.findViewById(R.id.mySearchView);
		int[] ids = new int[list.getAdapter().getCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Ui.row(list, i).getId();
		}
		return ids;
	}

	private static String[] saved() {
		return SongActivity.loadArray("searchRAG", RuntimeEnvironment.getApplication(), "prefsearchRAG");
	}

	@Test
	public void keyboardStartsFromTheSavedQueryAndTypesSpacesDeletesAndClears() {
		// The saved query fills the box when the screen opens.
		Ui.prefs().edit().putString("SearchAG", "md;G").commit();
		SearchActivity search = openSearch();
		assertEquals("md;G", box(search));
		typed(search, "nf", "f", "v");
		Ui.click(search.findViewById(R.id.btnspace));
		assertEquals("nf ", box(search));
		// Each backspace removes one character: "nf " to "nf", "n", then "". On an empty box it
		// stays empty.
		for (String left : new String[]{"nf", "n", "", ""}) {
			Ui.click(search.findViewById(R.id.btnbspace));
			assertEquals(left, box(search));
		}
		typed(search, "m", "m");
		Ui.click(search.findViewById(R.id.btnclear));
		assertEquals("", box(search));
		Ui.click(search.findViewById(R.id.btnhelp));
		assertEquals(R.drawable.searchhelp, Ui.image(Ui.dialog().findViewById(R.id.txthelp)));
	}

	@Test
	public void vowelSignsJoinTheConsonantBeforeThem() {
		SearchActivity search = openSearch();
		// After consonant f, key m adds nothing, M adds h, "," adds p and "<" adds P. After l, ","
		// and "<" replace it with b and B instead.
		typed(search, "f", "f", "m");
		typed(search, "fh", "f", "M");
		typed(search, "fp", "f", ",");
		typed(search, "fP", "f", "<");
		typed(search, "b", "l", ",");
		typed(search, "B", "l", "<");
	}

	@Test
	public void prefixSignsGoBeforeTheConsonant() {
		SearchActivity search = openSearch();
		typed(search, "nf", "f", "v");
		typed(search, "Nf", "f", "V");
		typed(search, "if", "f", "I");
		typed(search, "nfh", "f", "x");
		typed(search, "Nfh", "f", "X");
		typed(search, "nfs", "f", "xs");
	}

	@Test
	public void uAndUuSignsTakeTheConsonantsOwnForm() {
		SearchActivity search = openSearch();
		// c and C join with the consonant before them into one form, which can replace it (f and c
		// give F) or use two characters (] and c give ]{; k and C give K%).
		typed(search, "F", "f", "c");
		typed(search, "q", "q", "c");
		typed(search, "]{", "]", "c");
		typed(search, "$", "f", "C");
		typed(search, "&", "u", "C");
		typed(search, "K%", "k", "C");
	}

	@Test
	public void pulliAndTapsThatAreLeftAsTyped() {
		SearchActivity search = openSearch();
		// "." adds ";" after f, but u becomes "h;". A space stops v from moving in front of f. A
		// second v after "nf" is added as it is, and so is a repeated m.
		typed(search, "f;", "f", ".");
		typed(search, "h;", "u", ".");
		typed(search, "f v", "f", "Space", "v");
		typed(search, "nfv", "f", "v", "v");
		typed(search, "mm", "m", "m");
	}

	@Test
	public void aQueryUnderThreeCharactersShowsTheErrorAndSearchesNothing() {
		SearchActivity search = openSearch();
		// Two characters are too few: the error image appears, nothing is started, no query is
		// saved, and the search screen stays open.
		typed(search, "md", "m", "d");
		Ui.click(search.findViewById(R.id.btnsearch));
		assertEquals(R.drawable.searcherr, Ui.image(Ui.dialog().findViewById(R.id.txthelp)));
		assertNull(shadowOf(search).getNextStartedActivity());
		assertFalse(Ui.prefs().contains("SearchAG"));
		assertFalse(search.isFinishing());
	}

	@Test
	public void searchListsTheMatchingSongsInIndexOrderAndSavesThem() {
		SearchResultActivity results = searchFor("md;G", "m", "d", ".", "g", "c");
		// The title is checked exactly, including the two spaces and the space at the end.
		assertEquals("Search results for  'md;G' ", title(results));
		// The rows hold pager positions in index order, not page order, and the saved list has one
		// entry per row.
		assertArrayEquals(MD_G, rowIds(results));
		assertEquals("jhdk; Vk;rP Gdk;", Ui.row((ListView) results.findViewById(R.id.mySearchView), 7).getText().toString());
		assertEquals(MD_G.length, saved().length);
	}

	@Test
	public void searchTakesTheBoxAsItStandsAndFindsATermThatStartsALine() {
		SearchActivity search = openSearch();
		typed(search, "md;G", "m", "d", ".", "g", "c");
		// typed over on the system keyboard; "Holy" begins a line of song 840 and follows no space
		((EditText) search.findViewById(R.id.txtsearch)).setText("Holy");
		Ui.click(search.findViewById(R.id.btnsearch));
		assertEquals("Holy", Ui.prefs().getString("SearchAG", null));
		SearchResultActivity results = Ui.next(search, SearchResultActivity.class);
		assertEquals("Search results for  'Holy' ", title(results));
		assertArrayEquals(new int[]{845}, rowIds(results));
	}

	@Test
	public void searchWithoutMatchesSaysSoAndSavesZero() {
		// With no matches the saved list is the one entry "0", which the results screen later
		// reads as empty.
		SearchResultActivity results = searchFor("QQQ", "Q", "Q", "Q");
		assertEquals("No Search Results Found", title(results));
		assertArrayEquals(new String[]{"0"}, saved());
	}

	@Test
	public void resultOpensItsSongWithTheQueryHighlightedButTheIndexDoesNot() {
		SearchResultActivity results = searchFor("md;G", "m", "d", ".", "g", "c");
		// Row 7 opens page 4 and closes the results. It also sets fromResult, which the index row
		// tap in ReaderTest clears.
		Ui.tapRow((ListView) results.findViewById(R.id.mySearchView), 7);
		assertTrue(Ui.prefs().getBoolean("fromResult", false));
		assertEquals(4, SongActivity.pager.getCurrentItem());
		assertTrue(results.isFinishing());
		Spanned song = (Spanned) ((TextView) Ui.page(activity, 4).findViewById(R.id.tv)).getText();
		int at = song.toString().indexOf("md;G");
		// Exactly one highlight is added. It covers the four characters of the first place the
		// query appears, in #ccff00 with black text and an underline.
		BackgroundColorSpan[] marks = song.getSpans(0, song.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals(Color.parseColor("#ccff00"), marks[0].getBackgroundColor());
		assertEquals(at, song.getSpanStart(marks[0]));
		assertEquals(at + 4, song.getSpanEnd(marks[0]));
		assertEquals(Color.BLACK, song.getSpans(at, at + 4, ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals(1, song.getSpans(at, at + 4, UnderlineSpan.class).length);

		// Going back to page 0 and opening row 385 from the index leaves page 4 with no background
		// spans, so the highlight is only there when a search result opens the song.
		activity.onBackPressed();
		Ui.idle();
		ListView index = Ui.page(activity, 0).findViewById(R.id.myListView);
		Ui.tapRow(index, 385);
		Spanned plain = (Spanned) ((TextView) Ui.page(activity, 4).findViewById(R.id.tv)).getText();
		assertEquals(0, plain.getSpans(0, plain.length(), BackgroundColorSpan.class).length);
	}

	@Test
	public void searchResultReopensTheSavedListWithoutScanning() {
		SongActivity activity = Ui.start();
		Ui.drawer(activity, R.id.menu_searchResult);
		// With nothing saved yet, the results screen reports no results.
		assertEquals("No Search Results Found", title(Ui.next(activity, SearchResultActivity.class)));

		Ui.prefs().edit().putString("SearchAG", "QQQ").commit();
		// Each saved entry ends with a space and a page number, which becomes the row's id. The
		// title uses the saved query even though no search ran for it.
		SongActivity.saveArray(new String[]{"mdk; gPu;>ehk;I 59"}, "searchRAG", activity, "prefsearchRAG");
		Ui.drawer(activity, R.id.menu_searchResult);
		SearchResultActivity results = Ui.next(activity, SearchResultActivity.class);
		assertEquals("Search results for  'QQQ' ", title(results));
		assertArrayEquals(new int[]{59}, rowIds(results));

		// A saved list of just "0" counts as no results, the same as a search that found nothing.
		SongActivity.saveArray(new String[]{"0"}, "searchRAG", activity, "prefsearchRAG");
		Ui.drawer(activity, R.id.menu_searchResult);
		assertEquals("No Search Results Found", title(Ui.next(activity, SearchResultActivity.class)));
	}
}
