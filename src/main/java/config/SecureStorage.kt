package config

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import javax.crypto.Cipher

/** Secure storage: the preferences in use, their cipher, and the moves between ciphers and stores. */
class SecureStorage(@JvmField val context: Context, @JvmField val cipherFactory: CipherFactory) {
    /** Encrypts stored values. */
    fun interface StorageCipher {
        fun encrypt(input: ByteArray): ByteArray
    }

    /** Makes the storage cipher that works with the given key cipher. */
    fun interface CipherFactory {
        fun create(context: Context, cipher: Cipher): StorageCipher
    }

    @JvmField var preferences: SharedPreferences? = null
    @JvmField var storageCipher: StorageCipher? = null

    /** Copies every string entry of a store into the preferences, encrypted with the cipher. */
    fun copyEntries(from: SharedPreferences, to: SharedPreferences, cipher: StorageCipher?) {
        val values = HashMap<Any?, Any?>()
        for ((key, value) in from.all) if (value is String) values[key] = value
        writeAll(values, to, cipher)
    }

    companion object {
        @JvmStatic
        fun dispatch(callback: Runnable) {
            Handler(Looper.getMainLooper()).post(callback)
        }

        @JvmStatic
        fun writeAll(values: HashMap<Any?, Any?>, preferences: SharedPreferences, cipher: StorageCipher?) {
            val editor = preferences.edit()
            for ((key, value) in values) {
                val bytes = value.toString().toByteArray(Charsets.UTF_8)
                val stored = if (cipher == null) bytes else cipher.encrypt(bytes)
                editor.putString(key as String, Base64.encodeToString(stored, Base64.DEFAULT))
            }
            editor.apply()
        }
    }
}
