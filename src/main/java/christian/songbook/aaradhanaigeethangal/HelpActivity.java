/*
 * Steps through a fixed sequence of help images with Next and Prev, and closes on Skip or on Next
 * at the last image. The current step lives only in the view tags: btnNext's tag holds the step as
 * a String from "0" to "12", and btnPrev's tag mirrors it for later steps. onClick reads the
 * clicked view's tag once, then a run of independent if blocks maps it to an image and new tag
 * values.
 */
package christian.songbook.aaradhanaigeethangal;

import static christian.songbook.aaradhanaigeethangal.SongActivity.DefaultFont;
import static christian.songbook.aaradhanaigeethangal.SongActivity.DialogTrans;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class HelpActivity extends Activity implements OnClickListener {

	/**
	 * The tags of btnNext and btnPrev must be Strings naming the step, because onClick casts
	 * getTag to String and compares it with "0" to "12".
	 */
	TextView btnNext, btnPrev, btnSkip;
	ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apphelp);
		DialogTrans(this);

		btnNext = (TextView) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnNext.setTypeface(DefaultFont(this));
		btnPrev = (TextView) findViewById(R.id.btnPrev);
		btnPrev.setOnClickListener(this);
		btnPrev.setTypeface(DefaultFont(this));

		btnSkip = (TextView) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(this);
		btnSkip.setTypeface(DefaultFont(this));
		img = (ImageView) findViewById(R.id.img);
	}

	@Override
	public void onClick(View v) {

		// The tag is read before any branch runs. So although the blocks below are separate ifs
		// rather than else-if, a tag set in one block cannot trigger the next one in the same
		// click: from "3", a click shows apphelp4 and stores only "4".
		String tag = (String) v.getTag();
		if (v.getId() == R.id.btnNext) {
			// Step 0 is the apphelp1 image that Prev restores. Leaving it shows Prev but, unlike
			// the later steps, leaves Prev's tag unchanged.
			if (tag.equals("0")) {
				img.setImageResource(R.drawable.apphelp2);
				btnPrev.setVisibility(View.VISIBLE);
				v.setTag("1");
			} if(tag.equals("1")) {
				img.setImageResource(R.drawable.apphelp3);
				v.setTag("2");
				btnPrev.setTag("2");
			} if(tag.equals("2")) {
				img.setImageResource(R.drawable.apphelp03);
				v.setTag("3");
				btnPrev.setTag("3");
			} if(tag.equals("3")) {
				img.setImageResource(R.drawable.apphelp4);
				v.setTag("4");
				btnPrev.setTag("4");
			} if(tag.equals("4")) {
				img.setImageResource(R.drawable.apphelp5);
				v.setTag("5");
				btnPrev.setTag("5");
			} if(tag.equals("5")) {
				img.setImageResource(R.drawable.apphelp6);
				v.setTag("6");
				btnPrev.setTag("6");
			} if(tag.equals("6")) {
				img.setImageResource(R.drawable.apphelp7);
				v.setTag("7");
				btnPrev.setTag("7");
			} if(tag.equals("7")) {
				img.setImageResource(R.drawable.apphelp8);
				v.setTag("8");
				btnPrev.setTag("8");
			} if(tag.equals("8")) {
				img.setImageResource(R.drawable.apphelp09);
				v.setTag("9");
				btnPrev.setTag("9");
			} if(tag.equals("9")) {
				img.setImageResource(R.drawable.apphelp9);
				v.setTag("10");
				btnPrev.setTag("10");
			}
			
			if(tag.equals("10")) {
				img.setImageResource(R.drawable.apphelp10);
				v.setTag("11");
				btnPrev.setTag("11");
			}
			if(tag.equals("11")) {
				img.setImageResource(R.drawable.apphelp11);
				v.setTag("12");
				btnPrev.setTag("12");
				// Step 12 shows the last image, so Next is relabelled and its next press finishes
				// the activity.
				btnNext.setText("Got It");
			}
			if(tag.equals("12")) {
				finish();
			}

		}

		if (v.getId() == R.id.btnPrev) {
			// Every backward move restores the label that was changed at step 12.
			btnNext.setText("Next");
			// Going back to step 0 hides Prev again and sets only btnNext's tag.
			if (tag.equals("1")) {
				img.setImageResource(R.drawable.apphelp1);
				btnPrev.setVisibility(View.INVISIBLE);
				btnNext.setTag("0");
			} 
			if(tag.equals("2")) {
				img.setImageResource(R.drawable.apphelp2);
				
				btnNext.setTag("1");
				btnPrev.setTag("1");
			} 
			if(tag.equals("3")) {
				img.setImageResource(R.drawable.apphelp3);
				btnNext.setTag("2");
				btnPrev.setTag("2");
			}
			if(tag.equals("4")) {
				img.setImageResource(R.drawable.apphelp03);
				btnPrev.setTag("3");
				btnNext.setTag("3");
			}
			if(tag.equals("5")) {
				img.setImageResource(R.drawable.apphelp4);
				btnNext.setTag("4");
				btnPrev.setTag("4");
			} 
			if(tag.equals("6")) {
				img.setImageResource(R.drawable.apphelp5);
				btnNext.setTag("5");
				btnPrev.setTag("5");
			} 
			if(tag.equals("7")) {
				img.setImageResource(R.drawable.apphelp6);
				btnNext.setTag("6");
				btnPrev.setTag("6");
			} 
			if(tag.equals("8")) {
				img.setImageResource(R.drawable.apphelp7);
				btnPrev.setTag("7");
				btnNext.setTag("7");
			}
			if(tag.equals("9")) {
				img.setImageResource(R.drawable.apphelp8);
				btnNext.setTag("8");
				btnPrev.setTag("8");
			} 
			if(tag.equals("10")) {
				img.setImageResource(R.drawable.apphelp09);
				btnNext.setTag("9");
				btnPrev.setTag("9");
			} 
			if(tag.equals("11")) {
				img.setImageResource(R.drawable.apphelp9);
				btnNext.setTag("10");
				btnPrev.setTag("10");
			}
			if(tag.equals("12")) {
				img.setImageResource(R.drawable.apphelp10);
				btnNext.setTag("11");
				btnPrev.setTag("11");
			}

		}
		// Skip closes the help at any step without using the tag.
		if (v.getId() == R.id.btnSkip) {
			finish();
		}
	}
}
