/*
 * Entry activity that immediately launches MoreGameWeb on top of itself; pressing back finishes
 * it.
 */
package com.bellenor.more;

import android.app.Activity;
import android.os.Bundle;

public class NActivity extends Activity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoreGameWeb.start(this);
    }
}
