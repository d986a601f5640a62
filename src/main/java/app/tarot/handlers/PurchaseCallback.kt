/*
 * Passes the product details to service.k.launchBillingFlow. Null details, or a nonzero response
 * code, show the purchase_unavailable message, and a failed launch also hands its debug message to
 * service.f.
 */
package app.tarot.handlers

import galmevo.tarotspread.tarotkawaii.MainActivity
import galmevo.tarotspread.tarotkawaii.R

/** Launches the billing flow for the product found; without one the purchase is unavailable. */
class PurchaseCallback(private val service: l0.d_2, private val activity: MainActivity, private val kind: Int) {
    fun onProductDetails(details: a1.i_2?) {
        if (details == null) {
            activity.showMessage(activity.getString(R.string.purchase_unavailable))
            return
        }
        val result = service.k.launchBillingFlow(activity, details)
        if (result.responseCode != 0) {
            service.f("launchBillingFlow: " + result.debugMessage)
            activity.showMessage(activity.getString(R.string.purchase_unavailable))
        }
    }
}
