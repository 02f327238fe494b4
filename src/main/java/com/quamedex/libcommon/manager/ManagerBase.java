/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.quamedex.libcommon.manager;

public abstract class ManagerBase {
}
