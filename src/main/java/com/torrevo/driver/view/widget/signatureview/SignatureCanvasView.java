/*
 * Lets the user draw a signature with a finger and renders it as a single stroked path. Presses
 * and drags are recorded in a SignaturePath; each drag also emits true on a stream and schedules a
 * redraw, and onDraw paints the whole path. The path survives view state saving by travelling
 * inside SavedState. Once layout has happened, drawToBitmap renders the view into a bitmap the
 * caller supplies, over the background or white.
 */
package com.torrevo.driver.view.widget.signatureview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrevo.driver.R;

import io.reactivex.Observable;

public class SignatureCanvasView extends View {
    private final Paint paint;
    private SignaturePath signaturePath;
    /**
     * Emits true on each drag step and nothing ever emits false. As a PublishSubject, it delivers
     * only to subscribers present at the time of emission.
     */
    private final io.reactivex.subjects.Subject<Boolean> strokeSubject;

    public SignatureCanvasView(Context context) {
        this(context, null);
    }

    private static Paint createPaint(Context context) {
        Resources resources = context.getResources();
        Paint paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.signature_color));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.signature_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public Observable<Boolean> getStrokeObservable() {
        return this.strokeSubject;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Redraws the full path on every invalidate, so the cost grows with the number of recorded
        // points.
        canvas.drawPath(this.signaturePath.getPath(), this.paint);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Throws ClassCastException if handed state not produced by onSaveInstanceState. The
        // restored path replaces the current one for later draws and touches.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState);
        this.signaturePath = savedState.path;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the points of the path are parcelled; SignaturePath rebuilds the Path from them on
        // restore.
        return new SavedState(super.onSaveInstanceState(), this.signaturePath);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // A press starts a new stroke without drawing. A drag extends the stroke and requests a
        // redraw. Other actions, including release, are not consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.signaturePath.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            default:
                return false;
            case MotionEvent.ACTION_MOVE:
                this.signaturePath.lineTo(x, y);
                this.strokeSubject.onNext(true);
                postInvalidate();
                return true;
        }
    }

    public SignatureCanvasView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SignatureCanvasView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The framework stores this state across recreation only for views that have an ID.
        setSaveEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.paint = createPaint(context);
        this.signaturePath = new SignaturePath();
        this.strokeSubject = io.reactivex.subjects.PublishSubject.create();
    }

    public void drawToBitmap(Bitmap bitmap) {
        // Before layout the view has no size to draw, so the call throws IllegalArgumentException
        // instead of producing an empty bitmap.
        if (isLaidOut()) {
            Canvas canvas = new Canvas(bitmap);
            Drawable background = getBackground();
            // Fills the bitmap first, so areas the path leaves untouched come out as the
            // background or white rather than whatever the bitmap already held.
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            draw(canvas);
            return;
        }
        throw new IllegalArgumentException("Cannot save view to bitmap");
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        private final SignaturePath path;

        SavedState(Parcelable parcelable, SignaturePath signaturePath) {
            super(parcelable);
            this.path = signaturePath;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeParcelable(this.path, i);
        }

        SavedState(Parcel parcel) {
            super(parcel);
            // Reads the path after the base state, matching the write order. The class loader lets
            // the framework resolve SignaturePath.
            this.path = parcel.readParcelable(SignaturePath.class.getClassLoader());
        }
    }
}
