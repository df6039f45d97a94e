/*
 * Shows an AlertDialog with a caller-given message and OK and cancel buttons, and passes the
 * user's choice to a listener. newInstance stores the message and listener on the fragment, and
 * onCreateDialog reads both when the dialog is built, so the fragment has to come from newInstance
 * rather than the bare constructor.
 */
package com.jaldedex.fastcleaner.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jaldedex.fastcleaner.R;

/**
 * Asks a yes-or-no question; the listener gets true on OK and false on cancel.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm(boolean confirmed);
    }

    private String message;
    private ConfirmListener listener;

    /**
     * Both fields are set here, before show() is called, because onCreateDialog reads them only
     * when the dialog is built.
     */
    public static ConfirmDialogFragment newInstance(String message, ConfirmListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.message = message;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() supplies the context, so the dialog can only be built while the fragment
        // is attached to an activity.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(true);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(false);
                    }
                })
                .create();
    }
}
