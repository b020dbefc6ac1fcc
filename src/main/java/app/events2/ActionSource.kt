package app.events2

enum class ActionSource {
    MOBILE_APP_INSTALL, CUSTOM, OTHER;

    companion object
}
