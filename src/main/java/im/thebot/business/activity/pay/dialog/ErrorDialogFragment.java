/*
 * Error dialog of the card screens: a title, a message and an OK button that closes it.
 */
package im.thebot.business.activity.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ErrorDialogFragment extends DialogFragment {

    /**
     * The title and message go into the fragment's argument Bundle so they survive the fragment
     * being recreated; titleId must be a string resource id, because onCreateDialog passes it to
     * setTitle(int).
     */
    public static ErrorDialogFragment newInstance(int titleId, String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button gets no listener because AlertDialog closes itself when a button is
        // tapped, and closing is the only action needed.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt("titleId"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
