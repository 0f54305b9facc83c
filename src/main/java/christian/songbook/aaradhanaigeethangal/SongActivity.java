/*
 * Hosts a swipeable song pager with a navigation drawer whose items open dialogs for font size,
 * theme, go-to-song and exit, or start other activities. The theme dialog keeps the pending
 * background type, background and text colour in static fields and writes them to default shared
 * preferences only when Set is pressed. It then calls notifyDataSetChanged so the pager rebuilds
 * its pages. The colour picker returns through onActivityResult, which updates widgets the theme
 * dialog stored in static fields, so that dialog must be opened before any picker result arrives.
 * Static helpers read and write font size, text colour and saved arrays from preferences and build
 * the favourites list.
 */
package christian.songbook.aaradhanaigeethangal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import picker.color.com.colorpicker.ColorPickerActivity;

public class SongActivity extends AppCompatActivity {

    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private DrawerLayout mDrawer;
    private NavigationView nvDrawer;
    /**
     * Static so that static helpers such as gotoSong can move the pager and refresh its adapter
     * without an activity instance.
     */
    static ViewPager pager;
    static MyFragmentPagerAdapter pagerAdapter;
    static PagerTitleStrip pagertitle;
    static EditText editText;
    /**
     * backgnd holds one of the texture names black, white, blue, wood or grey, or a colour int
     * written as a decimal string, and backgndtype holds Texture or Solid; both are reloaded from
     * preferences each time the theme dialog opens.
     */
    static String backgnd,backgndtype;
    /**
     * Pending text colour as an ARGB int, loaded when the theme dialog opens, replaced by a
     * request-2 picker result and saved only by Set.
     */
    static int fontcolor;
    static Boolean favlist;
    /**
     * Assigned each time the theme dialog opens and null before that, so onActivityResult can
     * update the dialog's preview after the colour picker returns.
     */
    static ImageButton btnfore,btn6;
    static TextView txtfore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Set a Toolbar to replace the ActionBar.
        // Find our drawer view
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Must run after mDrawer and toolbar are assigned, because the toggle is built from both.
        drawerToggle = setupDrawerToggle();
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawer.openDrawer(GravityCompat.START);
            }
        });
        // Registering the toggle as a drawer listener keeps its icon in step as the drawer opens
        // and closes.
        mDrawer.addDrawerListener(drawerToggle);
        // Tie DrawerLayout events to the ActionBarToggle
        nvDrawer = (NavigationView) findViewById(R.id.nvView);
        setupDrawerContent(nvDrawer);

        editText = (EditText) findViewById(R.id.txtslno);

        favlist = false;

        pager = (ViewPager) findViewById(R.id.pager);
        pagertitle = (PagerTitleStrip) findViewById(R.id.pagerTitleStrip);
        FragmentManager fm = getSupportFragmentManager();
        // The adapter is shared statically; the font, theme and go-to actions call
        // notifyDataSetChanged on it so the visible pages rebuild with the new settings.
        pagerAdapter = new MyFragmentPagerAdapter(fm);
        pager.setAdapter(pagerAdapter);

        // All three callbacks are empty, so page changes trigger no extra work here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        NavigationView mNavigationView = (NavigationView) findViewById(R.id.nvView);
        Menu mMenu = mNavigationView.getMenu();
        // Menu.size and getItem cover only top-level items, so items inside a submenu keep their
        // default font.
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem menuItem = mMenu.getItem(i);
            if (menuItem != null) {
                Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/Cooljazz.ttf" );
                SpannableString mNewTitle = new SpannableString(menuItem.getTitle());
                // The span covers the whole title, from index 0 to its length, so every character
                // of each drawer entry uses the asset font.
                mNewTitle.setSpan(new CustomTypefaceSpan("sans-serif",font), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                menuItem.setTitle(mNewTitle);
            }
        }


    }


    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * Forwards configuration changes to the toggle so its icon matches the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
     * inflates one.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Back works in this order: first close an open drawer, then return to page 0 from any other
     * page, and only on page 0 ask to confirm exit.
     */
    @Override
    public void onBackPressed() {
        if(mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        }
        else if (pager.getCurrentItem() == 0) {
            Exit();
        } else {
            pager.setCurrentItem(0);
        }
    }
    /**
     * Estimates the screen diagonal in whole inches by dividing each pixel dimension by densityDpi
     * and applying Pythagoras. For example, 1080 by 1920 pixels at 480 dpi gives sqrt(2.25² + 4²)
     * ≈ 4.59, which truncates to 4; callers compare this against 7 to choose the default font
     * size.
     */
    public static int GetScreenSize(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow((double) dm.widthPixels/dm.densityDpi,2);
        double y = Math.pow((double) dm.heightPixels/dm.densityDpi,2);
        double screenInches = Math.sqrt(x+y);
        return (int)screenInches;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_song, menu);
        return true;
    }

    /**
     * Creates a new Typeface from the asset on every call, and callers call it once per widget.
     */
    public static Typeface DefaultFont(Context mContext){
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/Cooljazz.ttf");
    }
    /**
     * Builds the confirmation dialog through DialogLayout with width 1, so the dialog wraps its
     * content and is already showing; Yes dismisses it and finishes the activity, while No only
     * dismisses it.
     */
    public void Exit(){
        final Dialog ExitDialog = DialogLayout(R.layout.exitprompt,1,getApplicationContext(),this);
        TextView txttitle =(TextView) ExitDialog.findViewById(R.id.title);
        txttitle.setText("Confirm Exit...");
        txttitle.setTypeface(DefaultFont(this));
        TextView txttitle1 =(TextView) ExitDialog.findViewById(R.id.title1);
        txttitle1.setText("Are You Sure?");
        txttitle1.setTypeface(DefaultFont(this));
        Button buttonyes = (Button) ExitDialog.findViewById(R.id.btnyes);
        buttonyes.setTypeface(DefaultFont(this));

        buttonyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog.dismiss();
                finish();
            }
        });
        Button buttonno =(Button) ExitDialog.findViewById(R.id.btnno);
        buttonno.setTypeface(DefaultFont(this));
        buttonno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitDialog.dismiss();
            }
        });
    }
    /**
     * Every selection is passed to selectDrawerItem, and returning true marks the item as the
     * selected one.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on the menu id; after the switch, every item, including unmatched ones, is
     * checked and the drawer closes.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case R.id.menu_help:
                startActivity(new Intent(getBaseContext(), HelpActivity.class));
                break;
            case R.id.menu_about:
                // The About dialog reuses the help layout and only swaps the image shown in it.
                Dialog AboutDialog1 = DialogLayout(R.layout.activity_help, 1,getApplicationContext(),this);
                ImageView imghelp = (ImageView) AboutDialog1.findViewById(R.id.txthelp);
                imghelp.setImageResource(R.drawable.about);
                break;
            case R.id.menu_fontsize:
                // Width 0 makes DialogLayout size this dialog to 90 percent of the screen width.
                final Dialog FontDialog = DialogLayout(R.layout.fontsize_seekbar,0,getApplicationContext(),this);
                int ScreenInches = GetScreenSize(this);
                SeekBar skbar = (SeekBar) FontDialog.findViewById(R.id.fontsize_slider);
                String CurrentFont = loadString("preffontsizeCAG", getApplicationContext(),false,ScreenInches);
                // The slider stores size minus 15, and the save step adds 15 back. A stored 23
                // shows as progress 8, and dragging to progress 11 saves "26"; progress 0 means
                // size 15.
                skbar.setProgress(Integer.parseInt(CurrentFont) - 15);
                skbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Saves only when the finger lifts, so a single drag changes the size once and
                    // then closes the dialog.
                    saveString(Integer.toString(seekBar.getProgress() + 15), "preffontsizeCAG", getApplicationContext());
                    pagerAdapter.notifyDataSetChanged();
                    // Setting the pager to its own current item right after notifyDataSetChanged
                    // keeps the same song on screen while its pages rebuild at the new size.
                    pager.setCurrentItem(pager.getCurrentItem());
                    FontDialog.dismiss();
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
                });
                break;
            case R.id.menu_theme:
                final Dialog BgndDialog = DialogLayout(R.layout.activity_theme, 1,getApplicationContext(),this);
                RadioGroup radgp = (RadioGroup) BgndDialog.findViewById(R.id.radgp);
                // Radio children are addressed by position here: a saved type of Texture checks
                // child 0 and any other value checks child 1, while the change listener below goes
                // by the ids Solid and Texture.
                RadioButton radsolid =(RadioButton) radgp.getChildAt(0);
                radsolid.setTypeface(DefaultFont(this));
                RadioButton radtex =(RadioButton) radgp.getChildAt(1);
                radtex.setTypeface(DefaultFont(this));
                TextView txt1 =(TextView) BgndDialog.findViewById(R.id.txt1);
                txt1.setTypeface(DefaultFont(this));
                TextView txt2 =(TextView) BgndDialog.findViewById(R.id.txt2);
                txt2.setTypeface(DefaultFont(this));
                TextView txt =(TextView) BgndDialog.findViewById(R.id.txt);
                txt.setTypeface(DefaultFont(this));
                Button btnset =(Button) BgndDialog.findViewById(R.id.btnset);
                btnset.setTypeface(DefaultFont(this));
                btnfore = (ImageButton) BgndDialog.findViewById(R.id.btnfore);
                txtfore = (TextView) BgndDialog.findViewById(R.id.txtfore);
                txtfore.setTypeface(DefaultFont(this));
                // Applies the saved text colour to the preview, storing the default colour first
                // if none is saved yet.
                ChangeTextColor(txtfore,getApplicationContext());
                btn6 = (ImageButton) BgndDialog.findViewById(R.id.img6);

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                fontcolor = sharedPref.getInt("preffontcolorCAG",Color.parseColor("#E7AD48"));
                btnfore.setBackgroundColor(fontcolor);
                final LinearLayout lay1 = (LinearLayout) BgndDialog.findViewById(R.id.lay1);
                final LinearLayout lay2 = (LinearLayout) BgndDialog.findViewById(R.id.lay2);
                final View v1 =  BgndDialog.findViewById(R.id.v1);
                // All three sections are hidden first; the saved type then shows lay1 with v1 for
                // Texture, or lay2 with v1 otherwise.
                lay1.setVisibility(View.INVISIBLE);
                lay2.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.INVISIBLE);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // With nothing saved the type defaults to Texture. These setChecked calls run
                    // before the change listener is attached, so they do not reset backgnd.
                    String s = prefs.getString("BackgndtypeAG", "Texture");
                    if (s.equals("Texture")) {
                        ((RadioButton) radgp.getChildAt(0)).setChecked(true);
                        backgndtype = "Texture";
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.INVISIBLE);
                        v1.setVisibility(View.VISIBLE);
                    }
                    else {
                        ((RadioButton) radgp.getChildAt(1)).setChecked(true);
                        backgndtype = "Solid";
                        lay1.setVisibility(View.INVISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        v1.setVisibility(View.VISIBLE);
                    }
                // Switching the type resets the background: Solid gets the colour int of #000000
                // as a string, and Texture gets the name black. The checkedId > -1 test skips the
                // -1 that a cleared group reports.
                radgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                        if (checkedButton != null && checkedId > -1) {
                            switch (checkedButton.getId()) {
                                case R.id.Solid:
                                    backgndtype = "Solid";
                                    // Color.parseColor adds full alpha, so this stores the signed
                                    // decimal -16777216, which the loader below later reads back
                                    // with Integer.parseInt.
                                    backgnd = Integer.toString(Color.parseColor("#000000"));
                                    lay1.setVisibility(View.INVISIBLE);
                                    lay2.setVisibility(View.VISIBLE);
                                    v1.setVisibility(View.VISIBLE);
                                    btn6.setBackgroundColor(Color.parseColor("#000000"));
                                    txtfore.setBackgroundColor(Color.parseColor("#000000"));
                                    break;
                                case R.id.Texture:
                                    backgndtype = "Texture";
                                    backgnd = "black";
                                    lay1.setVisibility(View.VISIBLE);
                                    lay2.setVisibility(View.INVISIBLE);
                                    v1.setVisibility(View.VISIBLE);
                                    txtfore.setBackgroundResource(R.drawable.bgblack);
                                    break;
                            }
                        }
                    }
                });
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Defaults to black. Any saved value other than the five texture names is
                    // treated as a colour int string, and parseInt throws NumberFormatException if
                    // it is not a number.
                    String c = prefs1.getString("BackgndAG", "black");
                    if (c.equals("black")) {
                        backgnd = "black";
                        txtfore.setBackgroundResource(R.drawable.bgblack);
                }
                    else if (c.equals("white")) {
                    backgnd = "white";
                    txtfore.setBackgroundResource(R.drawable.bgwhite);
                }
                    else if (c.equals("blue")) {
                        backgnd = "blue";
                        txtfore.setBackgroundResource(R.drawable.bgblue);
                    }
                    else if (c.equals("wood")) {
                        backgnd = "wood";
                        txtfore.setBackgroundResource(R.drawable.bgwood);
                    }
                    else if (c.equals("grey")) {
                        backgnd = "grey";
                        txtfore.setBackgroundResource(R.drawable.bggrey);
                    }
                    else {
                        backgnd = c;
                        txtfore.setBackgroundColor(Integer.parseInt(c));
                        btn6.setBackgroundColor(Integer.parseInt(c));
                    }
                // Each of the five texture buttons sets the preview background and the backgnd
                // name, but leaves backgndtype as it is.
                ImageButton btn1 = (ImageButton) BgndDialog.findViewById(R.id.img1);
                btn1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        txtfore.setBackgroundResource(R.drawable.bgblack);
                        backgnd = "black";
                    }
                });
                ImageButton btn2 = (ImageButton) BgndDialog.findViewById(R.id.img2);
                btn2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        txtfore.setBackgroundResource(R.drawable.bgwhite);
                        backgnd = "white";
                    }
                });
                ImageButton btn3 = (ImageButton) BgndDialog.findViewById(R.id.img3);
                btn3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        txtfore.setBackgroundResource(R.drawable.bgblue);
                        backgnd = "blue";
                    }
                });
                ImageButton btn4 = (ImageButton) BgndDialog.findViewById(R.id.img4);
                btn4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        txtfore.setBackgroundResource(R.drawable.bgwood);
                        backgnd = "wood";
                    }
                });
                ImageButton btn5 = (ImageButton) BgndDialog.findViewById(R.id.img5);
                btn5.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        txtfore.setBackgroundResource(R.drawable.bggrey);
                        backgnd = "grey";
                    }
                });
                // Opens the picker under request code 1 and passes the current background as the
                // extra from1; onActivityResult applies the chosen colour.
                btn6.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Context mContext = BgndDialog.getContext();
                        Intent i = new Intent(mContext, ColorPickerActivity.class);
                        i.putExtra("from1", backgnd);
                        startActivityForResult(i, 1);
                    }
                });
                // Request code 2 marks the result as a text colour in onActivityResult.
                btnfore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Context mContext = BgndDialog.getContext();
                        Intent intent = new Intent(mContext, ColorPickerActivity.class);
                        startActivityForResult(intent, 2);
                    }
                });
                // Nothing chosen in the dialog reaches preferences until this button runs. Closing
                // the dialog another way leaves the saved theme unchanged, and the static fields
                // are reloaded from preferences the next time the dialog opens.
                btnset.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        //save theme settings
                        Context mContext1 = BgndDialog.getContext();
                        SharedPreferences settings1 = PreferenceManager.getDefaultSharedPreferences(mContext1);
                        SharedPreferences.Editor editor1 = settings1.edit();
                        editor1.putString("BackgndtypeAG", backgndtype);
                        editor1.commit();
                        Context mContext = BgndDialog.getContext();
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("BackgndAG", backgnd);
                        editor.commit();
                        // The text colour is saved under the same key that ChangeTextColor and
                        // loadInt read.
                        saveInt(fontcolor, "preffontcolorCAG", getApplicationContext());
                        pagerAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(pager.getCurrentItem());
                        BgndDialog.dismiss();
                    }
                });
                break;
            case R.id.menu_goto:
                final Dialog GotoDialog = DialogLayout(R.layout.gotoprompt,1,getApplicationContext(),this);
                TextView txttitle =(TextView) GotoDialog.findViewById(R.id.title);
                txttitle.setTypeface(DefaultFont(this));
                final EditText txtgoto = (EditText) GotoDialog.findViewById(R.id.txtsong);
                // Restricts the field to a numeric keyboard, although gotoSong still catches text
                // that does not parse.
                txtgoto.setInputType(InputType.TYPE_CLASS_NUMBER);
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                txtgoto.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Acts only on the key-down event of Enter, so the matching key-up does
                        // not jump twice; returning false for other keys lets normal typing
                        // continue.
                        if( event.getAction() == KeyEvent.ACTION_DOWN && (keyCode    == KeyEvent.KEYCODE_ENTER) ) {
                            gotoSong(txtgoto,SongActivity.this);
                            imm.hideSoftInputFromWindow(txtgoto.getWindowToken(), 0);
                            GotoDialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final ImageButton gotoButton = (ImageButton) GotoDialog.findViewById(R.id.btngoto);
                gotoButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        gotoSong(txtgoto,SongActivity.this);
                        imm.hideSoftInputFromWindow(txtgoto.getWindowToken(), 0);
                        GotoDialog.dismiss();
                    }
                });
                GotoDialog.show();
                break;

            case R.id.menu_exit:
                Exit();
                break;
            case R.id.menu_search:
                Intent sch = new Intent(getBaseContext(),SearchActivity.class);
                startActivityForResult(sch, 1);
                break;
            case R.id.menu_searchResult:
                Intent result = new Intent(getBaseContext(),SearchResultActivity.class);
                startActivity(result);
                break;
            case R.id.menu_clearfavlist:
                Intent clearfav = new Intent(this,ClearFav.class);
                startActivityForResult(clearfav, 1);
                break;
            default:
                break;
        }
        // Highlight the selected item
        menuItem.setChecked(true);
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }


    /**
     * Inflates the layout with no parent, gives the dialog a transparent window background so only
     * the layout's own drawing shows, and returns it already showing. A width of 0 sets the dialog
     * to 90 percent of the screen width (972 px on a 1080 px screen); any other value wraps the
     * content.
     */
    public static Dialog DialogLayout(int showlayout, int width, Context mContext, Activity baseActivity){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogview = inflater.inflate(showlayout, null);
        final Dialog newdialog = new Dialog(baseActivity);
        newdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newdialog.setContentView(dialogview);
        newdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int x = WindowManager.LayoutParams.WRAP_CONTENT;
        if (width == 0){
            x =(int)(mContext.getResources().getDisplayMetrics().widthPixels * 0.90);
        }
        newdialog.getWindow().setLayout(x,WindowManager.LayoutParams.WRAP_CONTENT);
        newdialog.show();
        return newdialog;
    }
    /**
     * Applies the same transparent background and 90 percent width to a whole activity window, so
     * that activity displays like a dialog.
     */
    public static void  DialogTrans(Activity baseActivity){
        baseActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width =(int)(baseActivity.getApplicationContext().getResources().getDisplayMetrics().widthPixels * 0.90);
        baseActivity.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Empty input does nothing. Otherwise the method records fromResult as false, refreshes the
     * adapter, moves the pager and clears the field.
     */
    public static void gotoSong(EditText txtgoto, Activity baseActivity){
        if(!txtgoto.getText().toString().equals("")) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(baseActivity.getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("fromResult",false);
            editor.commit();
            pagerAdapter.notifyDataSetChanged();

            // Maps a printed song number to a pager index, shifting by one more at each boundary:
            // 1–457 map to themselves, 458–652 add 1, 653–778 add 2, 779–781 add 3, 782 adds 4,
            // and 783–861 add 5. For example, 500 opens page 501 and 800 opens page 805. Numbers
            // below 1 or above 861, or too long for an int, leave the current page unchanged.
            try {
                if (Integer.parseInt(txtgoto.getText().toString()) > 0 && Integer.parseInt(txtgoto.getText().toString()) <= 457) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()));
                } else
                if (Integer.parseInt(txtgoto.getText().toString()) > 457 && Integer.parseInt(txtgoto.getText().toString()) <= 652) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()) + 1);
                } else
                if (Integer.parseInt(txtgoto.getText().toString()) > 652 && Integer.parseInt(txtgoto.getText().toString()) <= 778) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()) + 2);
                } else
                if (Integer.parseInt(txtgoto.getText().toString()) > 778 && Integer.parseInt(txtgoto.getText().toString()) <= 781) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()) + 3);
                } else
                if (Integer.parseInt(txtgoto.getText().toString()) > 781 && Integer.parseInt(txtgoto.getText().toString()) <= 782) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()) + 4);
                } else
                if (Integer.parseInt(txtgoto.getText().toString()) > 782 && Integer.parseInt(txtgoto.getText().toString()) <= 861) {
                    pager.setCurrentItem(Integer.parseInt(txtgoto.getText().toString()) + 5);
                }
            } catch (NumberFormatException e) {
            }
            // The field is cleared whether or not the number selected a page.
            txtgoto.setText("");
        }
    }

    /**
     * Reads the favouritesAG array from the preffavouritesAG file, where each entry is
     * space-separated, field 4 is the song's slot and field 6 equal to "1" marks a favourite. Each
     * favourite is stored in its slot as fields 1, 2 and 0 joined by spaces, and the non-empty
     * slots are then packed after a header. For example, slots 1 to 3 flagged 1, 0 and 1 give a
     * header followed by the first and third entries.
     */
    public static String[] GetFavourites(Context mContext){
        String[] s = loadArray("favouritesAG",mContext,"preffavouritesAG");
        Integer favcount = 0,n;
        // One extra slot lets field 4 range from 0 up to the number of entries.
        String[] t1 = new String[s.length+1];
        String[] z;
        for(int i = 0; i<s.length;i++){
            String v = s[i];
            String[] v1 =v.split(" ");
            n = Integer.parseInt(v1[4]);
            if (v1[6] .equals("1")) {
                t1[n] = "" + v1[1] + " " + v1[2] + " " + v1[0] ;
                favcount = favcount + 1;
            }
            else {
                t1[n] = "";
            }
        }
        // Slot 0 is forced empty so it is never copied as a favourite; the header goes there
        // instead.
        t1[0] = "";
        if(favcount > 0) {
            // Sized to hold the header plus one cell for each favourite, with k starting at 1 to
            // fill the cells after the header in slot order.
            z = new String[favcount + 1];
            int k = 1;
            for (int p = 0; p < t1.length; p++) {
                if (!t1[p].equals("")) {
                    z[k] = t1[p];
                    k = k + 1;
                }
            }
            z[0] = "Favourite Song List";
        }
        else {
            // With no favourites, the result is a single message instead of a header.
            z = new String[1];
            z[0] = "Favourite Song not yet added. Please Add.";
        }
        return z;
    }
    /**
     * Takes the value first and the key second; commit writes the change synchronously.
     */
    public static void saveString(String s, String s1,Context mContext){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        prefs.edit().putString(s1, s).commit();
    }

    /**
     * With color true, a missing key returns "#E7AD48"; otherwise a missing key gives "26" on
     * screens of 7 inches or more and "23" on smaller ones.
     */
    public static String loadString( String s, Context mContext,boolean color,int ScreenInches){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String f;
        if (color){
            return prefs.getString(s, "#E7AD48");
        }
        else {
                if (ScreenInches >= 7) {
                    f = prefs.getString(s, "26");
                }
            else {
                f = prefs.getString(s, "23");
            }
        }
        return f;
    }
    /**
     * Stores the length under name_size and each element under name_i in the named private file,
     * and returns commit's success flag. Entries left over from a longer earlier array stay
     * stored, but loadArray reads only up to the saved size.
     */
    public static boolean saveArray(String[] array, String arrayName, Context mContext,String s1) {
        SharedPreferences prefs = mContext.getSharedPreferences(s1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.length);
        for(int i=0;i<array.length;i++)
            editor.putString(arrayName + "_" + i, array[i]);
        return editor.commit();
    }

    /**
     * A missing size gives an empty array, and a missing element comes back as null.
     */
    public static String[] loadArray(String arrayName, Context mContext,String s1) {
        SharedPreferences prefs = mContext.getSharedPreferences(s1, Context.MODE_PRIVATE);
        int size = prefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for(int i=0;i<size;i++)
            array[i] = prefs.getString(arrayName + "_" + i, null);
        return array;
    }
    /**
     * Takes the value first and the key second, matching saveString.
     */
    public static void saveInt(int s, String s1,Context mContext){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        prefs.edit().putInt(s1, s).commit();
    }

    public static int loadInt(String s1,Context mContext){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getInt(s1,Color.parseColor("#E7AD48"));
    }
    /**
     * On first use, writes the default colour so that later calls and the theme dialog find the
     * key.
     */
    public static void ChangeTextColor(TextView txt,Context context){
        if (!PreferenceManager.getDefaultSharedPreferences(context).contains("preffontcolorCAG") ){
            txt.setTextColor(Color.parseColor("#E7AD48"));
            saveInt(Color.parseColor("#E7AD48"), "preffontcolorCAG", context);
        }
        else {
            int f = loadInt("preffontcolorCAG",context);
            txt.setTextColor(f);
        }
    }

    /**
     * Uses the same pattern for font size in sp, writing 26 or 23 by screen size the first time so
     * that later reads find a saved value.
     */
    public static void ChangeTextSize(TextView txt,Context mContext,int ScreenInches){
        float r;
        if (!PreferenceManager.getDefaultSharedPreferences(mContext).contains("preffontsizeCAG") ){

            if (ScreenInches >= 7) {
                r = 26;
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, r);
                saveString("26", "preffontsizeCAG",mContext);
            }
            else {
                r = 23;
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, r);
                saveString("23", "preffontsizeCAG",mContext);
            }
        }
        else {
            // The key exists on this branch, so loadString's default is not used here.
            r = Float.parseFloat(loadString("preffontsizeCAG",mContext,false,ScreenInches));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, r);
        }
    }

    /**
     * Only RESULT_OK results are handled, reading the int extra MESSAGE. Request code 1 updates
     * the background preview and stores the colour as a decimal string, which the theme loader's
     * final branch can parse; any other code updates the text colour preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int backgndcolor = data.getIntExtra("MESSAGE", Color.parseColor("#E7AD48"));
            if (requestCode == 1){
                txtfore.setBackgroundColor(backgndcolor);
                btn6.setBackgroundColor(backgndcolor);
                backgnd =  Integer.toString(backgndcolor);
            }
            else{
                fontcolor =  backgndcolor;
                txtfore.setTextColor(fontcolor);
                btnfore.setBackgroundColor(fontcolor);
            }
        }
    }

}
