/*
 * Shows song search results for the term stored under the "SearchAG" preference in a list; tapping
 * a row moves SongActivity's pager to that song and closes this screen. When the launching intent
 * carries a "from" extra, getSearchResult scans every song's raw text file, and onCreate orders
 * the matches by numeric key, displays them and saves them under "searchRAG". A later launch
 * without that extra reloads the saved list and searches nothing. A saved array whose first
 * element is "0" marks an empty result set. The list background and divider follow the "BackgndAG"
 * preference, which holds either a named preset or a color integer stored as text.
 */
package christian.songbook.aaradhanaigeethangal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class SearchResultActivity extends Activity {

    /**
     * Search term read from preferences in onCreate; getSearchResult also reads it, so it must be
     * set before that method runs.
     */
    String Searchval = "";
    ProgressDialog progressBar;
    private int progressBarStatus = 0;
    private Handler progressBarHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_search);
        SongActivity.DialogTrans(this);

        final SharedPreferences prefSearch = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        Searchval = prefSearch.getString("SearchAG", "");
        ListView mySearchView = findViewById(R.id.mySearchView);
        SharedPreferences prefA = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String ColorString = prefA.getString("BackgndAG", "black");

        // Only the black preset gets the white divider; every other background, custom colors
        // included, gets the black one.
        if (ColorString.equals("black")) {
            mySearchView.setBackgroundResource(R.drawable.bgblack);
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_white)));
            mySearchView.setDividerHeight(1);
        } else if (ColorString.equals("white")) {
            mySearchView.setBackgroundResource(R.drawable.bgwhite);
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_black)));
            mySearchView.setDividerHeight(1);
        } else if (ColorString.equals("blue")) {
            mySearchView.setBackgroundResource(R.drawable.bgblue);
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_black)));
            mySearchView.setDividerHeight(1);
        } else if (ColorString.equals("wood")) {
            mySearchView.setBackgroundResource(R.drawable.bgwood);
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_black)));
            mySearchView.setDividerHeight(1);
        } else if (ColorString.equals("grey")) {
            mySearchView.setBackgroundResource(R.drawable.bggrey);
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_black)));
            mySearchView.setDividerHeight(1);
        } else {
            // Any value other than the five names is parsed as a decimal ARGB integer, for example
            // "-16777216" for opaque black; text that is not a number throws NumberFormatException
            // and stops onCreate.
            mySearchView.setBackgroundColor(Integer.parseInt(ColorString));
            mySearchView.setDivider(new ColorDrawable(getResources().getColor(R.color.div_black)));
            mySearchView.setDividerHeight(1);
        }


        final TextView PageTitle = findViewById(R.id.Pagetitle);
        final boolean moreResults;
        // Any non-null "from" extra triggers a fresh search, whatever its value; without it the
        // results saved by an earlier search are shown.
        String getMore = getIntent().getStringExtra("from");
        if (getMore != null) {
            moreResults = true;
        } else {
            moreResults = false;
        }
        // This one editor is captured by both item click listeners below; each click commits
        // "fromResult" = true before switching songs.
        final SharedPreferences.Editor editres = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext()).edit();

        if (Searchval != "") {
            // A one-element placeholder lets the empty branch store the "0" sentinel; it is
            // replaced when there are matches.
            String[] ressearch = new String[1];
            if (moreResults) {
                final String[] Searchtext = getSearchResult()
                        .toArray(new String[getSearchResult().size()]);
                if (Searchtext.length > 0) {
                    int[] keys = new int[Searchtext.length];
                    String[] Split;
                    for (int i = 0; i < Searchtext.length; i++) {
                        // Each entry has the form first>>key>>title, so Split[1] is the numeric
                        // key taken from the song list; a non-numeric key throws
                        // NumberFormatException.
                        Split = Searchtext[i].split(">>");
                        keys[i] = Integer.parseInt(Split[1]);
                    }
                    // Only the keys are sorted and each one is then looked up again, which orders
                    // the results by ascending song key; keys 45, 7, 12 give the order 7, 12, 45.
                    Arrays.sort(keys);
                    int Slen = keys.length;
                    ressearch = new String[Searchtext.length];
                    for (int s = 0; s < Slen; s++) {
                        // The inner loop scans every entry for the one whose key text equals the
                        // sorted key and stops at the first match.
                        for (int s2 = 0; s2 < Slen; s2++) {
                            String[] split2 = Searchtext[s2].split(">>");

                            if (split2[1].equals(Integer.toString(keys[s]))) {
                                // Shown text puts the title first, so the entry "12>>45>>a b" is
                                // displayed as "a b 12".
                                ressearch[s] = split2[2] + " " + split2[0];
                                break;
                            }
                        }
                    }
                    // The heading wraps the term in quotes with a trailing space; only the term
                    // gets the Bamini font, and the rest uses the default font.
                    final String Line1 = "Search results for  '" + Searchval + "' ";
                    Typeface tamilFont = Typeface
                            .createFromAsset(getAssets(), "fonts/Bamini.ttf");
                    Spannable span = new SpannableString(Line1);
                    // Line1 holds "Search results for" plus two spaces at indices 0 to 19 and a
                    // quote at 20, so the term starts at 21; for "abc" the second span covers 21
                    // to 24.
                    span.setSpan(new CustomTypefaceSpan("sans-serif",
                            SongActivity.DefaultFont(getApplicationContext())), 0, 20,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new CustomTypefaceSpan("sans-serif", tamilFont), 21, Searchval.length() + 21,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    PageTitle.setText(span);
                    MyArrayAdapter adapter = new MyArrayAdapter(getApplicationContext(),
                            Arrays.asList(ressearch));
                    mySearchView.setAdapter(adapter);
                    mySearchView.setSelection(0);
                    mySearchView.requestFocusFromTouch();
                    mySearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // commit writes synchronously, so the flag is stored before the pager
                            // is updated and this screen finishes.
                            editres.putBoolean("fromResult", true);
                            editres.commit();
                            SongActivity.pagerAdapter.notifyDataSetChanged();
                            // The page index comes from the clicked row view's id, not from
                            // position, which counts rows in sorted result order.
                            SongActivity.pager.setCurrentItem(view.getId());
                            SearchResultActivity.this.finish();
                        }

                    });
                    // saving array to preferences for getting search results when pressed back button
                    SongActivity.saveArray(ressearch, "searchRAG", getApplicationContext(),
                            "prefsearchRAG");
                } else {
                    // The "0" sentinel records an empty search, so the reload branch can show the
                    // no-results title without scanning songs.
                    ressearch[0] = "0";
                    PageTitle.setText("No Search Results Found");
                    PageTitle.setTypeface(SongActivity.DefaultFont(getApplicationContext()));
                    // saving array to preferences for getting search results when pressed back button
                    SongActivity.saveArray(ressearch, "searchRAG", getApplicationContext(),
                            "prefsearchRAG");
                }
            } else {
                // This is the array saved by the last fresh search; the same "0" check tells a
                // saved empty result apart.
                ressearch = SongActivity
                        .loadArray("searchRAG", getApplicationContext(), "prefsearchRAG");
                if (ressearch[0].equals("0")) {
                    PageTitle.setText("No Search Results Found");
                    PageTitle.setTypeface(SongActivity.DefaultFont(getApplicationContext()));
                } else {
                    final String Line1 = "Search results for  '" + Searchval + "' ";
                    Typeface tamilFont = Typeface
                            .createFromAsset(getAssets(), "fonts/Bamini.ttf");
                    Spannable span = new SpannableString(Line1);
                    span.setSpan(new CustomTypefaceSpan("sans-serif",
                            SongActivity.DefaultFont(getApplicationContext())), 0, 20,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new CustomTypefaceSpan("sans-serif", tamilFont), 21, Searchval.length() + 21,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    PageTitle.setText(span);
                    MyArrayAdapter adapter = new MyArrayAdapter(getApplicationContext(),
                            Arrays.asList(ressearch));
                    mySearchView.setAdapter(adapter);
                    mySearchView.setSelection(0);
                    mySearchView.requestFocusFromTouch();
                    mySearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            editres.putBoolean("fromResult", true);
                            editres.commit();
                            SongActivity.pagerAdapter.notifyDataSetChanged();
                            SongActivity.pager.setCurrentItem(view.getId());
                            SearchResultActivity.this.finish();
                        }

                    });
                }
            }


        } else {
            // Reached when the stored term is the empty default; nothing is searched or saved.
            PageTitle.setText("No Search Results Found");
            PageTitle.setTypeface(SongActivity.DefaultFont(getApplicationContext()));
        }


    }


    /**
     * Builds one "first>>key>>title" entry, in song-list order, for each song whose text contains
     * Searchval at a word start; onCreate sorts them afterwards. Each MyFragment.SongList entry is
     * split on spaces: field 0 is copied, field 1 names the raw resource with the lyrics, and
     * field 2 is the numeric key. For "12 song12 45", raw/song12 is read and a match starts with
     * "12>>45>>".
     */
    public ArrayList<String> getSearchResult() {
        // i always equals m.size(), so add(i, ...) appends.
        int i = 0;
        ArrayList<String> m = new ArrayList<String>();
        for (int s = 0; s < MyFragment.SongList.length; s++) {
            String[] parts = MyFragment.SongList[s].split(" ");
            // getIdentifier returns 0 when no raw resource has that name, and openRawResource then
            // throws Resources.NotFoundException.
            int resid = getResources()
                    .getIdentifier("christian.songbook.aaradhanaigeethangal:raw/" + parts[1], null,
                            null);
            String myText = "";
            InputStream is = getResources().openRawResource(resid);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            if (is != null) {
                String line;
                // the song's first line is used to build the result entry
                String firstLine = "";
                try {
                    while (true) {
                        line = reader.readLine();
                        if (line != null) {
                            // These UTF-8 conversions declare UnsupportedEncodingException, which
                            // is handled below.
                            byte[] utf8Bytes = line.getBytes("UTF-8");

                            line = new String(utf8Bytes, "UTF-8");
                            // Lines are joined with "\n" and no trailing break, so the word-start
                            // pattern below treats each line start as a word start.
                            if (myText == "") {
                                myText = line;
                                firstLine = line;
                            } else {
                                myText = myText + "\n" + line;
                            }
                        } else {
                            break;
                        }
                    }
                    // The term must start a word: it begins the text or follows a space or a line
                    // break. In "a\nlove you", "love" and "you" are found but "ove" is not.
                    if (Pattern.compile("(?<![^ \n])" + Pattern.quote(Searchval)).matcher(myText).find()) {
                        // Stripping '>' and '@' keeps stray markers out of the title and keeps
                        // them from clashing with the ">>" separator used in onCreate.
                        firstLine = firstLine.replaceAll(">", "");
                        firstLine = firstLine.replaceAll("@", "");
                        String[] StrResult = firstLine.split(" ");

                        // Tokens 1 and 2, plus token 3 when present, form the title, and token 0
                        // is dropped; "n a b c" gives "a b>c". The first line needs at least three
                        // tokens, or reading StrResult[2] throws.
                        if (StrResult.length > 3) {
                            m.add(i, parts[0] + ">>" + parts[2] + ">>" + StrResult[1] + " "
                                    + StrResult[2] + ">" + StrResult[3]);
                        } else {
                            m.add(i, parts[0] + ">>" + parts[2] + ">>" + StrResult[1] + " "
                                    + StrResult[2]);
                        }
                        i = i + 1;
                    }
                } catch (UnsupportedEncodingException e) {
                    // A failed read is only printed; that song adds no entry unless it had matched
                    // already, and the loop goes on.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closing happens after the catch blocks, so the stream is closed even when
                // reading failed.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The list is empty when nothing matches; onCreate turns that into the "0" sentinel.
        return m;
    }
}
