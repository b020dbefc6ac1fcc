/*
 * Computes a SHA1 hash of each signature of the running app's own package and joins their Base64
 * forms with colons. If the package lookup or the SHA1 algorithm fails, it returns an empty string
 * instead.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    /**
     * 获取当前应用签名的SHA1值（Base64编码，多个签名以冒号分隔）
     */
    fun getSignatureHash(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            val signatures = packageInfo.signatures
            val stringBuilder = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")

            signatures.forEach { signature ->
                md.update(signature.toByteArray())
                // digest() also resets md, so each signature is hashed from its own bytes only,
                // even though one md is reused.
                val publicKey = md.digest()
                // 将SHA1值转换为Base64字符串
                val encoded = Base64.encodeToString(publicKey, Base64.DEFAULT)
                // Base64.DEFAULT output ends with a newline, so two signatures give a string like
                // "AAA=\n:BBB=\n" before the last colon is trimmed.
                stringBuilder.append(encoded).append(":")
            }

            // 移除最后一个额外的冒号
            if (stringBuilder.isNotEmpty()) {
                // Drops only the trailing colon; each newline stays. With no signatures the
                // builder is empty, and the result is "".
                stringBuilder.setLength(stringBuilder.length - 1)
            }

            stringBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
