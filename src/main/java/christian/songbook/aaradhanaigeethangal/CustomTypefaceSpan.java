package christian.songbook.aaradhanaigeethangal;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws and measures its text in the given Typeface instead of looking the
 * family name up.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface newType;

	public CustomTypefaceSpan(String family, Typeface type) {
		super(family);
		newType = type;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyCustomTypeFace(ds, newType);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyCustomTypeFace(paint, newType);
	}

	// Keeps a bold or italic style asked for by the text that the new face does not have itself.
	private static void applyCustomTypeFace(Paint paint, Typeface tf) {
		Typeface old = paint.getTypeface();
		int fake = (old == null ? 0 : old.getStyle()) & ~tf.getStyle();
		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(tf);
	}
}
