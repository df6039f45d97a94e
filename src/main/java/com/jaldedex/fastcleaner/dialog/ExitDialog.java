/*
 * Wraps a two-button alert in a DialogFragment and passes the user's choice to an ExitCallback.
 * The caller must call setListener before either button can be pressed, since both click handlers
 * call the listener directly.
 */
package com.jaldedex.fastcleaner.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jaldedex.fastcleaner.R;

/**
 * Asks whether to leave the app: exit or cancel.
 */
public class ExitDialog extends DialogFragment {

    /**
     * Implemented by the screen that shows the dialog: onExit runs for the exit button, onCancel
     * for the cancel button.
     */
    public interface ExitCallback {
        void onExit();

        void onCancel();
    }

    private ExitCallback listener;

    public void setListener(ExitCallback listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.exit_tip)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
