package core

import androidx.camera.core.MeteringPoint

/** A focus and metering request: the points for AF, AE and AWB, and the delay after which it is cancelled (0: never). */
class MeteringAction(
    @JvmField val afPoints: List<MeteringPoint>,
    @JvmField val aePoints: List<MeteringPoint>,
    @JvmField val awbPoints: List<MeteringPoint>,
    @JvmField val autoCancelDurationMillis: Long
)
