/*
 * Dialog button handler that closes whichever dialog raised the click. The index stored at
 * construction picks a switch branch, but no branch differs from another, and the pressed button's
 * which value is never read.
 */
package app.tarot.handlers;

import android.content.DialogInterface;

// Dismisses the dialog; every index behaves the same.
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public DismissDialogListener(int index) {
        this.index = index;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
