package com.jaldedex.fastcleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldedex.fastcleaner.appmanager.AppManagerFragment;

/**
 * On a package added, removed or replaced, the app lists that are open load again.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppManagerFragment.reloadOpenLists();
    }
}
