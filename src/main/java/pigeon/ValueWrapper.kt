package pigeon

import lazy.LazyHolder

/** The instance manager of the webview API: it tells its listener when instances are finalized. */
class ValueWrapper(@JvmField val finalizationListener: LazyHolder)
