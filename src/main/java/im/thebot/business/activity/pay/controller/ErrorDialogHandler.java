/*
 * Shows an error message in an ErrorDialogFragment titled with the validation-errors string, using
 * the FragmentManager given at construction.
 */
package im.thebot.business.activity.pay.controller;

import android.support.v4.app.FragmentManager;

import im.thebot.business.R;
import im.thebot.business.activity.pay.dialog.ErrorDialogFragment;

public class ErrorDialogHandler {
    FragmentManager mFragmentManager;

    public ErrorDialogHandler(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void showError(String message) {
        // Each call adds a new dialog under the tag "error" and does not check whether one is
        // already showing.
        ErrorDialogFragment.newInstance(R.string.validationErrors, message)
                .show(mFragmentManager, "error");
    }
}
