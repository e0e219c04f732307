package device

/** The processing stage that reads image metadata from the processor's queue. */
class MetadataStage(@JvmField val queue: Any?)
