package toolbar

import androidx.appcompat.app.ActionBar

/** An activity whose action bar screens may title. */
interface ToolbarHost {
    /**
     * Null when the activity has no action bar, in which case screens cannot set a title.
     */
    val toolbarController: ActionBar?
}
