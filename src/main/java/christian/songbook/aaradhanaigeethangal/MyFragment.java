/*
 * Builds the pages of a song pager. Page 1 is an index: a grid of letter buttons sits over a
 * sorted song list. Each page from 2 up shows one song's text, read from a raw resource. The first
 * onCreate that runs on page 1, or while no songs are loaded, reads the raw songlist file and each
 * song file's first line into static arrays, so every page works from the same data, with page n
 * showing the song at index n-2. Favourite flags are kept as one space-separated string per song
 * in the preffavouritesAG preferences; they are rebuilt when the song count changes and toggled by
 * Bookmark. Song pages also wire the shared number field, highlight a search hit and copy text to
 * the clipboard.
 */
package christian.songbook.aaradhanaigeethangal;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance is one pager page, chosen by its current_page argument; the static arrays below
 * are shared by all instances and read by the static Bookmark.
 */
public class MyFragment extends Fragment {

    /**
     * Pager position from the current_page argument, default 0. 1 selects the index page, 2
     * through songcount+1 select songs, and any other value inflates no view.
     */
    int mCurrentPage;
    /**
     * Static, so every page shares these arrays. Page 1's onCreate fills them, and so does the
     * first page created while they are empty, as after a process restore.
     */
    static int songcount = 0;
    /**
     * Raw lines of the songlist resource in file order. Field 1 of each line names a raw song
     * resource, and fields 2 and 3 are copied into SongFirstLine.
     */
    static String[]  SongList;
    /**
     * Per song, in file order, six space-separated fields built by getSongFirstLine: list field 0,
     * the first-line words, resource id, list field 2 and list field 3.
     */
    static String[]  SongFirstLine;
    /**
     * SongFirstLine entries with a seventh field, the favourite flag "0" or "1"; Bookmark works on
     * the stored copy, not on this array.
     */
    static String[]  Favourites;
    /**
     * Rows for the index list, placed by each song's sort position (list field 2, 1-based), so its
     * order can differ from the file order of the other arrays.
     */
    static List<String> songlistindex;
    /**
     * Raw resource id of each song in file order, indexed by page number minus 2.
     */
    static int[] SongListID;
    /**
     * Number shown in each song's heading (list field 3), in file order.
     */
    static int[] SongNo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mCurrentPage = args.getInt("current_page", 0);
        // Page 1 rebuilds every static array each time it is created; other pages reuse them and
        // rebuild only while songcount is still 0.
        if(mCurrentPage==1 || songcount==0) {
            // Order matters: getSongName sizes its array from this count, and getSongFirstLine
            // needs the names it returns.
            songcount = getNumSongs();
            SongList = getSongName(songcount);
            SongFirstLine = getSongFirstLine(SongList);
            SongListID = new int[SongFirstLine.length];
            SongNo =  new int [SongFirstLine.length];
            String[] songlist = new String[SongFirstLine.length];
            for (int i=0; i<(SongFirstLine.length); i++) {
                String delims = " ";
                String[] parts = SongFirstLine[i].split(delims);
                // Fields of an entry: 0 list key, 1 and 2 first-line words, 3 resource id, 4 sort
                // position, 5 song number. For "K A B>C 700 3 12" the row at index 2 becomes "A
                // B>C K", SongListID gets 700 and SongNo gets 12. Sort positions need to be
                // distinct and within 1..length; otherwise a row is overwritten, left null or out
                // of bounds.
                songlist[Integer.parseInt(parts[4]) - 1] = parts[1] + " " + parts[2] + " " + parts[0];
                SongListID[i]=Integer.parseInt(parts[3]);
                SongNo[i]=Integer.parseInt(parts[5]);
            }
            //set the array to list
            songlistindex = Arrays.asList(songlist);
            // Same preference file that Bookmark passes to loadArray and saveArray.
            SharedPreferences getPrefs = getActivity().getSharedPreferences("preffavouritesAG", Context.MODE_PRIVATE);
            // isFirstStart is true when the favouritesAG_size key already exists, meaning a
            // favourites list was saved before.
            boolean isFirstStart = getPrefs.contains("favouritesAG_size");
            if (isFirstStart==false) {
                // Nothing saved yet: every song starts unflagged as its six fields plus " 0", and
                // the list is stored.
                Favourites = SongFirstLine.clone();
                for (int J = 0; J < Favourites.length; J++)
                    Favourites[J] = Favourites[J] + " 0";
                //set into shared pref
                SongActivity.saveArray(Favourites, "favouritesAG", getActivity().getApplicationContext(), "preffavouritesAG");
            } else {
                // A saved size that differs from the current song count means stored entries no
                // longer match songs by index. The whole file is then cleared and every flag is
                // reset to 0, so all favourites are lost.
                if (SongFirstLine.length != getPrefs.getInt("favouritesAG_size", 0)) {
                    SharedPreferences.Editor editor = getPrefs.edit();
                    editor.clear();
                    // commit writes the clear synchronously before saveArray stores the rebuilt
                    // list.
                    editor.commit();
                    Favourites = SongFirstLine.clone();
                    for (int J = 0; J < Favourites.length; J++)
                        Favourites[J] = Favourites[J] + " 0";
                    //set into shared pref
                    SongActivity.saveArray(Favourites, "favouritesAG", getActivity().getApplicationContext(), "preffavouritesAG");
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final int pageNumber = mCurrentPage;
        // Returned as is for page 0 and pages past the last song, which inflate nothing.
        View rootView = container;
        // get the settings for bg
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // One of five names, or otherwise a color int stored as decimal text for Integer.parseInt.
        // "-16777216" parses; a "#rrggbb" string throws NumberFormatException.
        String prefBG = prefs.getString("BackgndAG", "black") ;

        if (pageNumber == 1) {
            // Both kinds of page give the shared pager title the heading drawable.
            SongActivity.pagertitle.setBackgroundResource(R.drawable.heading);
            rootView = inflater.inflate(R.layout.activity_sort, container, false);
            final ListView lv = (ListView) rootView.findViewById(R.id.myListView);
            final LinearLayout ln = (LinearLayout) rootView.findViewById(R.id.ln);
            final ScrollView scln=(ScrollView)rootView.findViewById(R.id.scln);

            final ImageButton backButton = (ImageButton) rootView.findViewById(R.id.btnback);
            // Back returns from the list to the letter grid, the reverse of the switch each letter
            // click makes in setTextView.
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    backButton.setVisibility(View.INVISIBLE);
                    ln.setVisibility(View.VISIBLE);
                    scln.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.INVISIBLE);
                }
            });

