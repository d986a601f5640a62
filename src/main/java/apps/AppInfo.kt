package apps

/** A promoted app of the menu's grid. */
class AppInfo {
    /**
     * ListHolder shows imageLink when it is not empty, else the drawable named by image.
     */
    var title: String? = null
    /** Name of the app's drawable. */
    var image: String? = null
    /** Store link, opened when the app is not installed. */
    var link: String? = null
    /** Package name. */
    var appId: String? = null
    /** Image URL; empty when the drawable is used. */
    var imageLink: String? = null
}
