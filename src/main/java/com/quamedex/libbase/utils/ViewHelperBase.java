/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.quamedex.libbase.utils;

public abstract class ViewHelperBase {
}