            // Letter buttons jump into the list by prefix, so they search the same songlistindex
            // the adapter shows.
            InitializeTamilLetters(rootView,songlistindex);

            GetListview(lv);

            // Black gets a light divider; the other named backgrounds and custom colors get a dark
            // one.
            if (prefBG.equals("black")) {
                lv.setBackgroundResource(R.drawable.bgblack);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_white)));
                lv.setDividerHeight(1);
            } else if (prefBG.equals("white")) {
                lv.setBackgroundResource(R.drawable.bgwhite);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_black)));
                lv.setDividerHeight(1);
            } else if (prefBG.equals("blue")) {
                lv.setBackgroundResource(R.drawable.bgblue);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_black)));
                lv.setDividerHeight(1);
            } else if (prefBG.equals("wood")) {
                lv.setBackgroundResource(R.drawable.bgwood);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_black)));
                lv.setDividerHeight(1);
            } else if (prefBG.equals("grey")) {
                lv.setBackgroundResource(R.drawable.bggrey);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_black)));
                lv.setDividerHeight(1);
            } else  {
                int color= Integer.parseInt(prefBG);
                lv.setBackgroundColor(color);
                lv.setDivider(new ColorDrawable(this.getResources().getColor(R.color.div_black)));
                lv.setDividerHeight(1);
            }
            return rootView;
        }
        else {
            // Song pages span 2..songcount+1. Page p uses index p-2 of SongNo, SongListID and the
            // stored favourites, so page 2 is the first line of the songlist file.
            if (pageNumber > 1 && pageNumber < songcount + 2) {
                rootView = inflater.inflate(R.layout.myfragment_layout, container, false);
                RelativeLayout l = (RelativeLayout) rootView.findViewById(R.id.songbgd);
                if (prefBG.equals("black")) {
                    l.setBackgroundResource(R.drawable.bgblack);
                    // The window background follows the layout's. For a custom color the window is
                    // made transparent and only the layout carries the color.
                    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bgblack);
                } else if (prefBG.equals("white")) {
                    l.setBackgroundResource(R.drawable.bgwhite);
                    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bgwhite);
                } else if (prefBG.equals("blue")) {
                    l.setBackgroundResource(R.drawable.bgblue);
                    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bgblue);
                } else if (prefBG.equals("wood")) {
                    l.setBackgroundResource(R.drawable.bgwood);
                    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bgwood);
                } else if (prefBG.equals("grey")) {
                    l.setBackgroundResource(R.drawable.bggrey);
                    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bggrey);
                } else {
                    int color = Integer.parseInt(prefBG);
                    l.setBackgroundColor(color);
                    getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }


                final TextView textView = (TextView) rootView.findViewById(R.id.tv);
                SongActivity.ChangeTextColor(textView,getActivity().getApplicationContext());
