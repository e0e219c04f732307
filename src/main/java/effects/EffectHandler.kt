package effects

import processing.SurfaceHandler

/** Hands surface requests to an effect's processor; [runDirectly] runs its tasks on the caller's thread. */
class EffectHandler(@JvmField val processor: SurfaceHandler.Processor, @JvmField val runDirectly: Boolean)
