/*
 * Declares an abstract class implementing View.OnAttachStateChangeListener, leaving both callbacks
 * to subclasses.
 */
package com.quamedex.libcommon.extension;

import android.view.View;

public abstract class ViewAttachListenerBase implements View.OnAttachStateChangeListener {
}
