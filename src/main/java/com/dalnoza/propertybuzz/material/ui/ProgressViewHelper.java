/*
 * Declares two no-argument calls that an implementer uses to show and hide a progress indicator.
 */
package com.dalnoza.propertybuzz.material.ui;

public interface ProgressViewHelper {

  void showProgress();

  void hideProgress();
}
