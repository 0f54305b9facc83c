/*
 * Lets the user build a song search query with on-screen letter keys drawn in the Bamini font from
 * assets, then opens the results screen. Each key press appends the key's label to the search box,
 * and typeText rewrites the end of the box by fixed rules so that a key followed by a sign key
 * becomes a combined character sequence. The static search string tracks the box after every
 * change. The last accepted query is kept in the default shared preferences under "SearchAG" and
 * is put back into the box when the screen opens. A query of three or more characters is saved, a
 * timed spinner dialog is shown, SearchResultActivity is started and this screen finishes; a
 * shorter query only shows an error image in a dialog.
 */
package christian.songbook.aaradhanaigeethangal;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Acts as the click listener only for the search button; every other button and key gets its own
 * anonymous listener in onCreate or setTextView.
 */
public class SearchActivity extends Activity implements OnClickListener {
	
	/**
	 * Assigned in onCreate after the letter keys are wired, which works because their listeners
	 * read it only when pressed.
	 */
	EditText txtsearch;	
	Button btnspace,btnbspace,btnclear;
	/**
	 * Static and assigned in onCreate before the keys are styled; setTextView and every key
	 * listener read it, so it must be loaded before InitializeTamilLetters runs.
	 */
	static Typeface mFace;
	/**
	 * This mirrors the search box. Every handler that changes the box reassigns it afterwards, and
	 * the search button takes it from the box again, as the system keyboard or a paste leave it.
	 */
	static String search = "";
	/**
	 * Created anew for each accepted search and dismissed in onDestroy; it stays null if no search
	 * has run.
	 */
	ProgressDialog progressBar;
	/**
	 * Shared between the UI thread and the worker thread a search starts; it climbs by 10 per pass
	 * from 0 to 100.
	 */
	private int progressBarStatus = 0;
	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to the
	 * main thread's looper and the progress updates posted to it run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFormat(PixelFormat.RGBA_8888); 
		// Keeps the system keyboard hidden when the screen opens; text normally arrives through
		// the on-screen keys.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				
		// Must be loaded before InitializeTamilLetters and before the box's typeface is set
		// further down, since both use it.
		mFace = Typeface.createFromAsset(this.getAssets(), "fonts/Bamini.ttf");
		Typeface cjfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Cooljazz.ttf");
		
		ImageButton btnsearch = (ImageButton)findViewById(R.id.btnsearch);
		btnsearch.setOnClickListener(this);
		
