/*
 * Declares how to start a session from its details and how to check whether one is active.
 */
package session

interface SessionController {

    data class SessionDetails(
        val sessionId: String,
    )

    enum class SessionSource {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    fun startSession(sessionDetails: SessionDetails)
    fun isActive(): Boolean

}
