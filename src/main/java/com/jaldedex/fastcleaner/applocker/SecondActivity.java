/*
 * Shows a gesture-lock screen whose behaviour comes from the mode passed in the intent extra.
 * onCreate finds the views, reads the mode, configures CustomLockView, then attaches one listener
 * whose overrides only change the hint text. The override that receives the pin and point list
 * also records the outcome and closes the screen. In the SETTING_PASSWORD mode it sets
 * tagHavePassword to 1 in PrefsStore, which ChoiseLockActivity checks. In the VERIFY_PASSWORD mode
 * it clears the static ApplockerService.lockEnabled flag.
 */
package com.jaldedex.fastcleaner.applocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.applocker.util.PasswordStorage;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.leo.gesturelibray.c.a;
import com.leo.gesturelibray.view.CustomLockView;

public class SecondActivity extends AppCompatActivity {

    CustomLockView lockView;
    TextView hintView;

    private PrefsStore prefs;

    CustomLockView.a lockListener = new CustomLockView.a() {
        @Override
        public void a(String pin, int[] lockPointList) {
            // getResultMessage is called before finish so its side effects on prefs and
            // ApplockerService happen even though the hint is barely visible.
            hintView.setText(getResultMessage());
            finish();
        }

        @Override
        public void a(String triesLeft) {
            hintView.setText("Password is wrong, you can also enter " + triesLeft + " times");
        }

        @Override
        public void a(int passwordMinLength) {
            hintView.setText("The password can not be less than " + passwordMinLength);
        }

        @Override
        public void a(a mode, String pin,
                                           int[] lockPointList) {
            hintView
                    .setText("Please confirm your password");

        }

        @Override
        public void a() {
            hintView.setText("Please enter a new password");
        }

        @Override
        public void b() {
            hintView.setText("The password entered twice is inconsistent");
        }

        @Override
        public void c() {
            hintView.setText("The number of password errors exceeds the limit and can no longer be entered");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        lockView = findViewById(R.id.lv_lock);
        hintView = findViewById(R.id.tv_hint);

        // The mode is read only after both views are found, because applyMode writes to lockView
        // and hintView.
        readModeExtra();
        initLockView();
        bindListener();
    }


    public void initLockView() {
        // prefs is first assigned here, and getResultMessage relies on it later.
        prefs = PrefsStore.getInstance(this);
        lockView.setShow(true);
        // Three wrong entries are allowed; applyMode sets the same limit when the mode is applied.
        lockView.setErrorNumber(3);
        lockView.setPasswordMinLength(4);
        lockView.setSavePin(true);
        // Passes AppKeys.passKeyMap as the key under which the lock view stores the pin, because
        // setSavePin is on.
        lockView.setSaveLockKey(AppKeys.passKeyMap);
    }

    public void bindListener() {
        lockView.setOnCompleteListener(lockListener);
    }


    public void readModeExtra() {
        Intent intent = getIntent();
        // The mode arrives as a Serializable extra under intentSecondActivityKeyMap and is passed
        // on unchanged.
        a mode = (a) intent.getSerializableExtra(AppKeys.intentSecondActivityKeyMap);

        startModeAction(mode);
    }

    private void applyMode(a mode, String savedPassword, String title) {
        lockView.setMode(mode);
        lockView.setErrorNumber(3);
        // Every mode except setting a new password loads the saved password as the old one to
        // compare against.
        if (mode != a.SETTING_PASSWORD) {
            hintView.setText("Please enter the original password");
            lockView.setOldPassword(savedPassword);
        } else {
            hintView.setText("Please enter the new password to be set");
        }
    }

    private String getResultMessage() {
        String result = null;
        switch (lockView.getMode()) {
            case SETTING_PASSWORD:
                result = "Password set up successfully";
                // Recording that a password exists stops ChoiseLockActivity from launching the
                // setup screen again.
                prefs.putInt(AppKeys.tagHavePassword,1);
                break;
            case EDIT_PASSWORD:
                result = "Password reset complete";
                break;
            case CLEAR_PASSWORD:
                result = "The password has been cleared";
                break;
            case VERIFY_PASSWORD:
                result = "The password is correct";
                // A correct entry clears the static flag on ApplockerService.
                ApplockerService.lockEnabled = false;
                break;

        }
        return result;
    }

    private void startModeAction(a mode) {
        // Each case passes the saved password from PasswordStorage, except SETTING_PASSWORD, which
        // passes null because there is nothing to check.
        switch (mode) {
            case SETTING_PASSWORD:

                applyMode(a.SETTING_PASSWORD, null,
                        "set password");
                break;

            case EDIT_PASSWORD:

                applyMode(a.EDIT_PASSWORD,
                        PasswordStorage.getSavedPassword(this), "change Password");

                break;

            case VERIFY_PASSWORD:


                applyMode(a.VERIFY_PASSWORD,
                        PasswordStorage.getSavedPassword(this), "verify password");
                break;

            case CLEAR_PASSWORD:

                applyMode(a.CLEAR_PASSWORD,
                        PasswordStorage.getSavedPassword(this), "Clear the password");
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the screen; every key, including those two, is still passed to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_MENU:
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
