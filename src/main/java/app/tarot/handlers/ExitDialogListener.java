/*
 * Dialog button handler that calls the activity's loadConsentForm with false and then dismisses
 * the dialog, whichever button was pressed.
 */
package app.tarot.handlers;

import android.content.DialogInterface;

import galmevo.tarotspread.tarotkawaii.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadConsentForm(false);
        dialog.dismiss();
    }
}
