/*
 * Declares the injectApp hook that SingletonC implements to fill App fields.
 */
package com.android.senses;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
