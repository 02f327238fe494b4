// Plain stand-in for the SHAREit/Payermax recharge SDK, written for this build: its payment page, which only closes.
package com.ushareit.ift.web.activity;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's payment page. Nothing can be paid here, so it closes as soon as it opens. */
public class SPEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
