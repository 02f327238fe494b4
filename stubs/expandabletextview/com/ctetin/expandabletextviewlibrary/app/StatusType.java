/*
 * Stand-in for the ExpandableTextView library (com.ctetin.expandabletextviewlibrary), written for
 * this build.
 */
package com.ctetin.expandabletextviewlibrary.app;

/** Whether the text is shown in full (expanded) or cut to its line limit (contracted). */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
