/*
 * Declares an abstract class implementing ManagerListener without adding members of its own.
 */
package com.quamedex.libcommon.manager;

import listener.ManagerListener;

public abstract class ManagerListenerBase implements ManagerListener {
}
