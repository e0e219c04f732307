/*
 * Bundles key-handling callbacks, collection and storage-cipher factories, and media player
 * listener callbacks behind one int kind that is fixed at construction. The methods that switch on
 * kind (apply_2, d, createPrimitive, construct and the one-argument invoke) pick their result from
 * it, while the rest ignore it and act the same for every instance. serializeKey and parseKey
 * mirror each other: one writes the key size into a parameters proto and the variant into the
 * template's output prefix type, and the other reads both back. getKeyData and createPrimitive
 * then turn a concrete secret key into stored key data or into a usable primitive.
 */
package app.io;

import android.content.Context;

import actions.Action;

import adapters.SourceAdapter;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.g0_2;
import androidx.media3.exoplayer.hls.r_2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.config2.ConfigSnapshot;
import app.keyset.KeyProto;
import app.keyset.ParametersProto;
import app.keyset.TemplateBuilder;
import app.keyset.TemplateProto;
import app.webview.WebViewCallbackHandler;

import bytes.ByteKey;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import com.google.common.base.h_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.p2_2;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.y_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.n_2;
import com.it_nomads.fluttersecurestorage.ciphers.j_2;

import com.google.firebase.components.ComponentContainer;

import crypto.Key;

import androidx.media3.common.util.ListenerSet;

import hooks.ItemConsumer;
import hooks.SupportCheck;

import items.Item;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import keytype.KeyParameters;
import keytype.KeyParametersBuilder;
import keytype.ParameterValidator;
import keytype.SecretKey;
import keytype.Variant;

import legacy.PrefixedPrimitive;
import legacy.VariantConverter;

import pipeline.Source;
import pipeline.Stage;
import pipeline.StageListener;


import primitives.KeyPrimitive;

import serialization.KeyManagers;
import registry.KeySerialization;
import registry.LegacyKey;
import serialization.KeySerializer;
import serialization.ParametersParser;
import serialization.ParametersSerialization;
import serialization.ParametersSerializer;
import serialization.ParametersSupplier;
import serialization.PrimitiveConstructor;

