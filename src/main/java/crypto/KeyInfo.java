/*
 * Records one key's data, status, id and primary and prefix flags in final fields, and derives a
 * matching Status2 from the status at construction.
 */
package crypto;

import app.action.ActionHolder;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import com.google.crypto.tink.proto.KeyStatusType;

/** Describes a key: its data, status, id and flags. */
public final class KeyInfo {
  public static final ActionHolder DEFAULT_LOCK = new ActionHolder(23);

  public final c7_2 keyData;
  public final KeyStatusType status;
  public final int keyId;
  public final boolean primary;
  public final boolean hasPrefix;
  public final Status2 statusInfo;
  public final ActionHolder lock;

  public KeyInfo(
      c7_2 key,
      KeyStatusType status,
      int id,
      boolean isPrimary,
      boolean hasPrefix) {
    this.keyData = key;
    this.status = status;
    Status2 info;
    // ENABLED and DESTROYED each map to their own shared Status2 constant; any other status maps
    // to unknownStatus, and a null status throws NullPointerException here.
    switch (status) {
      case ENABLED:
        info = Status2.enabledStatus;
        break;
      case DESTROYED:
        info = Status2.destroyedStatus;
        break;
      default:
        info = Status2.unknownStatus;
        break;
    }
    this.statusInfo = info;
    this.keyId = id;
    this.primary = isPrimary;
    this.hasPrefix = hasPrefix;
    // Every instance shares the one static ActionHolder.
    this.lock = DEFAULT_LOCK;
  }

  /**
   * Returns the key data.
   */
  public final c7_2 getKeyData() {
    // Only dereferences lock, which throws NullPointerException if lock is null; keyData is
    // returned as stored.
    lock.getClass();
    return keyData;
  }
}
