/*
 * A slide-to-confirm control: an action label half the widget's width is dragged between the two
 * edges, and releasing it at the far edge reports confirmation once. onMeasure sizes the label.
 * onLayout works out the travel range and places the label at its starting edge.
 * SliderTouchListener drags the label within that range, bounces it back if it is released short,
 * or sets a confirmed flag that blocks touches until reset. The layout direction decides which
 * edge is the start and which is the goal.
 */
package com.torrevo.driver.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torrevo.driver.R;
import com.torrevo.driver.Styleable;

public class SliderButton extends FrameLayout {
  private final TextView actionView;
  private final SliderTouchListener touchListener;
  private int startPosition;
  private int endPosition;
  private OnSliderConfirmListener confirmListener;

  public SliderButton(Context context) {
    this(context, null);
  }

  public SliderButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressLint("ClickableViewAccessibility")
  public SliderButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates the start, end and action labels and attaches them as children of this layout.
    View root = LayoutInflater.from(context).inflate(R.layout.widget_slider_button, this, true);
    TextView startTextView = root.findViewById(R.id.slide_button_text_view_start);
    TextView endTextView = root.findViewById(R.id.slide_button_text_view_end);
    actionView = root.findViewById(R.id.slide_button_text_view_action);
    touchListener = new SliderTouchListener();
    actionView.setOnTouchListener(touchListener);
    actionView.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);

    // Styleable indices: 0 action text, 1 end text, 2 start text
    TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SliderButton);
    // Each text is replaced only when its attribute is present, so otherwise the inflated layout's
    // text remains. The finally block recycles the array even if a lookup throws.
    try {
      if(typedArray.hasValue(Styleable.SliderButton_sliderStartText)) {
        startTextView.setText(typedArray.getResourceId(Styleable.SliderButton_sliderStartText, 0));
      }
      if(typedArray.hasValue(Styleable.SliderButton_sliderEndText)) {
        endTextView.setText(typedArray.getResourceId(Styleable.SliderButton_sliderEndText, 0));
      }
      if(typedArray.hasValue(Styleable.SliderButton_sliderActionText)) {
        actionView.setText(typedArray.getResourceId(Styleable.SliderButton_sliderActionText, 0));
      }
    } finally {
      typedArray.recycle();
    }
    ViewDecorator.tintDrawables(startTextView, androidx.core.content.ContextCompat.getColor(context, R.color.slider_button_start_drawable_tint));
    ViewDecorator.tintDrawables(endTextView, androidx.core.content.ContextCompat.getColor(context, R.color.slider_button_end_drawable_tint));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // When layout has not changed, it returns early, so the computed range and the label position
    // set by the touch listener are kept.
    if (!changed) {
      return;
    }
    super.onLayout(true, left, top, right, bottom);
    int width = actionView.getMeasuredWidth();
    int layoutWidth = right - left;
    int layoutHeight = bottom - top;

    startPosition = 0;
    // Example: a 1000 px widget with a 500 px label gives an x range from 0 to 500.
    endPosition = layoutWidth - width;

    int initialPositionX;
    int finalPositionX;

    // Left-to-right parks the handle at the left edge.
    if (isLtr()) {
      initialPositionX = startPosition;
      finalPositionX = width;
      // width is reused below as the label's left edge, so in left-to-right it becomes 0. In
      // right-to-left the label goes from its width to the full width, which is the right half.
      width = 0;
    } else {
      initialPositionX = endPosition;
      finalPositionX = layoutWidth;
    }

    actionView.layout(width, 0, finalPositionX, layoutHeight);
    // Drags are measured from currentX, so it must match where the label was just placed.
    touchListener.setCurrentX(initialPositionX);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Measures the action label at exactly half the available width, keeping the given height
    // spec. The other children keep the sizes set by super.
    int width = View.MeasureSpec.getSize(widthMeasureSpec) / 2;
    int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    actionView.measure(newWidthMeasureSpec, heightMeasureSpec);
  }

  public void setOnSliderConfirmListener(OnSliderConfirmListener listener) {
    confirmListener = listener;
  }

  public void setTextAction(@StringRes int text) {
    actionView.setText(text);
  }

  private boolean isLtr() {
    // Any direction other than RTL counts as left-to-right.
    return getLayoutDirection() != View.LAYOUT_DIRECTION_RTL;
  }

  public void reset() {
    touchListener.reset();
  }

  public interface OnSliderConfirmListener {
    void onSliderConfirmed(SliderButton sliderButton);
  }

  private final class SliderTouchListener implements View.OnTouchListener {

    /**
     * Gap between the label's x and the finger's raw screen x at touch down, so the point that was
     * grabbed stays under the finger.
     */
    private float touchOffset;
    private float currentX;
    /**
     * Set when a slide completes; while true, onTouch ignores events until reset clears it.
     */
    private boolean confirmed;

    private void animateToTarget() {
      // Before the first layout the start and end positions are not yet computed, so no animation
      // runs.
      if (!isLaidOut()) return;
      // The target is the starting edge for the current direction, so the label returns home with
      // a 500 ms bounce.
      currentX = isLtr() ? startPosition : endPosition;
      actionView.animate()
          .x(currentX)
          .setDuration(500)
          .setInterpolator(new BounceInterpolator())
          .start();
    }

    // Called from onLayout to set the initial slider position
    void setCurrentX(int x) {
      currentX = x;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      // Returning false stops this view from receiving the rest of the gesture.
      if (confirmed) return false;

      switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Example: a label at x 0 touched at raw x 120 gets an offset of -120, so moving the
          // finger to raw x 320 puts the label at 200.
          touchOffset = currentX - motionEvent.getRawX();
          actionView.clearAnimation();
          break;
        case MotionEvent.ACTION_MOVE:
          if (isLtr()) {
            // Both branches clamp to [startPosition, endPosition]; they apply the two bounds in a
            // different order with the same result.
            currentX = Math.max(motionEvent.getRawX() + touchOffset, startPosition);
            currentX = Math.min(currentX, endPosition);
          } else {
            currentX = Math.min(motionEvent.getRawX() + touchOffset, endPosition);
            currentX = Math.max(currentX, startPosition);
          }
          // Zero duration moves the label at once through the same animator that the bounce uses.
          actionView.animate().x(currentX).setDuration(0).start();
          return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // performClick runs on every release or cancel, whether or not the slide completed.
          performClick();
          // Left-to-right must reach endPosition and right-to-left must reach startPosition;
          // anything short bounces back. A cancel is judged the same way as a release.
          if (isLtr() && currentX < endPosition || !isLtr() && currentX > startPosition) {
            animateToTarget();
          } else {
            // Set before the callback, so touches during or after it are ignored.
            confirmed = true;
            if (confirmListener != null) {
              confirmListener.onSliderConfirmed(SliderButton.this);
            }
          }
          break;
        default:
          // Other actions are not consumed.
          return false;
      }
      return true;
    }

    void reset() {
      // Clears the lock and returns the label to its start. Before the first layout nothing moves,
      // but the lock is still cleared.
      confirmed = false;
      animateToTarget();
    }
  }
}
