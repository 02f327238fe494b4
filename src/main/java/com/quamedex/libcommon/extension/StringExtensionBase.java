/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.quamedex.libcommon.extension;

public abstract class StringExtensionBase {
}
