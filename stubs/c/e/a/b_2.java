package c.e.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Stand-in for the PIN field library's line field (obfuscated name c.e.a.b_2): an EditText drawn
 * as one underlined field per character. Written from its subclass
 * com/torrevo/driver/view/widget/PinEditText.kt (and PinLineDrawer.kt, which reads highlightPaint);
 * not the vendor's code.
 * The number of fields is android:maxLength (4 when not given); the text is limited to it.
 *   a()                               every field line is highlighted: all fields are filled
 *   e()                               the cursor is to be drawn (the view's cursor is visible)
 *   f()                               the hint is to be drawn: no text, and a hint is set
 *   a(canvas, x, y, length, paint)    draws the cursor: an upright line of that length above (x, y)
 *   a(index, textLength, highlight)   runs highlight for the field being typed into, while focused
 */
public class b_2 extends AppCompatEditText {

    private static final int DEFAULT_NUMBER_OF_FIELDS = 4;

    protected int numberOfFields = DEFAULT_NUMBER_OF_FIELDS;
    /** Width of one field with its share of the gap; set when the view gets its size. */
    protected int singleFieldWidth;
    /** Gap between fields; -1 means not set, and defaultDistanceInBetween is used. */
    protected float distanceInBetween = -1f;
    protected float defaultDistanceInBetween = e_2.a(8f);
    /** Distance of the field lines from the bottom edge. */
    protected float yPadding = e_2.a(4f);
    protected float lineThickness = e_2.a(1f);
    protected float highLightThickness = e_2.a(2f);
    protected Paint textPaint;
    /** Public: PinLineDrawer draws with it from outside the view. */
    public Paint highlightPaint;
    protected Paint fieldPaint;
    protected Paint hintPaint;

    public b_2(Context context) {
        super(context);
        init(null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLength });
            numberOfFields = Math.max(1, array.getInt(0, numberOfFields));
            array.recycle();
        }
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(numberOfFields) });
        // The fields are the whole look; the EditText's own underline would be drawn over them.
        setBackground(null);

        textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);

        hintPaint = new Paint(getPaint());
        hintPaint.setColor(getCurrentHintTextColor());

        fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fieldPaint.setColor(getCurrentHintTextColor());
        fieldPaint.setStrokeWidth(lineThickness);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(accentColor());
        highlightPaint.setStrokeWidth(highLightThickness);
    }

    /** The theme's accent colour, or the text colour when the theme has none. */
    private int accentColor() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return getCurrentTextColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        singleFieldWidth = numberOfFields > 0 ? w / numberOfFields : 0;
    }

    /** Canvas may be null (PinEditText overrides this with a nullable canvas); then nothing is drawn. */
    @Override
    protected void onDraw(@Nullable Canvas canvas) {
        if (canvas == null) {
            return;
        }
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        CharSequence shown = text;
        TransformationMethod transformation = getTransformationMethod();
        if (transformation != null && text != null) {
            shown = transformation.getTransformation(text, this);
        }
        float gap = distanceInBetween != -1f ? distanceInBetween : defaultDistanceInBetween;
        float y = getHeight() - yPadding;
        for (int i = 0; i < numberOfFields; i++) {
            float startX = i * singleFieldWidth + gap / 2;
            float stopX = i * singleFieldWidth + singleFieldWidth - gap / 2;
            float centerX = startX + (stopX - startX) / 2;
            canvas.drawLine(startX, y, stopX, y, a() && hasFocus() ? highlightPaint : fieldPaint);
            if (shown != null && i < shown.length()) {
                canvas.drawText(String.valueOf(shown.charAt(i)), centerX,
                        y - lineThickness - textPaint.getTextSize() / 4, textPaint);
            }
            if (hasFocus() && i == length && e()) {
                a(canvas, centerX, y - highLightThickness, e_2.a(5f), highlightPaint);
            }
            a(i, length, () -> {
                canvas.drawLine(startX, y, stopX, y, highlightPaint);
                return Unit.INSTANCE;
            });
        }
        if (f()) {
            hintPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getHint().toString(), getWidth() / 2f, getHeight() / 2f, hintPaint);
        }
    }

    protected boolean a() {
        Editable text = getText();
        return text != null && text.length() >= numberOfFields;
    }

    protected boolean e() {
        return isCursorVisible();
    }

    protected boolean f() {
        Editable text = getText();
        CharSequence hint = getHint();
        return (text == null || text.length() == 0) && hint != null && hint.length() > 0;
    }

    protected void a(Canvas canvas, float x, float y, float length, Paint paint) {
        if (canvas != null) {
            canvas.drawLine(x, y, x, y - length, paint);
        }
    }

    protected void a(int index, Integer textLength, Function0<Unit> highlight) {
        int typed = textLength == null ? 0 : textLength;
        if (hasFocus() && typed < numberOfFields && index == typed) {
            highlight.invoke();
        }
    }
}
