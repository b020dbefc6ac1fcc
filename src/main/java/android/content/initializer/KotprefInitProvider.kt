/*
 * Initializes the Kotpref library with the application context when Android creates this content
 * provider. Every data operation returns null or zero, so the provider serves no data.
 */
package android.content.initializer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.chibatching.kotpref.Kotpref

class KotprefInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // If no context is attached, this throws instead of initializing Kotpref without one.
        val context = context ?: throw IllegalArgumentException("Required value was null.")
        // The application context is passed so the stored reference is not tied to any single
        // component's lifetime.
        Kotpref.init(context.applicationContext)
        // Returning true reports that the provider loaded.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
