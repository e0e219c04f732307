package crypto;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface AeadPrimitive {
  /** Encrypts {@code plaintext} together with {@code associatedData}. */
  byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

  /** Decrypts {@code ciphertext} together with {@code associatedData}. */
  byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
