package storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import base.Registry
import javax.crypto.Cipher

/** Encrypted key-value storage: its cipher factory, options and the cipher values are stored with. */
class SecureStorage(
    @JvmField val context: Context,
    @JvmField val cipherFactory: CipherFactory,
    @JvmField val options: Options
) {
    @JvmField
    var storageCipher: StorageCipher? = null

    fun saveAlgorithms(registry: Registry?) {
        if (registry == null) return
        for ((key, value) in cipherFactory.algorithms()) registry.put(key, value)
        registry.commit()
    }

    /** Encrypts values with the storage cipher. */
    interface StorageCipher {
        fun encrypt(input: ByteArray): ByteArray
    }

    /** Builds the storage cipher; tells whether stored values must be re-encrypted; gives the saved key cipher. */
    interface CipherFactory {
        fun e(context: Context, cipher: Cipher?): StorageCipher

        fun b(): Boolean

        fun f(context: Context): KeyCipher

        fun algorithms(): Map<String, String>
    }

    /** The saved key cipher; h() deletes its key. */
    interface KeyCipher {
        fun h()
    }

    class Options(@JvmField val storageName: String, private val migrationEnabled: Boolean) {
        fun isMigrationEnabled(): Boolean = migrationEnabled
    }

    companion object {
        /** Writes each plain value, encrypted with the cipher, under its key. */
        @JvmStatic
        fun reEncrypt(values: HashMap<*, *>?, preferences: SharedPreferences?, cipher: StorageCipher) {
            if (values == null || preferences == null) return
            val editor = preferences.edit()
            for ((key, value) in values) {
                val bytes = cipher.encrypt((value as String).toByteArray(Charsets.UTF_8))
                editor.putString(key as String, Base64.encodeToString(bytes, Base64.DEFAULT))
            }
            editor.apply()
        }
    }
}
