/*
 * Declares one inject method for each sign-in screen class that receives dependencies.
 */
package com.ralvaren.android.ui.auth;

public interface AuthComponent {
  void inject(RequestAccessFragment instance);
  void inject(SignInActivity instance);
  void inject(SignInFragment instance);
}
