/*
 * Declares two no-argument methods, named for toggling a main and a user navigation drawer;
 * implementers supply the behaviour.
 */
package com.dalnoza.propertybuzz.material.ui;

public interface NavigationHelper {

  void toogleNavigationDrawer();

  void toogleUserNavigationDrawer();
}
