package app.viewscan

object Flags {
    @JvmField
    var enabled: Boolean = false
}
