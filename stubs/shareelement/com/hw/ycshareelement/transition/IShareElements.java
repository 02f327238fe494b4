/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), written for this build.
 */
package com.hw.ycshareelement.transition;

/** Implemented by a screen (or given as a lambda) to name the views it shares. */
public interface IShareElements {
    ShareElementInfo<?>[] getShareElements();
}
