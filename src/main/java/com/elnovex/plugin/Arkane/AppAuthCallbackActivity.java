package com.elnovex.plugin.Arkane;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Receives the callback URI, hands it to ArkaneApi and closes itself.
 */
public class AppAuthCallbackActivity extends Activity {

    private static final String TAG = "AppAuthCallbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the activity is started without a data URI; it is passed on unchecked.
        Uri intentUri = this.getIntent().getData();

        ArkaneApi.goBack(this, intentUri);
        // Closes at once so the user returns to the previous screen.
        finish();
    }
}
