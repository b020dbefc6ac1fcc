// Stand-in for the feedback server: it takes the text and the photos and answers from what it got.
package feedback

import android.net.Uri

object FeedbackClient {
    /** Sends the feedback; the answer tells what arrived. */
    fun send(text: String, photos: List<Uri>): String =
        "Received ${text.trim().length} characters and ${photos.size} photo(s)"
}
