package com.it_nomads.fluttersecurestorage.ciphers;

/** Encrypts and decrypts stored values. */
public interface StorageCipher {
    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;
}
