package androidx.media3.exoplayer;

import camera.PeriodQueueTracker;

/** A player listener of the analytics collector: its period queue tracker and player. */
public final class u0_2 {
    public final Collector collector;

    public u0_2(Collector collector) {
        this.collector = collector;
    }

    public static final class Collector {
        public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
        public final Object player;

        public Collector(Object player) {
            this.player = player;
        }
    }
}
