package picker.color.com.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A panel that fills itself with the colour set by setColor.
 */
public class ColorPanelView extends View {

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
