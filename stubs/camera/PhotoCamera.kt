// Stand-in for the device camera (CameraX and a lens are not here): a shot is a generated photo,
// a picture drawn from the moment it is taken, written as a JPEG.
package camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.File

class PhotoCamera {
    var torch = false

    /** Writes the shot to [file] and gives its path. */
    fun takePicture(file: File): String {
        val now = System.currentTimeMillis()
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb((now % 256).toInt(), (now / 256 % 256).toInt(), if (torch) 255 else 64))
        canvas.drawCircle(32f, 24f, 12f, Paint().apply { color = Color.WHITE })
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }
}
