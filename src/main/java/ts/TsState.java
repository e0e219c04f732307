/*
 * Mutable state shared while reading a transport stream: timestamp adjusters seeded with the
 * constructor's one, payload readers keyed by PID, and sparse flags for track ids and PIDs. The
 * output and metadata reader start null, the PMT count and PCR PID at 0, and tracksEnded false,
 * until assigned.
 */
package ts;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.ArrayList;
import java.util.List;

import payload.SectionFactory;

// A transport stream's reading state: payload readers by PID and the tracks seen.
public final class TsState {
    public final int mode;
    public final SectionFactory payloadReaderFactory;
    public final List<TimestampAdjuster> timestampAdjusters = new ArrayList<>();
    public final SparseArray<TsPayloadReader> payloadReaders = new SparseArray<>();
    public final SparseBooleanArray trackIds = new SparseBooleanArray();
    public final SparseBooleanArray trackPids = new SparseBooleanArray();
    public ExtractorOutput output;
    public TsPayloadReader metadataReader;
    public int remainingPmts;
    public int pcrPid;
    public boolean tracksEnded;

    public TsState(int mode, TimestampAdjuster timestampAdjuster, SectionFactory factory) {
        this.mode = mode;
        this.payloadReaderFactory = factory;
        // The adjuster given here is the list's first entry.
        timestampAdjusters.add(timestampAdjuster);
    }
}
