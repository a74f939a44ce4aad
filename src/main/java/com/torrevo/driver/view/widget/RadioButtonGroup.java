/*
 * Wraps a vertical RadioGroup in a FrameLayout, builds one styled radio button per string, and
 * reports a selection as the string's list index. setButtons rebuilds the buttons on each call and
 * attaches the group on its first call, so nothing shows before then. The listener is read when a
 * selection happens, so it can be set before or after setButtons.
 */
package com.torrevo.driver.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrevo.driver.R;

import java.util.List;

public class RadioButtonGroup extends FrameLayout {
  private final RadioGroup radioGroup;
  private final int leftMargin;
  private OnItemSelectedListener listener;

  public RadioButtonGroup(Context context) {
    this(context, null);
  }

  public RadioButtonGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RadioButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    radioGroup = new RadioGroup(context);
    radioGroup.setOrientation(RadioGroup.VERTICAL);
    // The same dimension is used for the group's start margin and for each button's left padding.
    leftMargin = context.getResources()
        .getDimensionPixelSize(R.dimen.signature_refused_radiobutton_left_margin);
    LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    params.setMarginStart(leftMargin);
    radioGroup.setLayoutParams(params);
  }

  public void setButtons(List<String> entries) {
    // Clearing first lets a new list replace the old buttons instead of being added after them.
    radioGroup.removeAllViews();
    Resources resources = getResources();
    int count = entries.size();
    RadioButton[] buttons = new RadioButton[count];
    for (int i = 0; i < count; ++i) {
      // No id is set here. The checked-change handler compares the id RadioGroup reports against
      // each child's id.
      buttons[i] = new RadioButton(getContext());
      buttons[i].setTextColor(resources.getColor(android.R.color.black));
      buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.signature_refused_radiobutton_font_size));
      // On every call, the typeface is loaded from assets for each button, using the path held in
      // the font_light string.
      buttons[i].setTypeface(Typeface.createFromAsset(resources.getAssets(),
          resources.getString(R.string.font_light)));
      buttons[i].setPadding(leftMargin, 0, 0, 0);
      buttons[i].setText(entries.get(i));
      radioGroup.addView(buttons[i]);
    }
    // Report the index of the checked button rather than its view id
    radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
      // Example: checking the third button scans the children until index 2 matches, then passes 2
      // to the listener.
      for (int i = 0; i < radioGroup.getChildCount(); ++i) {
        int id = radioGroup.getChildAt(i).getId();
        if (id == checkedId) {
          OnItemSelectedListener listener = this.listener;
          if (listener != null) {
            listener.onItemSelected(i);
          }
          break;
        }
      }
    });
    // Only the first call adds the group to this layout; later calls reuse it in place.
    if (radioGroup.getParent() == null) {
      addView(radioGroup);
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public interface OnItemSelectedListener {
    void onItemSelected(int index);
  }

}
