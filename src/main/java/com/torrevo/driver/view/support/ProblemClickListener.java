/*
 * Callback that receives the text of a tapped problem row.
 */
package com.torrevo.driver.view.support;

interface ProblemClickListener {
  void onProblemClick(String problem);
}
