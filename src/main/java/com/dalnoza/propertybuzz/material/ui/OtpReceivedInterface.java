/*
 * Declares two callbacks: one receives a one-time-password string, and the other signals a
 * timeout.
 */
package com.dalnoza.propertybuzz.material.ui;

public interface OtpReceivedInterface {

  public void onOtpReceived(String otp);
  public void onOtpTimeout();
}
