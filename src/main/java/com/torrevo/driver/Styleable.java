package com.torrevo.driver;

/**
 * Names the styleable arrays (and their indexes) that views read through this class; each one is
 * the R.styleable value of the same name.
 */
public final class Styleable {

  /** Attributes of SliderButton, in index order: action text, end text, start text. */
  public static final int[] SliderButton = R.styleable.SliderButton;
  /**
   * These index into the SliderButton array. Each one copies the value from R, so they follow any
   * reordering of the attributes.
   */
  public static final int SliderButton_sliderActionText = R.styleable.SliderButton_sliderActionText;
  public static final int SliderButton_sliderEndText = R.styleable.SliderButton_sliderEndText;
  public static final int SliderButton_sliderStartText = R.styleable.SliderButton_sliderStartText;

  private Styleable() {
  }
}
