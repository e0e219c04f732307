package androidx.media3.exoplayer;

import camera.PeriodQueueTracker;

/** A player listener of the analytics collector [c]: its period queue tracker and player. */
public final class u0_2 {
    public final Collector c;

    public u0_2(Collector collector) {
        this.c = collector;
    }

    public static final class Collector {
        public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
        public final Object player;

        public Collector(Object player) {
            this.player = player;
        }
    }
}