		ImageButton btnhelp = (ImageButton)findViewById(R.id.btnhelp);
		btnhelp.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View arg0) {
				// Opens the shared help layout and then swaps its image for the search help
				// picture; the too-short-query path reuses the same layout with the error image.
				Dialog dialog = SongActivity.DialogLayout(R.layout.activity_help,1,getApplicationContext(),SearchActivity.this);
				ImageView txthelp = (ImageView)dialog.findViewById(R.id.txthelp);
				txthelp.setImageResource(R.drawable.searchhelp);
            }
      });
		
		// Runs before txtsearch is looked up; this is fine because the key listeners touch the box
		// only when pressed, after onCreate has returned.
		InitializeTamilLetters();
				
		txtsearch = (EditText)findViewById(R.id.txtsearch);
		
		txtsearch.setRawInputType(InputType.TYPE_CLASS_TEXT);		
		txtsearch.setTextIsSelectable(true);
		
		// The input type set here replaces the raw text type set above: Samsung devices get the
		// visible-password variation with suggestions off, and all other devices get only the
		// no-suggestions flag.
		if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
			txtsearch.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		else{
			txtsearch.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		
		txtsearch.setSingleLine(true);
		
		SharedPreferences get = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Restores the last query that the search button saved under "SearchAG"; on first run the
		// box starts empty.
		txtsearch.setText(get.getString("SearchAG", ""));
		txtsearch.setTypeface(mFace, Typeface.BOLD);
		
		// Seeds the mirror so it matches the restored text before any key is pressed.
		search = txtsearch.getText().toString();
				
		btnspace = (Button)findViewById(R.id.btnspace);
		btnspace.setTypeface(cjfont);
		
		btnspace.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// setText moves the cursor away from the end, so the next line puts it back where
				// the keys append. A space also ends combining: typeText returns the text
				// unchanged when the character before the newest one is a space.
				txtsearch.setText(txtsearch.getText() + " ");
				txtsearch.setSelection(txtsearch.getText().length());
				search = txtsearch.getText().toString();
			}
		});
		 
		btnbspace = (Button)findViewById(R.id.btnbspace);
		btnbspace.setText("<<");
		
		btnbspace.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes one character, not one combined group: "F" made from "fc" goes in one
				// press, but "]{" needs two. On an empty box only the cursor and the mirror are
				// refreshed.
				if(txtsearch.getText().length() > 0){
				txtsearch.setText(txtsearch.getText().toString().substring(0, txtsearch.getText().length() - 1));
				}
				
				txtsearch.setSelection(txtsearch.getText().length());
			    search = txtsearch.getText().toString();
			}
		});
		
		btnclear = (Button)findViewById(R.id.btnclear);
		btnclear.setTypeface(cjfont);
		
		btnclear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The saved preference still holds the last accepted query until the next search
				// succeeds.
				txtsearch.setText("");
				search = txtsearch.getText().toString();
			}
		});	
		
	}	
	
	/**
	 * Styles and wires 35 key views, A to Z and AA to II, through setTextView. Their labels come
	 * from the layout except D, whose label is set to "<" first, so the span applied in
	 * setTextView covers it and its press appends the sign that typeText handles as '<'.
	 */
	public void InitializeTamilLetters(){
		
		setTextView((TextView)findViewById(R.id.A));
		setTextView((TextView)findViewById(R.id.B));
		setTextView((TextView)findViewById(R.id.C));
		TextView tvD = (TextView)findViewById(R.id.D);
		tvD.setText("<");
		setTextView(tvD);
		setTextView((TextView)findViewById(R.id.E));
		setTextView((TextView)findViewById(R.id.F));
		setTextView((TextView)findViewById(R.id.G));
		setTextView((TextView)findViewById(R.id.H));
		setTextView((TextView)findViewById(R.id.I));
		setTextView((TextView)findViewById(R.id.J));
		setTextView((TextView)findViewById(R.id.K));
		setTextView((TextView)findViewById(R.id.L));
		setTextView((TextView)findViewById(R.id.M));
		setTextView((TextView)findViewById(R.id.N));
		setTextView((TextView)findViewById(R.id.O));
		setTextView((TextView)findViewById(R.id.P));
		setTextView((TextView)findViewById(R.id.Q));
		setTextView((TextView)findViewById(R.id.R));
		setTextView((TextView)findViewById(R.id.S));		
		setTextView((TextView)findViewById(R.id.T));
		setTextView((TextView)findViewById(R.id.U));
		setTextView((TextView)findViewById(R.id.V));
		setTextView((TextView)findViewById(R.id.W));
		setTextView((TextView)findViewById(R.id.X));
		setTextView((TextView)findViewById(R.id.Y));		
		setTextView((TextView)findViewById(R.id.Z));
		
		setTextView((TextView)findViewById(R.id.AA));
		setTextView((TextView)findViewById(R.id.BB));
		setTextView((TextView)findViewById(R.id.CC));
		setTextView((TextView)findViewById(R.id.DD));
		setTextView((TextView)findViewById(R.id.EE));
		setTextView((TextView)findViewById(R.id.FF));
		setTextView((TextView)findViewById(R.id.GG));
		setTextView((TextView)findViewById(R.id.HH));
		setTextView((TextView)findViewById(R.id.II));
	}
	
	/**
	 * Applies the key font, white text and the click behaviour to one key view. Only SDK KITKAT
	 * with the release string exactly "4.4" gets the font through a CustomTypefaceSpan over the
	 * current label; every other version gets a bold typeface on the view.
	 */
	public void setTextView(TextView txtvw){
		
		int osVersionInt = Build.VERSION.SDK_INT;
    	String osVersionString = Build.VERSION.RELEASE;
    	
    	if(osVersionInt == Build.VERSION_CODES.KITKAT && osVersionString.equals("4.4")){
    		Spannable spannable = new SpannableString(txtvw.getText());
    		spannable.setSpan(new CustomTypefaceSpan("sans-serif", mFace), 0, txtvw.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    		txtvw.setText(spannable);
		}
		else{
			txtvw.setTypeface(mFace, Typeface.BOLD);
		}
		
		txtvw.setTextColor(Color.WHITE);
		
		txtvw.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				
				// Appends the key's whole label to the box, then picks the character typeText
				// compares against. For a key labelled "xs" with more than two characters in
				// total, this is the character three from the end; otherwise it is the one before
				// the last, or the only character when the box was empty. Example: box "f" plus
				// "xs" gives "fxs" with key 'f', which typeText turns into "nfs".
				String text = txtsearch.getText().toString() + txtvw.getText().toString();
				
				if(text.length() > 2 && txtvw.getText().toString().equals("xs")){
					text = typeText(text,text.charAt(text.length() - 3));
				}
				else if(text.length() > 1){
					text = typeText(text,text.charAt(text.length() - 2));
				}
				else{
					text = typeText(text,text.charAt(0));
				}
				
				// Writes the rewritten text back, reapplies the bold font, moves the cursor to the
				// end and refreshes the mirror.
				txtsearch.setText(text);
				txtsearch.setTypeface(mFace, Typeface.BOLD);
				txtsearch.setSelection(txtsearch.getText().length());
			    search = txtsearch.getText().toString();
			}
		});	
	}  

	// Combines the last typed Bamini key sequence into its composed glyph form
	public String typeText(String text,char key){
		
		// Looks only at the last two to four characters: four guards come first, then a chain in
		// which the first matching rule returns. Text shorter than two characters comes back as
		// typed.
		if(text.length() <= 1){
			return text;
		}
		
		// Leaves the text alone when the character three from the end is 'n', 'N' or 'i', or when
		// the two before the last are "xs", so a group that already has a leading sign is not
		// combined again: "nf" followed by 'c' stays "nfc".
		if(text.length() >2 && (text.charAt(text.length() - 3) == 'n' || text.charAt(text.length() - 3) == 'N' || text.charAt(text.length() - 3) == 'i' || (text.charAt(text.length() - 3) == 'x' && text.charAt(text.length() - 2) == 's'))){
			return text;
		}
		
		// Also leaves alone a key typed after a finished "n…s" group: "nfs" plus 'c' stays "nfsc".
		if(text.length() > 3 && (text.charAt(text.length() - 4) == 'n' && text.charAt(text.length() - 2) == 's')){
			return text;
		}
		
		// " c" stays as typed.
		if(text.charAt(text.length() - 2) == ' '){
			return text;
		}	
		
		// Each sign rule from here needs the character before the sign to be one of the 21
		// characters in the quoted set, where the escaped backslash counts as one; for any other
		// character the text is returned unchanged. The 'm' rule drops the sign, so "fm" becomes
		// "f".
		if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'm'){
						
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 1);
				
			}
			return text;
		}
		else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'M'){
			
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 1) + "h";
				
			}
			return text;
		}
		else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == ','){
			
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				if(text.charAt(text.length() - 2) == 'l'){
					text = text.substring(0, text.length() - 2) + 'b';
				}else{
					text = text.substring(0, text.length() - 1) + 'p';
				}
				
			}
			
			return text;
		}else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == '<'){
			
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				if(text.charAt(text.length() - 2) == 'l'){
					text = text.substring(0, text.length() - 2) + 'B';
				}else{
					text = text.substring(0, text.length() - 1) + 'P';
				}
			}
			
			return text;
		}else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'v'){
			
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 2) + "n" + key;
				
			}
			
			return text;
		}
		else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'V'){
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 2) + "N" + key;						
			}
			
			return text;
		}
		else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'I'){
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 2) + "i" + key;						
			}
			
			return text;
		}else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'x'){
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 2) + "n" + key + "h";						
			}
			
			return text;
		}else if((text.charAt(text.length() - 2)==key) && text.charAt(text.length() - 1) == 'X'){
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 2) + "N" + key + "h";						
			}
			
			return text;
		}else if(text.length() > 2 && (text.charAt(text.length() - 3) == key) && text.charAt(text.length() - 2) == 'x' && text.charAt(text.length() - 1) == 's'){
			if("fqrQlzjegkauytoswd]\\[".contains(Character.toString(key))){
				
				text = text.substring(0, text.length() - 3) + "n" + key + "s";						
			}
			
			return text;
		}
		
		// When no sign rule matched, a trailing 'c' merges with the character before it into the
		// listed replacement, mostly that character's capital ("fc" gives "F"). 'q' and 'Q' just
		// lose the 'c', and ']', '\' and '[' take a '{'. A preceding character that is not listed
		// keeps the 'c'.
		if(text.charAt(text.length() - 1) == 'c'){
			
			if(text.charAt(text.length() - 2) == 'f'){
				text = text.substring(0, text.length() - 2) + "F";
			}else if(text.charAt(text.length() - 2) == 'q'){
				text = text.substring(0, text.length() - 2) + "q";	
			}else if(text.charAt(text.length() - 2) == 'r'){
				text = text.substring(0, text.length() - 2) + "R";	
			}else if(text.charAt(text.length() - 2) == 'Q'){
				text = text.substring(0, text.length() - 2) + "Q";	
			}else if(text.charAt(text.length() - 2) == 'l'){
				text = text.substring(0, text.length() - 2) + "L";	
			}else if(text.charAt(text.length() - 2) == 'z'){
				text = text.substring(0, text.length() - 2) + "Z";	
			}else if(text.charAt(text.length() - 2) == 'j'){
				text = text.substring(0, text.length() - 2) + "J";	
			}else if(text.charAt(text.length() - 2) == 'e'){
				text = text.substring(0, text.length() - 2) + "E";	
			}else if(text.charAt(text.length() - 2) == 'g'){
				text = text.substring(0, text.length() - 2) + "G";	
			}else if(text.charAt(text.length() - 2) == 'k'){
				text = text.substring(0, text.length() - 2) + "K";	
			}else if(text.charAt(text.length() - 2) == 'a'){
				text = text.substring(0, text.length() - 2) + "A";	
			}else if(text.charAt(text.length() - 2) == 'u'){
				text = text.substring(0, text.length() - 2) + "U";	
			}else if(text.charAt(text.length() - 2) == 'y'){
				text = text.substring(0, text.length() - 2) + "Y";	
			}else if(text.charAt(text.length() - 2) == 't'){
				text = text.substring(0, text.length() - 2) + "T";	
			}else if(text.charAt(text.length() - 2) == 'o'){
				text = text.substring(0, text.length() - 2) + "O";	
			}else if(text.charAt(text.length() - 2) == 's'){
				text = text.substring(0, text.length() - 2) + "S";	
			}else if(text.charAt(text.length() - 2) == 'w'){
				text = text.substring(0, text.length() - 2) + "W";	
			}else if(text.charAt(text.length() - 2) == 'd'){
				text = text.substring(0, text.length() - 2) + "D";	
			}else if(text.charAt(text.length() - 2) == ']'){
				text = text.substring(0, text.length() - 2) + "]{";	
			}else if(text.charAt(text.length() - 2) == '\\'){
				text = text.substring(0, text.length() - 2) + "\\{";	
			}else if(text.charAt(text.length() - 2) == '['){
				text = text.substring(0, text.length() - 2) + "[{";	
			}			
		}
		else if(text.charAt(text.length() - 1) == 'C'){
			
			if(text.charAt(text.length() - 2) == 'f'){
				text = text.substring(0, text.length() - 2) + "$";
			}else if(text.charAt(text.length() - 2) == 'q'){
				text = text.substring(0, text.length() - 2) + "q+";	
			}else if(text.charAt(text.length() - 2) == 'r'){
				text = text.substring(0, text.length() - 2) + "#";	
			}else if(text.charAt(text.length() - 2) == 'Q'){
				text = text.substring(0, text.length() - 2) + "Q";	
			}else if(text.charAt(text.length() - 2) == 'l'){
				text = text.substring(0, text.length() - 2) + "^";	
			}else if(text.charAt(text.length() - 2) == 'z'){
				text = text.substring(0, text.length() - 2) + "Z}";	
			}else if(text.charAt(text.length() - 2) == 'j'){
				text = text.substring(0, text.length() - 2) + "J}";	
			}else if(text.charAt(text.length() - 2) == 'e'){
				text = text.substring(0, text.length() - 2) + "E}";	
			}else if(text.charAt(text.length() - 2) == 'g'){
				text = text.substring(0, text.length() - 2) + "G+";	
			}else if(text.charAt(text.length() - 2) == 'k'){
				text = text.substring(0, text.length() - 2) + "K%";	
			}else if(text.charAt(text.length() - 2) == 'a'){
				text = text.substring(0, text.length() - 2) + "A+";	
			}else if(text.charAt(text.length() - 2) == 'u'){
				text = text.substring(0, text.length() - 2) + "&";	
			}else if(text.charAt(text.length() - 2) == 'y'){
				text = text.substring(0, text.length() - 2) + "Y}";	
			}else if(text.charAt(text.length() - 2) == 't'){
				text = text.substring(0, text.length() - 2) + "T+";	
			}else if(text.charAt(text.length() - 2) == 'o'){
				text = text.substring(0, text.length() - 2) + "*";	
			}else if(text.charAt(text.length() - 2) == 's'){
				text = text.substring(0, text.length() - 2) + "S";	
			}else if(text.charAt(text.length() - 2) == 'w'){
				text = text.substring(0, text.length() - 2) + "W}";	
			}else if(text.charAt(text.length() - 2) == 'd'){
				text = text.substring(0, text.length() - 2) + "D}";	
			}else if(text.charAt(text.length() - 2) == ']'){
				text = text.substring(0, text.length() - 2) + "]_";	
			}else if(text.charAt(text.length() - 2) == '\\'){
				text = text.substring(0, text.length() - 2) + "\\_";	
			}else if(text.charAt(text.length() - 2) == '['){
				text = text.substring(0, text.length() - 2) + "[_";	
			}			
		}
		else if(text.charAt(text.length() - 1) == '.'){
			if(text.charAt(text.length() - 2) == 'u'){
				text = text.substring(0, text.length() - 2) + "h;";
			}else{
				text = text.substring(0, text.length() - 1) + ";";
			}			
		}
		// Every other combination comes back exactly as typed.
		return text;
	}

	/**
	 * Only the search button is routed here.
	 */
	@Override
	public void onClick(View v) {
				
		if (v.getId() == R.id.btnsearch) {
			search = txtsearch.getText().toString();
			// Queries shorter than three characters are neither saved nor searched; they only open
			// the help layout with the error image.
			if(search.length() >= 3){
				
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	        	SharedPreferences.Editor editor = settings.edit();
	        	editor.putString("SearchAG", search);
	        	// commit writes synchronously, so the saved query is stored before the results
	        	// screen is started.
	        	editor.commit();
				
				// With the spinner style no bar is drawn, so the progress values set here and
				// posted by the worker thread are not shown.
				progressBar = new ProgressDialog(this);
				
				progressBar.setIndeterminate(true);
		        progressBar.setCancelable(true);
		        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        progressBar.setProgress(0);
		        progressBar.setMax(100);
		        
			   // The message is drawn at twice the normal size, in the given colour, in the font
			   // SongActivity.DefaultFont returns.
			   SpannableString ss = new SpannableString("Searching ...");
			   ss.setSpan(new RelativeSizeSpan(2f), 0,ss.length(), 0);  
			   ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E7AD48")), 0,ss.length(), 0);
			   ss.setSpan(new CustomTypefaceSpan("sans-serif", SongActivity.DefaultFont(getApplicationContext())), 0,ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				
				progressBar.setMessage(ss);
				progressBar.show();
		        
		        progressBarStatus = 0;
				
		        // The worker advances the counter by 10 each second through doSomeTasks and posts
		        // each value to the UI thread through progressBarHandler. It reaches 100 after ten
		        // passes, about ten seconds, then waits two more seconds and dismisses the dialog.
		        new Thread(new Runnable() {
					public void run() {
						
						while (progressBarStatus < 100) {
							progressBarStatus = doSomeTasks();
								try {
								Thread.sleep(1000);
								} 
							catch (InterruptedException e) {
								e.printStackTrace();
							}
					
							progressBarHandler.post(new Runnable() {
								public void run() {
									progressBar.setProgress(progressBarStatus);
								}
							});
						}
						
						if (progressBarStatus >= 100) {					
							try {
								Thread.sleep(2000);
							} 
							catch (InterruptedException e) {
								e.printStackTrace();
							}
							progressBar.dismiss();
						}
					}
				}).start();
		        
		        // The results screen is started and this one is finished at once, without waiting
		        // for the worker, so onDestroy dismisses the dialog when this screen is torn down.
		        startActivity(new Intent(this,SearchResultActivity.class).putExtra("from", "SearchActivity"));
				finish();
			}
			else{				
				Dialog dialog = SongActivity.DialogLayout(R.layout.activity_help,0,getApplicationContext(),this);	
				ImageView txthelp = (ImageView)dialog.findViewById(R.id.txthelp);
				txthelp.setImageResource(R.drawable.searcherr);			
			}
		}				
	}
	
	/**
	 * Returns the next counter value without storing it; the loop in the search thread assigns it.
	 */
	public int doSomeTasks()
    {
       return progressBarStatus + 10;
    }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    if(progressBar != null){
		    progressBar.dismiss();
		}	    
	}	
}
