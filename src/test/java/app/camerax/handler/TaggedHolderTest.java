/*
 * TaggedHolder's behaviour depends on what it is built with. With an MkvExtractor it takes
 * Matroska integer and binary elements. With a ConnectivityHelper it answers a method call with
 * the active transports. With only an int it holds state passed to setFilePath. With a
 * LocationResult it delivers the newest location, and with a ResultSink it completes a focus
 * result. Each test builds the holder for one role and checks only that role's effect.
 */
package app.camerax.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.camera.core.CameraControl;
import androidx.datastore.core.c0_2;
import androidx.datastore.core.c_2;
import androidx.datastore.core.r_2;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.TrackOutput;
import com.google.android.gms.location.LocationResult;
import geo.LocationUpdates;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import mkv.MkvExtractor;
import mkv.MkvTrack;
import network.ConnectivityHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    /** Keeps what the extractor writes for one track. */
    static final class Samples implements TrackOutput {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Long> times = new ArrayList<>();
        final List<Integer> sizes = new ArrayList<>();

        @Override
        public void format(Format format) {
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
            byte[] bytes = new byte[length];
            int read = input.read(bytes, 0, length);
            data.write(bytes, 0, read);
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray bytes, int length, int part) {
            // Copies from the array's current position without advancing it.
            data.write(bytes.getData(), bytes.getPosition(), length);
        }

        /**
         * Records each sample's time and size in arrival order, so the lists line up with the
         * laced frames.
         */
        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            times.add(timeUs);
            sizes.add(size);
        }
    }

    /**
     * Wraps the bytes in an ExtractorInput that starts at position 0, knows its length, and reads
     * straight from a ByteArrayInputStream.
     */
    private static DefaultExtractorInput input(byte[] bytes) {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        return new DefaultExtractorInput((buffer, offset, length) -> in.read(buffer, offset, length), 0, bytes.length);
    }

    @Test
    public void matroskaElementsFillTheTrackAndALacedBlockBecomesSamples() throws IOException {
        MkvExtractor extractor = new MkvExtractor();
        TaggedHolder holder = new TaggedHolder(extractor, 0);
        // A current track must exist before track-level elements are accepted; the rejection test
        // sends the width element without one and gets a ParserException.
        extractor.currentTrack = new MkvTrack();
        holder.integerElement(1000000, 2807729);
        holder.integerElement(0, 231);
        holder.integerElement(1, 215);
        // Value 640 under element 176 ends up as the track width.
        holder.integerElement(640, 176);
        // The value 3 under this element is stored as stereoMode 1, so the holder maps the raw
        // value instead of copying it.
        holder.integerElement(3, 21432);
        holder.integerElement(1000000, 2352003);
        // The track is read back from the extractor because the holder updates
        // extractor.currentTrack in place.
        MkvTrack track = extractor.currentTrack;
        assertEquals(1, track.number);
        assertEquals(640, track.width);
        assertEquals(1, track.stereoMode);
        Samples out = new Samples();
        track.output = out;
        // Registering the track under number 1 lets the block's track byte find this output.
        extractor.tracks.put(1, track);
        // SimpleBlock: track 1, timecode 10, key frame with fixed lacing of two 3-byte frames.
        byte[] block = {(byte) 0x81, 0, 10, (byte) 0x84, 1, 1, 2, 3, 4, 5, 6};
        // The block's byte length is passed so the holder knows where the element ends within the
        // input.
        holder.binaryElement(163, block.length, input(block));
        // The block's timecode 10 becomes time 10000, and the second laced frame gets 11000, 1000
        // later.
        assertEquals(Arrays.asList(10000L, 11000L), out.times);
        assertEquals(Arrays.asList(3, 3), out.sizes);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, out.data.toByteArray());
        // blockState back at 0 shows the holder finished the block and is ready for the next one.
        assertEquals(0, extractor.blockState);
    }

    @Test
    public void matroskaRejectsMisplacedAndUnsupportedElements() {
        MkvExtractor extractor = new MkvExtractor();
        TaggedHolder holder = new TaggedHolder(extractor, 0);
        // Each call is rejected with ParserException; the first uses the width element accepted
        // above and fails only because no track is current.
        assertThrows(ParserException.class, () -> holder.integerElement(640, 176));
        assertThrows(ParserException.class, () -> holder.integerElement(1, 20529));
        assertThrows(ParserException.class, () -> holder.integerElement(5, 179));
        // A binary element with an id the holder does not handle also throws.
        assertThrows(ParserException.class, () -> holder.binaryElement(12345, 0, input(new byte[0])));
    }

    @Test
    public void connectivityCheckNamesTheActiveTransports() {
        // Robolectric's shadow ConnectivityManager lets the test attach capabilities to the active
        // network.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets the WiFi transport with internet capability, so the reply should
        // name only wifi.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Only success is recorded, so an error or notImplemented answer would leave answer null
        // and fail the assertion.
        new TaggedHolder(new ConnectivityHelper(manager), 0).onMethodCall(new MethodCall("", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer.set(result);
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
        assertEquals(Collections.singletonList("wifi"), answer.get());
        // A null capabilities object maps to the single entry "none".
        assertEquals(Collections.singletonList("none"), ConnectivityHelper.capabilitiesToList(null));
    }

    @Test
    public void dataStoreCacheKeepsTheNewestVersionAndStaysFinal() {
        TaggedHolder holder = new TaggedHolder(8);
        // Before any setFilePath, the holder reports c0_2.INSTANCE.
        assertSame(c0_2.INSTANCE, holder.getData());
        c_2 first = new c_2("a", 1, 2);
        holder.setFilePath(first);
        // This second c_2 does not replace the first, so the holder chooses by the values' fields,
        // not by arrival order.
        holder.setFilePath(new c_2("old", 2, 1));
        assertSame(first, holder.getData());
        r_2 closed = new r_2(new IllegalStateException());
        // Once an r_2 is stored, later values are ignored and getData keeps returning it.
        holder.setFilePath(closed);
        holder.setFilePath(new c_2("late", 3, 9));
        assertSame(closed, holder.getData());
    }

    @Test
    public void newestFusedLocationIsDeliveredWithTheRequestFlag() {
        LocationUpdates.Client client = new LocationUpdates.Client();
        List<Location> seen = new ArrayList<>();
        // Deliveries to positionListener are collected in seen, and locationSink is given a no-op.
        client.positionListener = seen::add;
        client.locationSink = location -> {};
        LocationUpdates.Options options = new LocationUpdates.Options();
        options.flag = true;
        Location older = new Location("fused");
        Location newer = new Location("fused");
        // The result lists the older location first and the newer last, and only the last reaches
        // the listener.
        new TaggedHolder(LocationResult.create(Arrays.asList(older, newer)), 0).onValue(new LocationUpdates(client, options));
        assertEquals(Collections.singletonList(newer), seen);
        // The Options flag ends up as a boolean extra on the delivered location.
        assertTrue(newer.getExtras().getBoolean(""));
    }

    @Test
    public void cancelledFocusCompletesEmptyAndOtherFailuresFail() {
        List<Object> results = new ArrayList<>();
        // The sink records the error when there is one and the value otherwise, so one list shows
        // every outcome in order.
        bridge.ResultSink sink = (value, error) -> results.add(error == null ? value : error);
        TaggedHolder holder = new TaggedHolder(sink, 3);
        // A cancelled operation completes with a null value and no error, not as a failure.
        holder.onFailure(new CameraControl.OperationCanceledException("gone"));
        IllegalStateException failure = new IllegalStateException();
        // Any other exception is passed through as the error.
        holder.onFailure(failure);
        camera.CameraResult focused = new camera.CameraResult(true);
        holder.onSuccess(focused);
        assertEquals(Arrays.asList(null, failure, focused), results);
    }
}
