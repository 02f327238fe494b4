/*
 * Declares an abstract class with no fields or methods.
 */
package com.quamedex.moduleweb.ui;

public abstract class WebUiBase {
}
