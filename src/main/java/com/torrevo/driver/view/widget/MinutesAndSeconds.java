/*
 * Splits a millisecond count into whole minutes and seconds, rounding any partial second up.
 */
package com.torrevo.driver.view.widget;

public final class MinutesAndSeconds {
  private int minutes;
  private int seconds;

  public void setMillis(int millis) {
    minutes = millis / 60000;
    int remainderMillis = millis - minutes * 60000;
    seconds = remainderMillis / 1000;
    int leftOverMillis = remainderMillis - seconds * 1000;
    // Round any partial second up, carrying into the minutes
    if (leftOverMillis > 0) {
      // Example: 119500 ms gives 1 minute, 59 seconds and 500 ms left over, which rounds to 2
      // minutes and 0 seconds.
      if (seconds + 1 == 60) {
        minutes++;
        seconds = 0;
      } else {
        seconds++;
      }
    }
  }

  public int getSeconds() {
    return seconds;
  }
}
