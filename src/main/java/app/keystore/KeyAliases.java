/*
 * Returns the keystore alias held by a KeyGenParameterSpec through a static call.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

/** Get aliases for keys. */
public abstract class KeyAliases {

  public static String keyAlias(KeyGenParameterSpec keyGenParameterSpec) {
    return keyGenParameterSpec.getKeystoreAlias();
  }
}
