/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.quamedex.libcommon.utils;

public abstract class CommonNetBase {
}
