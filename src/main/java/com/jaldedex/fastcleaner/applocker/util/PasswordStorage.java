/*
 * Reads the value stored under AppKeys.passKeyMap, calling a.b with the context before each read.
 */
package com.jaldedex.fastcleaner.applocker.util;

import android.content.Context;

import com.jaldedex.fastcleaner.util.AppKeys;
import com.leo.gesturelibray.d.a;

public class PasswordStorage {

    public static String getSavedPassword(Context context) {
        a.b(context);
        return a.a(AppKeys.passKeyMap);
    }
}
