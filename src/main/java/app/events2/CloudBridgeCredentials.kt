package app.events2

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk
import d9.LogBehavior

internal object CloudBridgeCredentials {
    private val TAG: String? = CloudBridgeCredentials::class.java.getCanonicalName()
    private val SHARED_PREFERENCES_NAME: String = "com.facebook.sdk.CloudBridgeSavedCredentials"
    private const val DATA_SET_ID_NAME: String = "dataset_id"
    private const val ACCESS_KEY_NAME: String = "access_key"
    private const val ENDPOINT_NAME: String = "endpoint"
    private var initialized: Boolean = false

    @JvmStatic
    fun saveCredentials(credentialsHash: HashMap<String?, Any?>) {
        val sharedPreferences: SharedPreferences =
            FacebookSdk.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                ?: return
        val datasetId: Any? = credentialsHash[DATA_SET_ID_NAME]
        val endpoint: Any? = credentialsHash[ENDPOINT_NAME]
        val accessKey: Any? = credentialsHash[ACCESS_KEY_NAME]
        if (datasetId != null && endpoint != null && accessKey != null) {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString(DATA_SET_ID_NAME, datasetId.toString())
            editor.putString(ENDPOINT_NAME, endpoint.toString())
            editor.putString(ACCESS_KEY_NAME, accessKey.toString())
            editor.apply()
            FacebookSdk.isLoggingBehaviorEnabled(LogBehavior.APP_EVENTS)
        }
    }
}
