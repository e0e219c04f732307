/*
 * Keeps a global list of KmsClient instances and finds the first one, in insertion order, that
 * reports support for a type URL.
 */
package crypto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.crypto.tink.KmsClient;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringUtil;

/**
 * Holds the registered key managers.
 */
public abstract class KeyManagerRegistry {
  /**
   * Copy-on-write, so a lookup walks a snapshot and misses managers added while it runs.
   */
  public static final CopyOnWriteArrayList<KmsClient>
      registry = new CopyOnWriteArrayList<>();

  public static KmsClient findKeyManager(
      String typeUrl)
      throws GeneralSecurityException {
    // Returns the first registered manager that supports the type URL.
    for (KmsClient keyManager : registry) {
      keyManager.getClass();
      if (keyManager.doesSupport(typeUrl)) {
        return keyManager;
      }
    }
    // Reached when nothing matches, including when the list is empty; the message ends with the
    // requested type URL.
    throw new GeneralSecurityException(
        StringUtil.concat(Hed77d8aa._se_v1("").intern(), typeUrl));
  }
}
