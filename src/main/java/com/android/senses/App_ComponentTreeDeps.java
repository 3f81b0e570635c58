/*
 * Declares an empty final class with no members or behavior.
 */
package com.android.senses;

public final class App_ComponentTreeDeps {
}
