package storage

import java.io.File

// A connection to a file-backed store.
class StorageConnection(@JvmField val store: Store) {
    class Store(@JvmField val file: File)
}
