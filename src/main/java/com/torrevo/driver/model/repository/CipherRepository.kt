/*
 * Decrypts Base64 text with AES/CBC/PKCS5Padding, taking the key and IV strings from native
 * functions in the library loaded when the class is first initialised. decrypt decodes the input,
 * initialises the cipher and returns the plaintext as a String; ApplicationPreferences uses it for
 * default proxies.
 */
package com.torrevo.driver.model.repository

import android.util.Base64
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CipherRepository {
    companion object {
        init {
            try {
                // A load failure is swallowed, so later native calls throw UnsatisfiedLinkError,
                // which decrypt and ApplicationPreferences catch.
                System.loadLibrary("native-lib")
            } catch (ignored: UnsatisfiedLinkError) {

            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(encrypted: String): String {
        val key = try {
            getKey()
        } catch (ignored: UnsatisfiedLinkError) {
            ""
        }.toByteArray()

        val ivBytes = try {
            getIV()
        } catch (ignored: UnsatisfiedLinkError) {
            ""
        }.trim().toByteArray()

        val keyBytes = Base64.decode(encrypted, Base64.DEFAULT)
        val skeySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(ivBytes))
        val decrypted = cipher.doFinal(keyBytes)
        return String(decrypted)
    }

    private external fun getKey(): String

    private external fun getIV(): String
}
