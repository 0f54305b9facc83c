/*
 * Shows a color picker in a window 90% of the screen wide and returns the chosen color to the
 * calling activity. A non-null "from1" extra seeds it from the list background preference; without
 * it, the stored "preffontcolorCAG" font color is used. Each change reported by the picker view is
 * copied into the new-color panel, while the old panel keeps the starting color. OK and Reset both
 * store a color under "colorAG" and return it as the "MESSAGE" extra with RESULT_OK; Cancel
 * returns RESULT_CANCELED.
 */
package picker.color.com.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPickerActivity extends Activity implements ColorPickerView.OnColorChangedListener, View.OnClickListener {

    private ColorPickerView mColorPickerView;
    private ColorPanelView mOldColorPanelView;
    private ColorPanelView mNewColorPanelView;

    private Button mOkButton;
    private Button mCancelButton;
    private Button mResetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_color_picker);

        // getting window object to control dimension
        getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setting 90% of the total width
        int width1 = (int) (0.9 * getResources().getDisplayMetrics().widthPixels);

        // this will set the width and height of the dialog
        getWindow().setLayout(width1, WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        int color = 0;
        if (getIntent().getStringExtra("from1") != null) {
            SharedPreferences prefA = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            String ColorString = prefA.getString("BackgndAG", "black");

            // Named background presets have no single color, so the picker starts from black for
            // them; a custom background is stored as a decimal color integer.
            if (ColorString.equals("black") || ColorString.equals("white") || ColorString
                    .equals("wood") || ColorString.equals("grey") || ColorString.equals("blue")) {
                color = Color.parseColor("#000000");
            } else {
                color = Integer.parseInt(ColorString);
            }
        } else {
            SharedPreferences prefA = PreferenceManager.getDefaultSharedPreferences(this);
            // #E7AD48 is the same default that Reset stores.
            color = prefA.getInt("preffontcolorCAG", Color.parseColor("#E7AD48"));
        }


        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Cooljazz.ttf");

        mColorPickerView = (ColorPickerView) findViewById(R.id.color_picker_view);
        mOldColorPanelView = (ColorPanelView) findViewById(R.id.color_panel_old);
        mNewColorPanelView = (ColorPanelView) findViewById(R.id.color_panel_new);

        mOkButton = (Button) findViewById(R.id.okButton);
        mCancelButton = (Button) findViewById(R.id.cancelButton);
        mResetButton = (Button) findViewById(R.id.resetButton);

        mOkButton.setTypeface(font1);
        mCancelButton.setTypeface(font1);
        mResetButton.setTypeface(font1);

        ((LinearLayout) mOldColorPanelView.getParent()).setPadding( Math.round(mColorPickerView.getDrawingOffset()),
                0, Math.round(mColorPickerView.getDrawingOffset()), 0);

        mColorPickerView.setOnColorChangedListener(this);
        mColorPickerView.setColor(color, true);
        // The old panel keeps this starting color for comparison; only the new panel follows later
        // changes.
        mOldColorPanelView.setColor(color);

        mOkButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mResetButton.setOnClickListener(this);
    }

    @Override
    public void onColorChanged(int color) {
        // The picker's current color is read back rather than the argument being used.
        mNewColorPanelView.setColor(mColorPickerView.getColor());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okButton) {
            SharedPreferences.Editor settings = PreferenceManager
                    .getDefaultSharedPreferences(this).edit();
            // commit writes synchronously, so the value is stored before the result is set and the
            // activity finishes.
            settings.putInt("colorAG", mColorPickerView.getColor());
            settings.commit();
            Intent i = new Intent();
            i.putExtra("MESSAGE", mColorPickerView.getColor());
            setResult(Activity.RESULT_OK, i);
            finish();
        } else if (view.getId() == R.id.cancelButton) {
            Intent i = new Intent();
            i.putExtra("cancel", 0);
            setResult(Activity.RESULT_CANCELED, i);
            finish();
        } else if (view.getId() == R.id.resetButton) {
            SharedPreferences.Editor settings = PreferenceManager
                    .getDefaultSharedPreferences(this).edit();
            // Reset stores and returns the default with RESULT_OK, so the caller receives it just
            // as if OK had been pressed with that color.
            settings.putInt("colorAG", Color.parseColor("#E7AD48"));
            settings.commit();
            Intent i = new Intent();
            i.putExtra("MESSAGE", Color.parseColor("#E7AD48"));
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }
}
