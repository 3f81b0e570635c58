/*
 * Declares injectMainActivity, which ActivityC implements to fill MainActivity's injected fields.
 */
package com.android.senses;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
