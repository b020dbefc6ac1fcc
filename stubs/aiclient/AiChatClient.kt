// Stand-in for the AI answer service, a remote server this build cannot reach. A typed question is
// answered by the app's own calculator engine; a photo by what is measured of the picture itself.
package aiclient

import android.graphics.BitmapFactory
import android.graphics.Color
import engine.CalcEngine
import java.io.File

/** One answer: its kind (1 = holds a formula), the formula text, the plain text and the LaTeX. */
class AiAnswer(val aiDataType: Int, val aiDataMessage: String, val aiShowMessage: String, val aiHtmlString: String)

object AiChatClient {
    /** Throws when [question] has no value. */
    suspend fun ask(question: String, questionId: String): AiAnswer {
        val expression = question.trim()
        val value = CalcEngine.evaluate(expression)
        val latex = "$$expression = $value$"
        return AiAnswer(1, latex, "$expression = $value", latex)
    }

    /** Size and mean brightness of the photo in [file]; throws when it is no picture. */
    suspend fun askImage(file: File, questionId: String): AiAnswer {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IllegalArgumentException("not a picture: $file")
        var sum = 0L
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            sum += (Color.red(c) + Color.green(c) + Color.blue(c)) / 3
        }
        val text = "${bitmap.width} × ${bitmap.height} px, mean brightness ${sum / (bitmap.width.toLong() * bitmap.height)} of 255"
        return AiAnswer(0, text, text, text)
    }
}