// get the text size from screensize
                int screenSize = SongActivity.GetScreenSize(getActivity());
                // Text color and a size scaled from the screen size come from SongActivity
                // helpers.
                SongActivity.ChangeTextSize(textView, getActivity().getApplicationContext(),screenSize);

                SongActivity.pagertitle.setBackgroundResource(R.drawable.heading);
                final Typeface tamilFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bamini.ttf");

                final ImageButton btnfav;
                btnfav = (ImageButton) rootView.findViewById(R.id.btnfavourite);
                // Registers the shared number field's Enter handler again each time a song page
                // view is made.
                searchSongs();
                // clicked false only draws the star for the stored flag, without changing it.
                Bookmark(pageNumber - 2, btnfav, false, getActivity().getApplicationContext(), 0);
                btnfav.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // clicked true flips and saves this song's flag.
                        Bookmark(pageNumber - 2, btnfav, true, getActivity().getApplicationContext(), 0);

                    }
                });
                InputStream inputStream;
                String contentBuilder = "";
                // Heading line: the literal prefix, the song number, e.g. 12, and a newline. Its
                // length is later used to start the search after the heading.
                String Sl = ("ghly; :" + Integer.toString(SongNo[pageNumber - 2]) + "\n");
                inputStream = getResources().openRawResource(SongListID[pageNumber - 2]);
                String Line = "";
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                if (inputStream != null) {
                    try {
                        // Lines are joined with "\n" and no newline at the end; an empty file
                        // leaves contentBuilder empty.
                        while ((Line = reader.readLine()) != null) {
                            byte[] ptext = Line.getBytes("UTF-8");
                            Line = new String(ptext, "UTF-8");
                            if (contentBuilder == "") {
                                contentBuilder = Line;
                            } else
                                contentBuilder = contentBuilder + "\n" + Line;
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The stream is closed whether or not reading failed, since the catches only
                    // print.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // check sdk ver and change font
                int sdkversion = Build.VERSION.SDK_INT;
                String AppVersion = Build.VERSION.RELEASE;
                if (SongNo[pageNumber - 2] == 840) {  // song 840 gets a plain title in the default font
                    String Stitle = "Song :" + Integer.toString(SongNo[pageNumber - 2]);
                    String s = Stitle + "\n" + contentBuilder;
                    // Only API 19 with a release string exactly "4.4" (not "4.4.2") gets the
                    // normal-weight default font; every other version gets bold.
                    if (sdkversion == Build.VERSION_CODES.KITKAT & AppVersion.equals("4.4")) {
                        textView.setTypeface(SongActivity.DefaultFont(getActivity().getApplicationContext()), Typeface.NORMAL);
                    } else
                        textView.setTypeface(SongActivity.DefaultFont(getActivity().getApplicationContext()), Typeface.BOLD);
                    textView.setText(s);
                } else {
                    // s starts with the heading, then a blank line, then the lyrics, because Sl
                    // already ends in a newline.
                    String s = Sl + "\n" + contentBuilder;
                    // On that exact 4.4 release the Bamini font is applied as a CustomTypefaceSpan
                    // over the whole text instead of through setTypeface. That path adds no search
                    // highlight and no trailing newline.
                    if (sdkversion == Build.VERSION_CODES.KITKAT & AppVersion.equals("4.4")) {
                        Spannable fontFaceSpan = new SpannableString(s );
                        fontFaceSpan.setSpan(new CustomTypefaceSpan("sans-serif", tamilFont), 0, s.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(fontFaceSpan);
                    }
                    else {
                        textView.setTypeface(tamilFont, Typeface.BOLD);
                        // GetListview sets fromResult false when a song is opened from the index
                        // list. The highlight is tried only when the flag is true and SearchAG
                        // holds a saved string.
                        final Boolean fromResult = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("fromResult", false);
                        final String searchString = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("SearchAG", "");
                        if (searchString != "") {
                            if (fromResult) {
                                // The first match that starts a word of the song, after the title
                                // line, as the search found it: in "xab ab" with search "ab" the
                                // highlight covers positions 4 to 6. Only one occurrence is
                                // highlighted.
                                Matcher match = Pattern.compile("(?<![^ \n])" + Pattern.quote(searchString)).matcher(s);
                                // Starting at Sl.length() means a match inside the heading is
                                // never highlighted; the lookbehind can still see the character
                                // just before that offset.
                                if (match.find(Sl.length())) {
                                    int startPosition = match.start();
                                    // Pattern.quote makes the match literal, so the matched length
                                    // always equals searchString.length().
                                    int endPosition = startPosition + searchString.length();
                                    Spannable Highlight = new SpannableString(s);
                                    ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.BLACK);
                                    // Black text on a yellow-green background plus an underline
                                    // marks the hit.
                                    BackgroundColorSpan bcs = new BackgroundColorSpan(Color.parseColor("#ccff00"));
                                    Highlight.setSpan(fcsBlack, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    Highlight.setSpan(bcs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    Highlight.setSpan(new UnderlineSpan(), startPosition, endPosition, 0); //this is UNDERLINE
                                    textView.setText(Highlight);

                                } else
                                    textView.setText(s + "\n");
                            } else {
                                textView.setText(s + "\n");
                            }
                        } else
                            textView.setText(s + "\n");
                    }
                    textView.setLineSpacing(1.0f, 1.0f);
                    // The TextView scrolls its own text. This and the line spacing are set for
                    // every song except 840.
                    textView.setMovementMethod(new ScrollingMovementMethod());
                }
                final ImageButton btncopy;
                btncopy = (ImageButton) rootView.findViewById(R.id.btncopy);
                btncopy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // toString drops any highlight spans, so the heading line and lyrics are
                        // copied as plain text.
                        setClipboard(getContext(), textView.getText().toString());
                    }
                });
            }
            return rootView;
        }
    }

    public void GetListview(ListView lv) {
        // Rows come from songlistindex, the same list the letter buttons search by index.
        lv.setAdapter(new MyArrayAdapter(getActivity().getApplicationContext(), songlistindex));
        // The list opens at its second row.
        lv.setSelection(1);
        lv.requestFocusFromTouch();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // fromResult is cleared so a song opened from the list shows no search highlight;
                // commit writes it before the pager switches page.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("fromResult", false);
                editor.commit();
                // The pager jumps to whatever id the adapter gave the tapped row view; only ids
                // 2..songcount+1 open a song page.
                SongActivity.pager.setCurrentItem(view.getId());
            }
        });
    }

    /**
     * pageNumber here is the zero-based song index (callers pass page minus 2). The stored entry's
     * seventh space-separated field is the flag. With clicked false the star just shows the flag.
     * With clicked true the flag and star flip and the whole array is saved back. type 0 updates
     * btnfav; any other type changes only the stored flag. For example, "K A B 700 3 12 0" when
     * clicked becomes "K A B 700 3 12 1" with the yfavicon image.
     */
    public static void Bookmark(int pageNumber, ImageButton btnfav, boolean clicked, Context context,int type) {
        String[] TmpSongList = SongActivity.loadArray("favouritesAG", context, "preffavouritesAG");
        String favourite = TmpSongList[pageNumber];
        String[] Favourite = favourite.split(" ");
        if (Favourite[6].equals("0")) {
            if (clicked) {
                if(type==0) {
                    btnfav.setImageResource(R.drawable.yfavicon);
                }
                Favourite[6] = "1";
            } else {
                if(type==0) {
                    btnfav.setImageResource(R.drawable.favicon);
                }
            }
        } else {
            if (clicked) {
                if(type==0) {
                    btnfav.setImageResource(R.drawable.favicon);
                }
                Favourite[6] = "0";
            } else {
                if(type==0) {
                    btnfav.setImageResource(R.drawable.yfavicon);
                }
            }
        }
        if (clicked) {
            // Only the first seven fields are rebuilt, so any entry with more fields loses the
            // extras when its flag is saved.
            TmpSongList[pageNumber] = Favourite[0] + " " + Favourite[1] + " " + Favourite[2] + " " + Favourite[3] + " " + Favourite[4] + " " + Favourite[5] + " " + Favourite[6];
            // set the final array to shared pref
            SongActivity.saveArray(TmpSongList, "favouritesAG", context, "preffavouritesAG");
        }

    }

    /**
     * Makes the shared number field numeric. On Enter key-down it calls gotoSong and hides the
     * keyboard, returning true to consume the event; other keys return false and reach the field
     * as usual. setOnKeyListener replaces any earlier listener, so the last song page that built
     * its view owns the handler.
     */
    public void searchSongs() {
    SongActivity.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        SongActivity.editText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    SongActivity.gotoSong(SongActivity.editText, getActivity());
                    imm.hideSoftInputFromWindow(SongActivity.editText.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Puts text on the clipboard as plain text labelled "Copied Text", then opens the
     * activity_help dialog through SongActivity.DialogLayout and shows the copyalert image in it.
     */
    private void setClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        Dialog dialog = SongActivity.DialogLayout(R.layout.activity_help,1,context,getActivity());
        ImageView txt = (ImageView) dialog.findViewById(R.id.txthelp);
        txt.setImageResource(R.drawable.copyalert);
    }

    /**
     * Counts lines of raw songlist, one per song; that count sizes every per-song array. A read
     * error stops the count at the lines read so far.
     */
    public int getNumSongs() {
        String Line = "";
        InputStream inputStream;
        int numSongs = 0;
        inputStream = getResources().openRawResource(R.raw.songlist);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        if (inputStream != null) {
            try {
                while ((Line = reader.readLine()) != null) {
                    numSongs++;
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return numSongs;
    }

    /**
     * Rereads the same resource into numSongs slots. numSongs must be at least the line count or
     * the loop runs past the array; extra slots stay null.
     */
    public String[] getSongName(int numSongs) {
        String Line = "";
        InputStream inputStream = null;

        inputStream = getResources().openRawResource(R.raw.songlist);
        // here bring the strings as we loop we get and push it into that array
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String[] cGetSong = new String[numSongs];
        int i;
        if (inputStream != null) {
            i = 0;
            try {
                while ((Line = reader.readLine()) != null) {
                    cGetSong[i] = Line;
                    i++;
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cGetSong;
    }


    public String[] getSongFirstLine(String[] cGetSong) {
        String Line = "";
        InputStream inputStream = null;
        String[] FirstLine = new String[cGetSong.length];
        for (int i = 0; i < cGetSong.length; i++) {
            String delims = " ";
            String[] parts = cGetSong[i].split(delims);
            // Resolves the raw resource named by list field 1. getIdentifier returns 0 for an
            // unknown name, and openRawResource then throws Resources.NotFoundException.
            int song = getResources().getIdentifier("christian.songbook.aaradhanaigeethangal:raw/" + parts[1], null, null);  // read the 1st line of the song file
            inputStream = getResources().openRawResource(song);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            if (inputStream != null) {
                try {
                    // Only the first line is read; an empty file leaves FirstLine[i] null.
                    if ((Line = reader.readLine()) != null) {
                        byte[] ptext = Line.getBytes("UTF-8");
                        Line = new String(ptext, "UTF-8");
                        // After stripping, the '>' added below is the only one in the entry.
                        Line = Line.replaceAll(">", "");   // strip the > and @ markers
                        Line = Line.replaceAll("@", "");
                        // Total[0] is dropped, and the first line needs at least three
                        // space-separated words.
                        String[] Total = Line.split(" ");
                        if (Total.length > 3) {
                            // With four or more words, the fourth is joined to the third by '>' so
                            // the entry still splits into exactly six fields in onCreate; later
                            // words are dropped. List line "K name 3 12" with first line "x A B C"
                            // gives "K A B>C 700 3 12", where 700 is the resource id; with "x A B"
                            // it gives "K A B 700 3 12".
                            FirstLine[i] = parts[0] + " " + Total[1] + " " + Total[2] + ">" + Total[3] + " " + Integer.toString(song) + " " + parts[2] + " " + parts[3];
                        } else FirstLine[i] = parts[0] + " " + Total[1] + " " + Total[2] + " " + Integer.toString(song) + " " + parts[2] + " " + parts[3];
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return FirstLine;
    }

    /**
     * Wires 82 letter views of the index layout through setTextView. Each view's String tag is the
     * prefix its click searches for, so a new letter needs both a layout view and a line here.
     */
    public  void InitializeTamilLetters(View snav,final List<String> songlistindex) {
        final TextView ta1 = (TextView) snav.findViewById(R.id.A);
        setTextView(ta1, snav,songlistindex);
        final TextView ta2 = (TextView) snav.findViewById(R.id.B);
        setTextView(ta2, snav,songlistindex);
        final TextView ta3 = (TextView) snav.findViewById(R.id.C);
        setTextView(ta3, snav,songlistindex);
        final TextView ta4 = (TextView) snav.findViewById(R.id.D);
        setTextView(ta4, snav,songlistindex);
        final TextView ta5 = (TextView) snav.findViewById(R.id.E);
        setTextView(ta5, snav,songlistindex);
        final TextView ta6 = (TextView) snav.findViewById(R.id.F);
        setTextView(ta6, snav,songlistindex);
        final TextView ta7 = (TextView) snav.findViewById(R.id.G);
        setTextView(ta7, snav,songlistindex);
        final TextView ta8 = (TextView) snav.findViewById(R.id.H);
        setTextView(ta8, snav,songlistindex);
        final TextView ta9 = (TextView) snav.findViewById(R.id.I);
        setTextView(ta9, snav,songlistindex);
        final TextView ta10 = (TextView) snav.findViewById(R.id.J);
        setTextView(ta10, snav,songlistindex);
        final TextView ta11 = (TextView) snav.findViewById(R.id.K);
        setTextView(ta11, snav,songlistindex);
        final TextView ta12 = (TextView) snav.findViewById(R.id.L);
        setTextView(ta12, snav,songlistindex);
        final TextView ta13 = (TextView) snav.findViewById(R.id.M);
        setTextView(ta13, snav,songlistindex);
        final TextView ta14 = (TextView) snav.findViewById(R.id.N);
        setTextView(ta14, snav,songlistindex);
        final TextView ta15 = (TextView) snav.findViewById(R.id.O);
        setTextView(ta15, snav,songlistindex);
        final TextView ta16 = (TextView) snav.findViewById(R.id.P);
        setTextView(ta16, snav,songlistindex);
        final TextView ta17 = (TextView) snav.findViewById(R.id.Q);
        setTextView(ta17, snav,songlistindex);
        final TextView ta18 = (TextView) snav.findViewById(R.id.R);
        setTextView(ta18, snav,songlistindex);
        final TextView ta19 = (TextView) snav.findViewById(R.id.S);
        setTextView(ta19, snav,songlistindex);
        final TextView ta20 = (TextView) snav.findViewById(R.id.T);
        setTextView(ta20, snav,songlistindex);
        final TextView ta21 = (TextView) snav.findViewById(R.id.U);
        setTextView(ta21, snav,songlistindex);
        final TextView ta22 = (TextView) snav.findViewById(R.id.V);
        setTextView(ta22, snav,songlistindex);
        final TextView ta23 = (TextView) snav.findViewById(R.id.W);
        setTextView(ta23, snav,songlistindex);
        final TextView ta24 = (TextView) snav.findViewById(R.id.X);
        setTextView(ta24, snav,songlistindex);
        final TextView ta25 = (TextView) snav.findViewById(R.id.Y);
        setTextView(ta25, snav,songlistindex);
        final TextView ta26 = (TextView) snav.findViewById(R.id.Z);
        setTextView(ta26, snav,songlistindex);
        final TextView ta27 = (TextView) snav.findViewById(R.id.AA);
        setTextView(ta27, snav,songlistindex);
        final TextView ta28 = (TextView) snav.findViewById(R.id.BB);
        setTextView(ta28, snav,songlistindex);
        final TextView ta29 = (TextView) snav.findViewById(R.id.CC);
        setTextView(ta29, snav,songlistindex);
        final TextView ta30 = (TextView) snav.findViewById(R.id.DD);
        setTextView(ta30, snav,songlistindex);
        final TextView ta31 = (TextView) snav.findViewById(R.id.EE);
        setTextView(ta31, snav,songlistindex);
        final TextView ta32 = (TextView) snav.findViewById(R.id.FF);
        setTextView(ta32, snav,songlistindex);
        final TextView ta33 = (TextView) snav.findViewById(R.id.GG);
        setTextView(ta33, snav,songlistindex);
        final TextView ta34 = (TextView) snav.findViewById(R.id.HH);
        setTextView(ta34, snav,songlistindex);
        final TextView ta35 = (TextView) snav.findViewById(R.id.II);
        setTextView(ta35, snav,songlistindex);
        final TextView ta36 = (TextView) snav.findViewById(R.id.JJ);
        setTextView(ta36, snav,songlistindex);
        final TextView ta37 = (TextView) snav.findViewById(R.id.KK);
        setTextView(ta37, snav,songlistindex);
        final TextView ta38 = (TextView) snav.findViewById(R.id.LL);
        setTextView(ta38, snav,songlistindex);
        final TextView ta39 = (TextView) snav.findViewById(R.id.MM);
        setTextView(ta39, snav,songlistindex);
        final TextView ta40 = (TextView) snav.findViewById(R.id.NN);
        setTextView(ta40, snav,songlistindex);
        final TextView ta41 = (TextView) snav.findViewById(R.id.OO);
        setTextView(ta41, snav,songlistindex);
        final TextView ta42 = (TextView) snav.findViewById(R.id.PP);
        setTextView(ta42, snav,songlistindex);
        final TextView ta43 = (TextView) snav.findViewById(R.id.QQ);
        setTextView(ta43, snav,songlistindex);
        final TextView ta44 = (TextView) snav.findViewById(R.id.RR);
        setTextView(ta44, snav,songlistindex);
        final TextView ta45 = (TextView) snav.findViewById(R.id.SS);
        setTextView(ta45, snav,songlistindex);
        final TextView ta46 = (TextView) snav.findViewById(R.id.TT);
        setTextView(ta46, snav,songlistindex);
        final TextView ta47 = (TextView) snav.findViewById(R.id.UU);
        setTextView(ta47, snav,songlistindex);
        final TextView ta48 = (TextView) snav.findViewById(R.id.VV);
        setTextView(ta48, snav,songlistindex);
        final TextView ta49 = (TextView) snav.findViewById(R.id.WW);
        setTextView(ta49, snav,songlistindex);
        final TextView ta50 = (TextView) snav.findViewById(R.id.XX);
        setTextView(ta50, snav,songlistindex);
        final TextView ta51 = (TextView) snav.findViewById(R.id.YY);
        setTextView(ta51, snav,songlistindex);
        final TextView ta52 = (TextView) snav.findViewById(R.id.ZZ);
        setTextView(ta52, snav,songlistindex);
        final TextView ta53 = (TextView) snav.findViewById(R.id.AAA);
        setTextView(ta53, snav,songlistindex);
        final TextView ta54 = (TextView) snav.findViewById(R.id.BBB);
        setTextView(ta54, snav,songlistindex);
        final TextView ta55 = (TextView) snav.findViewById(R.id.CCC);
        setTextView(ta55, snav,songlistindex);
        final TextView ta56 = (TextView) snav.findViewById(R.id.DDD);
        setTextView(ta56, snav,songlistindex);
        final TextView ta57 = (TextView) snav.findViewById(R.id.EEE);
        setTextView(ta57, snav,songlistindex);
        final TextView ta58 = (TextView) snav.findViewById(R.id.FFF);
        setTextView(ta58, snav,songlistindex);
        final TextView ta59 = (TextView) snav.findViewById(R.id.GGG);
        setTextView(ta59, snav,songlistindex);
        final TextView ta60 = (TextView) snav.findViewById(R.id.HHH);
        setTextView(ta60, snav,songlistindex);
        final TextView ta61 = (TextView) snav.findViewById(R.id.III);
        setTextView(ta61, snav,songlistindex);
        final TextView ta62 = (TextView) snav.findViewById(R.id.JJJ);
        setTextView(ta62, snav,songlistindex);
        final TextView ta63 = (TextView) snav.findViewById(R.id.KKK);
        setTextView(ta63, snav,songlistindex);
        final TextView ta64 = (TextView) snav.findViewById(R.id.LLL);
        setTextView(ta64, snav,songlistindex);
        final TextView ta65 = (TextView) snav.findViewById(R.id.MMM);
        setTextView(ta65, snav,songlistindex);
        final TextView ta66 = (TextView) snav.findViewById(R.id.NNN);
        setTextView(ta66, snav,songlistindex);
        final TextView ta67 = (TextView) snav.findViewById(R.id.OOO);
        setTextView(ta67, snav,songlistindex);
        final TextView ta68 = (TextView) snav.findViewById(R.id.PPP);
        setTextView(ta68, snav,songlistindex);
        final TextView ta69 = (TextView) snav.findViewById(R.id.QQQ);
        setTextView(ta69, snav,songlistindex);
        final TextView ta70 = (TextView) snav.findViewById(R.id.RRR);
        setTextView(ta70, snav,songlistindex);
        final TextView ta71 = (TextView) snav.findViewById(R.id.SSS);
        setTextView(ta71, snav,songlistindex);
        final TextView ta72 = (TextView) snav.findViewById(R.id.TTT);
        setTextView(ta72, snav,songlistindex);
        final TextView ta73 = (TextView) snav.findViewById(R.id.UUU);
        setTextView(ta73, snav,songlistindex);
        final TextView ta74 = (TextView) snav.findViewById(R.id.VVV);
        setTextView(ta74, snav,songlistindex);

        final TextView ta75 = (TextView) snav.findViewById(R.id.XXX);
        setTextView(ta75, snav,songlistindex);
        final TextView ta76 = (TextView) snav.findViewById(R.id.YYY);
        setTextView(ta76, snav,songlistindex);
        final TextView ta77 = (TextView) snav.findViewById(R.id.ZZZ);
        setTextView(ta77, snav,songlistindex);

        final TextView ta78 = (TextView) snav.findViewById(R.id.Z1);
        setTextView(ta78, snav,songlistindex);
        final TextView ta79 = (TextView) snav.findViewById(R.id.Z2);
        setTextView(ta79, snav,songlistindex);
        final TextView ta80 = (TextView) snav.findViewById(R.id.Z3);
        setTextView(ta80, snav,songlistindex);
        final TextView ta81 = (TextView) snav.findViewById(R.id.Z4);
        setTextView(ta81, snav,songlistindex);
        final TextView ta82 = (TextView) snav.findViewById(R.id.Z5);
        setTextView(ta82, snav,songlistindex);

    }
    /**
     * Styles one letter view and makes its click open the list at the first matching row. Each
     * call looks up the list, letter grid, scroll view and back button again and reloads the font
     * from assets.
     */
    public void setTextView(final TextView textView, final View snav, final List<String> songlistindex) {
        final ListView lv = (ListView) snav.findViewById(R.id.myListView);
        final LinearLayout ln = (LinearLayout) snav.findViewById(R.id.ln);
        final ScrollView scln =(ScrollView)snav.findViewById(R.id.scln);
        final ImageButton backButton = (ImageButton) snav.findViewById(R.id.btnback);
        int sdkversion =  Build.VERSION.SDK_INT; //19 - kitkat 21 lollpop
        String AppVersion = Build.VERSION.RELEASE;
        final Typeface tamilFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bamini.ttf");
        // Only API 19 with release exactly "4.4" gets the font through a span over the current
        // text; other versions set it bold directly.
        if(sdkversion == Build.VERSION_CODES.KITKAT & AppVersion.equals("4.4") ) {

            Spannable fontFaceSpan = new SpannableString(textView.getText());
            fontFaceSpan.setSpan(new CustomTypefaceSpan("sans-serif",tamilFont), 0, textView.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(fontFaceSpan);
        }
        else
        {
        textView.setTypeface(tamilFont, Typeface.BOLD);
        }
        // White text on every background choice, since none of the background preferences are read
        // here.
        textView.setTextColor(Color.WHITE);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag is cast to String, so a letter view without a String tag cannot be used
                // here.
                String tag = (String) v.getTag();
                int index = 0;
                if (songlistindex != null) {
                    for (String contact : songlistindex) {
                        // The first row starting with the tag wins, but rows where the tag is
                        // followed by ';' or 'p' are passed over. With tag "t" and rows "t;a",
                        // "tpb", "tac", the index is 2. No match, or a null list, leaves index 0,
                        // the top row.
                        if (contact.startsWith(tag)) {
                            if (contact.startsWith(tag + ";") || contact.startsWith(tag + "p") ) ;
                            else {
                                index = songlistindex.indexOf(contact);
                                break;
                            }

                        }
                    }
                }
                // Swaps the letter grid for the list, the reverse of the back button set in
                // onCreateView.
                backButton.setVisibility(View.VISIBLE);
                ln.setVisibility(View.INVISIBLE);
                scln.setVisibility(View.INVISIBLE);
                lv.setVisibility(View.VISIBLE);
                // Puts the chosen row at the very top of the list.
                lv.setSelectionFromTop(index, 0);


            }
        });
    }

}
