/*
 * Opens SecondActivity with the given request code as an intent extra. Any request other than
 * SETTING_PASSWORD is first checked with d.a against the stored password; if that returns true, a
 * short toast shows and nothing is launched.
 */
package com.jaldedex.fastcleaner.applocker.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaldedex.fastcleaner.applocker.SecondActivity;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.leo.gesturelibray.c.a;
import com.leo.gesturelibray.d.d;

public class AppLockLauncher {
    public static void launch(a requestCode, Context context) {
        // SETTING_PASSWORD bypasses the stored-password check, so that request always reaches
        // SecondActivity.
        if (requestCode != a.SETTING_PASSWORD &&
                d.a(PasswordStorage.getSavedPassword(context))) {
            Toast.makeText(context, "Please set your password first", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, SecondActivity.class);
        // The request code goes into the intent under this key, and whatever reads the intent must
        // use the same key.
        intent.putExtra(AppKeys.intentSecondActivityKeyMap, requestCode);
        context.startActivity(intent);
    }
}