// Shared implementation of many small callbacks; kind selects the behaviour.
public final class GenericFactory
    implements ItemConsumer,
    h_2,
    Stage,
    StageListener,
    ListenerSet.IterationFinishedEvent,
    n_2,
    com.it_nomads.fluttersecurestorage.ciphers.c_2,
    j_2,
    Action,
    ParametersParser,
    ParametersSerializer,
    ListenerSet.Event,
    SupportCheck,
    KeySerializer,
    PrimitiveConstructor,
    ParametersSupplier
{
    /**
     * Only the values tested below change behaviour; any other value, such as 0 or 4, falls to
     * each method's fallback path.
     */
    public final int kind;

    public GenericFactory(final int kind) {
        super();
        this.kind = kind;
    }

    /**
     * The source argument is not kept; kind is fixed at 3, which no method tests for, so every
     * kind-dependent method takes its fallback path.
     */
    public GenericFactory(g0_2 source) {
        super();
        this.kind = 3;
    }
	
    @Override
    public final Key parseKey(final ParametersSerialization serialization) throws GeneralSecurityException {
        final TemplateProto template = serialization.template;
        // Templates for any other type URL are rejected before the payload is parsed, so the
        // version check below only sees matching protos.
        if (!template.getTypeUrl().equals(Hed77d8aa._se_v1("").intern())) {
            throw new IllegalArgumentException(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(template.getTypeUrl()).toString());
        }
        ParametersProto parameters;
        try {
            // A malformed payload ends up as GeneralSecurityException through the catch below, not
            // as a protobuf exception.
            parameters = ParametersProto.parseFrom(template.getValue(), y_2.a());
            // Only version 0 is accepted; this exception is thrown inside the try but escapes it,
            // because the catch handles only parse failures.
            if (parameters.getVersion() != 0) {
                throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
            }
        }
        catch (InvalidProtocolBufferException cause) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern(), cause);
        }
        // Only the key size and the variant, converted from the template's output prefix type,
        // reach the built parameters.
        final KeyParametersBuilder builder = KeyParameters.builder();
        builder.setKeySize(parameters.getKeySize());
        builder.variant = VariantConverter.toVariant(template.getOutputPrefixType());
        return builder.build();
    }

    @Override
    public final void accept(final Object o) {
        final Item item = (Item)o;
        // An argument that is not an Item fails the cast above with ClassCastException, while null
        // passes the cast and then reaches this throw; the message is formatted with
        // Integer.MAX_VALUE.
        throw new IllegalArgumentException(String.format(Hed77d8aa._se_v1("").intern(), Integer.MAX_VALUE));
    }

    @Override
    public final Object apply_2(final Object o) {
        final int kind = this.kind;
        Object result;
        // kind 1 wraps the input in a SourceAdapter; kind 5 asserts the input is prepared, then
        // copies its track groups, each mapped through a WebViewCallbackHandler(24), into an
        // immutable list; every other kind returns the input unchanged.
        if (kind != 1) {
            result = o;
            if (kind != 5) {
                return result;
            }
            final r_2 hls = (r_2)o;
            hls.assertIsPrepared();
            return ImmutableList.copyOf(p2_2.transform(hls.trackGroups.groups, new WebViewCallbackHandler(24)));
        }
        else {
            result = new SourceAdapter((Source)o);
        }
        return result;
    }

    @Override
    public final ParametersSerialization serializeKey(final Key key) throws GeneralSecurityException {
        // Any Key that is not a KeyParameters fails here with ClassCastException.
        final KeyParameters parameters = (KeyParameters)key;
        final TemplateBuilder template = TemplateProto.newBuilder();
        template.setTypeUrl(Hed77d8aa._se_v1("").intern());
        final e0_2 builder = ParametersProto.newBuilder();
        // Only the key size goes into the proto payload; the variant travels separately as the
        // template's output prefix type, which parseKey converts back.
        final int keySize = parameters.keySize;
        builder.f();
        ParametersProto.setKeySize((ParametersProto)builder.b, keySize);
        template.setValue(((ParametersProto)builder.c()).f());
        template.setOutputPrefixType(VariantConverter.toOutputPrefixType(parameters.variant));
        return ParametersSerialization.create((TemplateProto)template.c());
    }

    @Override
    public final KeySerialization getKeyData(final c7_2 key) throws GeneralSecurityException {
        final SecretKey secretKey = (SecretKey)key;
        final e0_2 builder = KeyProto.newBuilder();
        // The raw key bytes are copied into a ByteString so the serialized proto carries the key
        // material.
        final ByteString keyValue = ByteString.copyFrom(((ByteKey)secretKey.keyBytes.bytes).toByteArray());
        builder.f();
        KeyProto.setKeyValue((KeyProto)builder.b, keyValue);
        // The material is marked SYMMETRIC, and the variant becomes an output prefix type stored
        // next to the key's id requirement.
        return KeySerialization.create(Hed77d8aa._se_v1("").intern(), ((KeyProto)builder.c()).f(), KeyData.KeyMaterialType.SYMMETRIC, VariantConverter.toOutputPrefixType(secretKey.parameters.variant), secretKey.idRequirement);
    }

    @Override
    public final com.it_nomads.fluttersecurestorage.ciphers.StorageCipher d(final Context context, final ConfigSnapshot configSnapshot) throws Exception {
        // kind 16 yields a CodecWrapper, 17 an AES-GCM cipher and any other kind an AES-CBC
        // cipher, each built from the same context and config snapshot.
        switch (this.kind) {
            case 16:
                return new CodecWrapper(context, configSnapshot);
            case 17:
                return new com.it_nomads.fluttersecurestorage.ciphers.AesGcmStorageCipher(context, configSnapshot);
            default:
                return new com.it_nomads.fluttersecurestorage.ciphers.AesCbcStorageCipher(context, configSnapshot);
        }
    }

    @Override
    public final boolean isSupported(final int n, final int n2, final int n3, final int n4, final int n5) {
        // Reports no support for any combination of the five arguments.
        return false;
    }

    @Override
    public final Object createPrimitive(final c7_2 key) throws GeneralSecurityException {
        // kind 21 builds a primitive directly from a secret key; every other kind wraps a
        // registry-supplied DeterministicAead taken from a legacy key's serialization.
        if (this.kind != 21) {
            final KeySerialization serialization = ((LegacyKey)key).serialization;
            // Runs before the registry lookup, so if it throws, no key manager is consulted.
            LegacyKey.validate(serialization);
            final Integer idRequirement = serialization.idRequirement;
            final DeterministicAead primitive = (DeterministicAead)KeyManagers.REGISTRY.getKeyManager(DeterministicAead.class, serialization.typeUrl).getPrimitive(serialization.value);
            final OutputPrefixType outputPrefixType = serialization.prefixType;
            // The prefix written before outputs depends on the key's prefix type.
            byte[] prefix;
            switch (outputPrefixType) {
                // RAW adds nothing; LEGACY and CRUNCHY share the legacy prefix and TINK uses the
                // Tink one, both five bytes built from idRequirement, e.g. id 0x01020304 gives 00
                // 01 02 03 04 for legacy and 01 01 02 03 04 for Tink.
                case RAW:
                    prefix = OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
                    break;
                case LEGACY:
                case CRUNCHY:
                    prefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement).toByteArray();
                    break;
                case TINK:
                    prefix = OutputPrefixUtil.getTinkOutputPrefix(idRequirement).toByteArray();
                    break;
                // Any other prefix type is rejected, with its enum number appended to the message.
                default:
                    throw new GeneralSecurityException(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(outputPrefixType.getNumber()).toString());
            }
            return new PrefixedPrimitive(primitive, outputPrefixType, prefix);
        }
        final SecretKey secretKey = (SecretKey)key;
        // If validation throws, no primitive is built and no key bytes are copied.
        ParameterValidator.validate(secretKey.parameters);
        // The key bytes are passed as an array together with the key's output prefix.
        return new KeyPrimitive(((ByteKey)secretKey.keyBytes.bytes).toByteArray(), secretKey.outputPrefix);
    }

    /**
     * Only the cast and getClass run: a non-listener fails with ClassCastException, null fails
     * with NullPointerException, and the flags are ignored.
     */
    @Override
    public final void invoke(final Object o, final androidx.media3.common.FlagSet flags) {
        ((androidx.media3.common.Player.Listener)o).getClass();
    }

    /**
     * Returns default parameters, key size 64 with the DEFAULT variant, whatever the kind.
     */
    @Override
    public final Object get() throws GeneralSecurityException {
        final KeyParametersBuilder builder = KeyParameters.builder();
        builder.setKeySize(64);
        builder.variant = Variant.DEFAULT;
        return builder.build();
    }

    @Override
    public final Object construct() {
        // Each call returns a new empty container; kinds 7 to 14 pick the map, list or set types
        // below, and any other kind gets an ArrayDeque. The TreeMap and TreeSet use natural
        // ordering, so elements added later must be Comparable.
        switch (this.kind) {
            default: {
                return new ArrayDeque();
            }
            case 7: {
                return new LinkedTreeMap();
            }
            case 8: {
                return new LinkedHashMap();
            }
            case 9: {
                return new TreeMap();
            }
            case 10: {
                return new ConcurrentHashMap();
            }
            case 11: {
                return new ConcurrentSkipListMap();
            }
            case 12: {
                return new ArrayList();
            }
            case 13: {
                return new LinkedHashSet();
            }
            case 14: {
                return new TreeSet();
            }
        }
    }

    @Override
    public final void invoke(final Object o) {
        // kind 2 sends the listener an onPlayerError built from an unexpected-failure playback
        // exception that wraps a timeout exception; other kinds only cast and null-check the
        // argument.
        switch (this.kind) {
            case 2: {
                final androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener)o;
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                return;
            }
            default: {
                ((androidx.media3.common.Player.Listener)o).getClass();
            }
        }
    }

    @Override
    public final Object createInstallationsComponent(ComponentContainer container) {
        // Fetches the FirebaseApp from the container and returns its FirebaseInstallations
        // instance, whatever the kind.
        return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
    }
}
