/*
 * Gathers several unrelated jobs behind one class: building a platform notification from
 * NotificationParams, compiling and introspecting a GL shader program, parsing transport-stream
 * program sections into payload readers, supplying encoder settings, and styling an Activity's
 * system bars. Which job an instance does depends only on which constructor ran, since every
 * constructor fills the same untyped fields with different objects. Each method casts those fields
 * back to the types its own constructor stored, so it works only on an instance built by that
 * constructor; readSection on a notification instance, for example, fails its first cast. The
 * window methods share state: applyWindowStyle records the last style and applySystemUi replays
 * it.
 */
package app.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Range;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.z3;
import androidx.camera.core.impl.Timebase;
import androidx.core.R;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_common.k7_2;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;
import com.google.android.gms.internal.mlkit_vision_common.x5_2;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.l_2;

import audio.FormatSpec;
import app.bridge.PluginHandler;
import bridge.Uniform;
import chunk.Chunk;
import androidx.collection.ArraySet;
import common.AudioChannelMapper;
import ts.Base;
import app.device2.DeviceApiHelper;
import encoder.SourceHolder;
import extractor.TrackSource;
import gl.Attribute;
import header.Header;
import insets.InsetsController26;
import insets.InsetsController30;
import insets.LegacyInsetsController;
import insets.ResultSink2;
import media.MediaConfig;
import payload.SectionFactory;
import supply.Consumer;

import ts.Configurable;
import ts.TsEntry;
import ts.TsState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both the transport-stream section callback (onConfigure, readSection) and the
 * value-supplying get(), although a single instance can serve only one of them, as the fields
 * show.
 */
public final class NotificationBuilder implements Configurable, Consumer {

    /**
     * Holds the Activity, the notification Context, the encoder name, the attribute array, the
     * TrackSource or the 5-byte scratch bit array, depending on the constructor.
     */
    public final Object context;
    /**
     * Holds the PluginHandler, the Notification.Builder, the SourceHolder, the Uniform array, the
     * Header, or the SparseArray of payload readers keyed by track PID.
     */
    public final Object builder;
    /**
     * Holds the MediaConfig, the NotificationParams, the FormatSpec, the attribute-by-name map,
     * the raw byte data, or the SparseIntArray from track key to elementary PID.
     */
    public final Object source;
    /**
     * Stores the system UI visibility flags, the notification's group alert value, the encoder int
     * value, the linked GL program id, the chunk count, or the PID whose reader readSection
     * removes.
     */
    public int flags;
    /**
     * Holds the extras Bundle the notification constructor builds, the last applied window style,
     * the Timebase, the uniform-by-name map, the Chunk array, or the shared TsState.
     */
    public Object state;

    /**
     * Sets up the window-styling role; applyWindowStyle and applySystemUi later cast context to
     * Activity and read flags.
     */
    public NotificationBuilder(Activity activity, PluginHandler handler, MediaConfig mediaConfig) {
        l_2 listener = new l_2(this, 1);
        this.context = activity;
        this.builder = handler;
        // Hands the newly created listener, built with this instance, to the handler, so the
        // handler can reach back into this object.
        handler.second = listener;
        this.source = mediaConfig;
        // Starting visibility value that applySystemUi passes to setSystemUiVisibility until some
        // other code changes flags.
        this.flags = 1280;
    }

    /**
     * Turns NotificationParams into a configured Notification.Builder, keeping the extras it
     * assembles in state. The order of steps matters: actions and extras go in before setExtras,
     * and the silent and channel branches come last so they can override sound, vibration,
     * defaults and importance set earlier.
     */
    public NotificationBuilder(NotificationParams notificationParams) {
        new ArrayList<>();
        this.state = new Bundle();
        this.source = notificationParams;
        Context context = notificationParams.context;
        ArrayList people = notificationParams.people;
        ArrayList messages = notificationParams.messages;
        ArrayList invisibleActions = notificationParams.invisibleActions;
        this.context = context;
        // Oreo and later need a channel-aware builder, so the helper gets the channel id; older
        // versions use the plain constructor.
        this.builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationApi26.createBuilder(context, notificationParams.channelId) : new Notification.Builder(notificationParams.context);

        // Copies legacy fields from the template Notification. Its flags word drives several
        // booleans: bit 2 sets ongoing, bit 8 alert-once, bit 16 auto-cancel and bit 128 the
        // high-priority flag of the full-screen intent.
        Notification notification = notificationParams.notification;
        ((Notification.Builder) this.builder).setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & 2) != 0)
                .setOnlyAlertOnce((notification.flags & 8) != 0)
                .setAutoCancel((notification.flags & 16) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(notificationParams.contentTitle)
                .setContentText(notificationParams.contentText)
                .setContentInfo(null)
                .setContentIntent(notificationParams.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(notificationParams.fullScreenIntent, (notification.flags & 128) != 0)
                .setNumber(notificationParams.number)
                .setProgress(notificationParams.progressMax, notificationParams.progress, notificationParams.progressIndeterminate);

        Notification.Builder builder = (Notification.Builder) this.builder;
        IconCompat iconCompat = notificationParams.largeIcon;
        // A null largeIcon clears the large icon; otherwise the IconCompat is converted with the
        // notification Context.
        builder.setLargeIcon(iconCompat == null ? null : iconCompat.toIcon(context))
                .setSubText(notificationParams.subText)
                .setUsesChronometer(notificationParams.usesChronometer)
                .setPriority(notificationParams.priority);

        Style style = notificationParams.style;
        // A CallStyle rewrites the action list: decline or hang-up first, then the caller's
        // actions, with the answer button when there is an answer intent.
        if (style instanceof CallStyle) {
            CallStyle callStyle = (CallStyle) style;
            int declineIcon = R.drawable.ic_call_decline;
            PendingIntent declineIntent = callStyle.declineIntent;
            // The hang-up label and hangUpIntent are used only when there is no decline intent;
            // both variants share the decline icon and colour.
            NotificationAction declineAction = declineIntent == null ? callStyle.createAction(declineIcon, R.string.call_notification_hang_up_action, callStyle.declineButtonColor, R.color.call_notification_decline_color, callStyle.hangUpIntent) : callStyle.createAction(declineIcon, R.string.call_notification_decline_action, callStyle.declineButtonColor, R.color.call_notification_decline_color, declineIntent);
            int answerVideoIcon = R.drawable.ic_call_answer_video;
            int answerIcon = R.drawable.ic_call_answer;
            PendingIntent answerIntent = callStyle.answerIntent;
            int index = 0;
            // No answer intent means no answer button; a video call switches both the icon and the
            // label to their video forms.
            NotificationAction answerAction = answerIntent == null ? null : callStyle.createAction(!callStyle.isVideo ? answerIcon : answerVideoIcon, callStyle.isVideo ? R.string.call_notification_answer_video_action : R.string.call_notification_answer_action, callStyle.answerButtonColor, R.color.call_notification_answer_color, answerIntent);
            ArrayList callActions = new ArrayList(3);
            callActions.add(declineAction);
            ArrayList builderActions = callStyle.params.actions;
            // Counts free non-contextual slots. With an answer button and two plain actions A and
            // B, the result is decline, A, answer; B is dropped because only one slot remains
            // after A. Contextual actions skip the count and are always added.
            int remainingSlots = 2;
            if (builderActions != null) {
                int size = builderActions.size();
                while (index < size) {
                    NotificationAction notificationAction = (NotificationAction) builderActions.get(index);
                    if (notificationAction.contextual) {
                        callActions.add(notificationAction);
                    } else if (!notificationAction.extras.getBoolean(Hed77d8aa._se_v1("").intern()) && remainingSlots > 1) {
                        callActions.add(notificationAction);
                        remainingSlots--;
                    }
                    // Inserts the answer button right after the first plain action claims a slot,
                    // so any later contextual actions follow it.
                    if (answerAction != null && remainingSlots == 1) {
                        callActions.add(answerAction);
                        remainingSlots--;
                    }
                    index++;
                }
            }
            // Covers the case where the loop never reached one slot, such as no plain actions or a
            // null list, by adding the answer button at the end.
            if (answerAction != null && remainingSlots >= 1) {
                callActions.add(answerAction);
            }
            Iterator callActionIterator = callActions.iterator();
            while (callActionIterator.hasNext()) {
                addAction2((NotificationAction) callActionIterator.next());
            }
        } else {
            // Without CallStyle, every action from the params is added in its given order.
            Iterator actionIterator = notificationParams.actions.iterator();
            while (actionIterator.hasNext()) {
                addAction2((NotificationAction) actionIterator.next());
            }
        }

        // Seeds the state Bundle with the caller's extras before the invisible-action data is
        // added to it below.
        Bundle extras = notificationParams.extras;
        if (extras != null) {
            ((Bundle) this.state).putAll(extras);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.builder).setShowWhen(notificationParams.showWhen)
                .setLocalOnly(notificationParams.localOnly).setGroup(notificationParams.groupKey)
                .setSortKey(null).setGroupSummary(notificationParams.groupSummary);
        // Remembers the group alert value; the silent branch at the end may overwrite it.
        this.flags = notificationParams.groupAlertBehavior;
        ((Notification.Builder) this.builder).setCategory(notificationParams.category)
                .setColor(notificationParams.color)
                .setVisibility(notificationParams.visibility)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);

        // Before API 28, message senders are also added as plain person strings. Each message
        // contributes its uri, or a fixed prefix plus its name when uri is null, or an empty
        // string when both are null.
        if (sdkInt < 28) {
            ArrayList names = null;
            if (messages != null) {
                names = new ArrayList(messages.size());
                Iterator messageIterator = messages.iterator();
                while (messageIterator.hasNext()) {
                    NotificationMessage notificationMessage = (NotificationMessage) messageIterator.next();
                    CharSequence name = notificationMessage.name;
                    String uri = notificationMessage.uri;
                    if (uri == null) {
                        if (name != null) {
                            StringBuilder sb = new StringBuilder(Hed77d8aa._se_v1("").intern());
                            sb.append(name);
                            uri = sb.toString();
                        } else {
                            uri = "";
                        }
                    }
                    names.add(uri);
                }
            }
            // With no people list, the message names are used as-is; otherwise both lists go into
            // an ArraySet, so a name that is in both lists is added as a person only once.
            if (names != null) {
                if (people == null) {
                    people = names;
                } else {
                    int mergedSize = names.size() + people.size();
                    ArraySet mergedList = new ArraySet(mergedSize);
                    mergedList.addAll(names);
                    mergedList.addAll(people);
                    people = new ArrayList(mergedList);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            Iterator personIterator = people.iterator();
            while (personIterator.hasNext()) {
                ((Notification.Builder) this.builder).addPerson((String) personIterator.next());
            }
        }
        // Serialises each invisible action into a Bundle keyed by its index ("0", "1", …) inside
        // an extension bundle, because the platform builder has no API for them.
        if (invisibleActions.size() > 0) {
            if (notificationParams.extras == null) {
                notificationParams.extras = new Bundle();
            }
            Bundle paramsExtras = notificationParams.extras;
            String str = Hed77d8aa._se_v1("").intern();
            // Reuses the extension bundle already in the params extras when one exists, so its
            // other entries are kept; extensionCopy is taken before the actions are added, so the
            // later put changes the two Bundles separately.
            Bundle extensionBundle = paramsExtras.getBundle(str);
            if (extensionBundle == null) {
                extensionBundle = new Bundle();
            }
            Bundle extensionCopy = new Bundle(extensionBundle);
            Bundle actionsBundle = new Bundle();

            for (int actionIndex = 0; actionIndex < invisibleActions.size(); actionIndex++) {
                String num = Integer.toString(actionIndex);
                NotificationAction invisibleAction = (NotificationAction) invisibleActions.get(actionIndex);
                Bundle actionBundle = new Bundle();
                IconCompat actionIcon = invisibleAction.getIcon();
                Bundle actionExtras = invisibleAction.extras;
                // Only a resource-id icon can be carried here; an action with no icon records 0.
                int iconValue = actionIcon != null ? actionIcon.getResId() : 0;
                actionBundle.putInt(Hed77d8aa._se_v1("").intern(), iconValue);
                actionBundle.putCharSequence(Hed77d8aa._se_v1("").intern(), invisibleAction.title);
                actionBundle.putParcelable(Hed77d8aa._se_v1("").intern(), invisibleAction.actionIntent);
                // The action's own extras are copied before the generated-replies flag is written,
                // so the action's Bundle is left unchanged.
                Bundle extrasCopy = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
                extrasCopy.putBoolean(Hed77d8aa._se_v1("").intern(), invisibleAction.allowGeneratedReplies);
                String extrasKey = Hed77d8aa._se_v1("").intern();
                actionBundle.putBundle(extrasKey, extrasCopy);

                RemoteInputData[] remoteInputArr = invisibleAction.remoteInputs;
                Bundle[] bundleArr = null;
                // An action without remote inputs stores a null array under the remote-input key
                // rather than an empty one.
                if (remoteInputArr != null) {
                    bundleArr = new Bundle[remoteInputArr.length];
                    for (int inputIndex = 0; inputIndex < remoteInputArr.length; inputIndex++) {
                        RemoteInputData input = remoteInputArr[inputIndex];
                        Bundle inputBundle = new Bundle();
                        input.getClass();
                        bundleKeyPut(inputBundle);
                        inputBundle.putCharSequence(Hed77d8aa._se_v1("").intern(), input.label);
                        inputBundle.putCharSequenceArray(Hed77d8aa._se_v1("").intern(), input.choices);
                        inputBundle.putBoolean(Hed77d8aa._se_v1("").intern(), input.allowFreeFormInput);
                        inputBundle.putBundle(extrasKey, input.extras);
                        HashSet<String> hashSet = (HashSet<String>) input.allowedDataTypes;
                        // The allowed data types are written only when the set is non-empty, as a
                        // list copied from the set in its iteration order.
                        if (!hashSet.isEmpty()) {
                            ArrayList dataTypes = new ArrayList(hashSet.size());
                            Iterator<String> dataTypeIterator = hashSet.iterator();
                            while (dataTypeIterator.hasNext()) {
                                dataTypes.add(dataTypeIterator.next());
                            }
                            inputBundle.putStringArrayList(Hed77d8aa._se_v1("").intern(), dataTypes);
                        }
                        bundleArr[inputIndex] = inputBundle;
                    }
                }
                actionBundle.putParcelableArray(Hed77d8aa._se_v1("").intern(), bundleArr);
                actionBundle.putBoolean(Hed77d8aa._se_v1("").intern(), invisibleAction.showsUserInterface);
                actionBundle.putInt(Hed77d8aa._se_v1("").intern(), 0);
                actionsBundle.putBundle(num, actionBundle);
            }

            // The same actions Bundle goes into both extension bundles: the params copy is what
            // setExtras below sends to the builder, and the state copy keeps it for this object.
            String str2 = Hed77d8aa._se_v1("").intern();
            extensionBundle.putBundle(str2, actionsBundle);
            extensionCopy.putBundle(str2, actionsBundle);
            // Repeats the null check from above even though extras was already created, so the put
            // below always has a target.
            if (notificationParams.extras == null) {
                notificationParams.extras = new Bundle();
            }
            notificationParams.extras.putBundle(str, extensionBundle);
            ((Bundle) this.state).putBundle(str, extensionCopy);
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.builder).setExtras(notificationParams.extras).setRemoteInputHistory((CharSequence[]) null);

        // Oreo-only builder settings, applied after setExtras so they are not overwritten by it.
        if (sdkVersion >= 26) {
            NotificationApi26.applyGroupFlags((Notification.Builder) this.builder);
            NotificationApi26.applyChannelId((Notification.Builder) this.builder);
            NotificationApi26.applyShortcut((Notification.Builder) this.builder, notificationParams.shortcutId);
            NotificationApi26.applyTimeout((Notification.Builder) this.builder, notificationParams.timeoutAfter);
            NotificationApi26.applyImportance((Notification.Builder) this.builder, notificationParams.groupAlertBehavior);
            if (notificationParams.colorizedSet) {
                NotificationApi26.applyBubble((Notification.Builder) this.builder, notificationParams.colorized);
            }
            // Once a channel id is set, the per-notification sound, defaults, lights and vibration
            // set earlier are cleared from the builder.
            if (!TextUtils.isEmpty(notificationParams.channelId)) {
                ((Notification.Builder) this.builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        // On API 28 and later each message is converted and passed to the builder one at a time,
        // instead of the person strings merged above.
        if (sdkVersion >= 28) {
            Iterator messageIterator = messages.iterator();
            while (messageIterator.hasNext()) {
                NotificationMessage notificationMessage = (NotificationMessage) messageIterator.next();
                Notification.Builder notificationBuilder = (Notification.Builder) this.builder;
                androidx.core.widget.i_2.a(notificationBuilder, androidx.core.widget.i_2.t(notificationMessage));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationApi29.setLocusId((Notification.Builder) this.builder, notificationParams.locusId);
            NotificationApi29.applyLocalOnlyFlags((Notification.Builder) this.builder);
        }

        // Silent notifications get a flags value of 2 for a group summary and 1 otherwise, lose
        // sound and vibration, and drop the two lowest default bits (-4 keeps every other bit).
        if (notificationParams.silent) {
            this.flags = notificationParams.groupSummary ? 2 : 1;
            ((Notification.Builder) this.builder).setVibrate(null).setSound(null);
            notification.defaults &= -4;
            ((Notification.Builder) this.builder).setDefaults(notification.defaults);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A silent notification with no group key is given a fixed group before the
                // importance value is applied from flags.
                if (TextUtils.isEmpty(((NotificationParams) this.source).groupKey)) {
                    ((Notification.Builder) this.builder).setGroup(Hed77d8aa._se_v1("").intern());
                }
                NotificationApi26.applyImportance((Notification.Builder) this.builder, this.flags);
            }
        }
    }

    /**
     * Stores the inputs that get() later reads: name into context, value into flags, the Timebase
     * into state, the SourceHolder into builder and the FormatSpec into source.
     */
    public NotificationBuilder(String name, int value, Timebase timebase, SourceHolder sourceHolder, FormatSpec formatSpec) {
        this.context = name;
        this.flags = value;
        this.state = timebase;
        this.builder = sourceHolder;
        this.source = formatSpec;
    }

    /**
     * Builds and activates a program from the two shader sources, then lists its active attributes
     * and uniforms. Each one is kept both in an array by index (context, builder) and in a map by
     * name (source, state); flags keeps the program id for bindAttribute.
     */
    public NotificationBuilder(String vertexShader, String fragmentShader) throws GlUtil.GlException {
        int program = GLES20.glCreateProgram();
        this.flags = program;
        GlUtil.checkGlError();
        // GL_VERTEX_SHADER and GL_FRAGMENT_SHADER
        compileShader(program, 35633, vertexShader);
        compileShader(program, 35632, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = {0};
        // GL_LINK_STATUS
        GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
        boolean linked = linkStatus[0] == 1;
        String prefix = Hed77d8aa._se_v1("").intern();
        // Throws with the fixed prefix plus the link log when the link status is not 1, so an
        // unlinked program is never made current.
        GlUtil.checkGlException(linked, new StringBuilder(prefix).append(GLES20.glGetProgramInfoLog(program)).toString());
        GLES20.glUseProgram(program);
        source = new HashMap<>();
        int[] attributeCount = new int[1];
        // GL_ACTIVE_ATTRIBUTES
        GLES20.glGetProgramiv(program, 35721, attributeCount, 0);
        context = new Attribute[attributeCount[0]];
        for (int i = 0; i < attributeCount[0]; i++) {
            int programId = this.flags;
            int[] maxLength = new int[1];
            // GL_ACTIVE_ATTRIBUTE_MAX_LENGTH
            GLES20.glGetProgramiv(programId, 35722, maxLength, 0);
            int length = maxLength[0];
            byte[] nameBytes = new byte[length];
            // Fills a buffer as long as the longest attribute name; for a name "aPos" and a
            // maximum of 16, bytes 4 onward are zero, so the scan below cuts the length to 4.
            GLES20.glGetActiveAttrib(programId, i, length, new int[1], 0, new int[1], 0, new int[1], 0, nameBytes, 0);
            // Cut the name at its terminating zero byte
            for (int j = 0; j < length; j++) {
                if (nameBytes[j] == 0) {
                    length = j;
                    break;
                }
            }
            String name = new String(nameBytes, 0, length);
            GLES20.glGetAttribLocation(programId, name);
            // Each entry is built with the constant 20 alone; the location found just above is not
            // passed to it.
            Attribute attribute = new Attribute(20);
            ((Attribute[]) context)[i] = attribute;
            ((HashMap) source).put(name, attribute);
        }
        state = new HashMap<>();
        int[] uniformCount = new int[1];
        // GL_ACTIVE_UNIFORMS
        GLES20.glGetProgramiv(this.flags, 35718, uniformCount, 0);
        builder = new Uniform[uniformCount[0]];
        for (int i = 0; i < uniformCount[0]; i++) {
            int programId = this.flags;
            int[] maxLength = new int[1];
            // GL_ACTIVE_UNIFORM_MAX_LENGTH
            GLES20.glGetProgramiv(programId, 35719, maxLength, 0);
            int[] uniformType = new int[1];
            int length = maxLength[0];
            byte[] nameBytes = new byte[length];
            // Same name reading as for attributes, but also collects the uniform type into
            // uniformType.
            GLES20.glGetActiveUniform(programId, i, length, new int[1], 0, new int[1], 0, uniformType, 0, nameBytes, 0);
            for (int j = 0; j < length; j++) {
                if (nameBytes[j] == 0) {
                    length = j;
                    break;
                }
            }
            String name = new String(nameBytes, 0, length);
            GLES20.glGetUniformLocation(programId, name);
            Uniform uniform = new Uniform(20);
            ((Uniform[]) builder)[i] = uniform;
            ((HashMap) state).put(name, uniform);
        }
        // Reports any GL error left by the introspection calls above.
        GlUtil.checkGlError();
    }

    public NotificationBuilder(TrackSource trackSource, Header header, byte[] data, Chunk[] chunks, int count) {
        this.context = trackSource;
        this.builder = header;
        this.source = data;
        this.state = chunks;
        this.flags = count;
    }

    /**
     * Sets up section parsing for one PID: a 5-byte scratch buffer, big enough for the largest
     * fixed read in readSection, plus two maps that readSection clears and refills each time.
     */
    public NotificationBuilder(TsState tsState, int pid) {
        this.state = tsState;
        context = new ParsableBitArray(new byte[5], 5);
        builder = new SparseArray<>();
        source = new SparseIntArray();
        this.flags = pid;
    }

    /**
     * Writes the fixed result key into a remote-input Bundle; the invisible-action serialisation
     * calls it for every input.
     */
    private static void bundleKeyPut(Bundle inputBundle) {
        String resultKey = Hed77d8aa._se_v1("").intern();
        inputBundle.putString(Hed77d8aa._se_v1("").intern(), resultKey);
    }

    @Override
    public void onConfigure(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator) {
    }

    @Override
    public void readSection(ParsableByteArray sectionParserInput) {
        SparseArray<TsPayloadReader> sparseArray2 = (SparseArray<TsPayloadReader>) this.builder;
        SparseIntArray pidToProgramPid = (SparseIntArray) this.source;
        ParsableBitArray bitArray = (ParsableBitArray) this.context;
        TsState state = (TsState) this.state;
        SparseArray<TsPayloadReader> pidToPayload = state.payloadReaders;
        SparseBooleanArray streamPids = state.trackIds;
        SectionFactory payloadReaderFactory = state.payloadReaderFactory;
        List<TimestampAdjuster> timestampAdjuster = state.timestampAdjusters;
        int mode = state.mode;

        // Sections whose first byte is not 2 are ignored.
        if (sectionParserInput.readUnsignedByte() != 2) {
            return;
        }

        TimestampAdjuster timestampAdjusterHandle;

        // Modes 1 and 2, or the last expected program, share the first timestamp adjuster; any
        // other program gets its own, started at the first one's first sample time and added to
        // the shared list.
        if (mode == 1 || mode == 2 || state.remainingPmts == 1) {
            timestampAdjusterHandle = timestampAdjuster.get(0);
        } else {
            timestampAdjusterHandle = new TimestampAdjuster(timestampAdjuster.get(0).getFirstSampleTimestampUs());
            timestampAdjuster.add(timestampAdjusterHandle);
        }

        // Returns early when the top bit of this byte is clear.
        if ((sectionParserInput.readUnsignedByte() & 128) == 0) {
            return;
        }

        sectionParserInput.skipBytes(1);

        int programNumber = sectionParserInput.readUnsignedShort();
        sectionParserInput.skipBytes(3);
        sectionParserInput.readBytes(bitArray.data, 0, 2);
        bitArray.setPosition(0);
        // Takes the low 13 bits of two bytes after 3 leading bits; this is stored as the PCR PID.
        bitArray.skipBits(3);

        state.pcrPid = bitArray.readBits(13);

        sectionParserInput.readBytes(bitArray.data, 0, 2);
        bitArray.setPosition(0);
        bitArray.skipBits(4);

        // The low 12 bits of the next two bytes give the length of the program info to skip.
        int programInfoLength = bitArray.readBits(12);
        sectionParserInput.skipBytes(programInfoLength);

        // In mode 2, one shared metadata reader is created the first time, built for stream type
        // 21 with an empty format and initialised with track key 21.
        if (mode == 2 && state.metadataReader == null) {
            Base format = new Base(21, null, 0, null, AudioChannelMapper.EMPTY_BYTE_ARRAY);
            state.metadataReader = payloadReaderFactory.create(21, format);
            if (state.metadataReader != null) {
                state.metadataReader.init(
                        timestampAdjusterHandle,
                        state.output,
                        new TsPayloadReader.TrackIdGenerator(programNumber, 21, 8192)
                );
            }
        }

        // Only this section's streams are collected, so the scratch maps from the previous call
        // are cleared.
        sparseArray2.clear();
        pidToProgramPid.clear();

        int sectionLength = sectionParserInput.bytesLeft();
        while (sectionLength > 0) {
            // Each stream entry starts with 5 bytes: 8 bits of stream type, 3 skipped, a 13-bit
            // PID, 4 skipped and a 12-bit descriptor length.
            sectionParserInput.readBytes(bitArray.data, 0, 5);
            bitArray.setPosition(0);

            int streamType = bitArray.readBits(8);
            bitArray.skipBits(3);

            int elementaryPid = bitArray.readBits(13);
            bitArray.skipBits(4);

            int esInfoLength = bitArray.readBits(12);
            int startPos = sectionParserInput.getPosition();
            int endPos = startPos + esInfoLength;

            String formatId = null;
            List<TsEntry> streamDescription = null;
            int channelCount = 0;
            int baseStreamType = -1;

            // Walks the descriptors inside the entry; a descriptor whose stated length runs past
            // the entry ends the walk, and setPosition(endPos) below then skips the rest.
            while (sectionParserInput.getPosition() < endPos) {
                int descriptorTag = sectionParserInput.readUnsignedByte();
                int descriptorLength = sectionParserInput.readUnsignedByte();
                int nextPos = sectionParserInput.getPosition() + descriptorLength;
                if (nextPos > endPos) break;

                // Tags 5, 106, 122, 127 and 123 each set a stream-type override; for tag 5 only
                // four identifiers do, and any other leaves the value unchanged.
                if (descriptorTag == 5) {
                    long formatIdentifier = sectionParserInput.readUnsignedInt();
                    if (formatIdentifier == 1094921523L) baseStreamType = 129;
                    else if (formatIdentifier == 1161904947L) baseStreamType = 135;
                    else if (formatIdentifier == 1094921524L) baseStreamType = 172;
                    else if (formatIdentifier == 1212503619L) baseStreamType = 36;
                } else if (descriptorTag == 106) {
                    baseStreamType = 129;
                } else if (descriptorTag == 122) {
                    baseStreamType = 135;
                } else if (descriptorTag == 127) {
                    int extendedTag = sectionParserInput.readUnsignedByte();
                    if (extendedTag == 21) baseStreamType = 172;
                    else if (extendedTag == 14) baseStreamType = 136;
                    else if (extendedTag == 33) baseStreamType = 139;
                } else if (descriptorTag == 123) {
                    baseStreamType = 138;
                } else if (descriptorTag == 10) {
                    // Reads a three-character code, trimmed, then one unsigned byte stored as
                    // channelCount.
                    formatId = sectionParserInput.readString(3, java.nio.charset.StandardCharsets.UTF_8).trim();
                    channelCount = sectionParserInput.readUnsignedByte();
                } else if (descriptorTag == 89) {
                    // Collects 8-byte records, each a three-character trimmed code, one skipped
                    // byte and four stream-id bytes, until the descriptor ends.
                    streamDescription = new ArrayList<>();
                    while (sectionParserInput.getPosition() < nextPos) {
                        String lang = sectionParserInput.readString(3, java.nio.charset.StandardCharsets.UTF_8).trim();
                        sectionParserInput.readUnsignedByte();
                        byte[] streamId = new byte[4];
                        sectionParserInput.readBytes(streamId, 0, 4);
                        streamDescription.add(new TsEntry(lang, streamId));
                    }
                    baseStreamType = 89;
                } else if (descriptorTag == 111) {
                    baseStreamType = 257;
                }

                // Always moves to the descriptor's end, whether or not its body was read, so
                // unread or partly read bodies are skipped.
                sectionParserInput.skipBytes(nextPos - sectionParserInput.getPosition());
            }

            sectionParserInput.setPosition(endPos);

            // The format keeps a copy of the raw descriptor bytes alongside the parsed fields.
            Base format = new Base(
                    baseStreamType, formatId, channelCount,
                    streamDescription,
                    Arrays.copyOfRange(sectionParserInput.getData(), startPos, endPos)
            );

            // For stream types 5 and 6 the type taken from the descriptors replaces the one in the
            // entry header, and it is -1 if no descriptor set one.
            if (streamType == 6 || streamType == 5) {
                streamType = baseStreamType;
            }

            sectionLength -= esInfoLength + 5;

            // Keys that were already registered are skipped, so a reader is created only the first
            // time a key is seen.
            int trackPid = mode == 2 ? streamType : elementaryPid;
            if (!streamPids.get(trackPid)) {
                TsPayloadReader payloadReader = (mode == 2 && streamType == 21)
                        ? state.metadataReader
                        : payloadReaderFactory.create(streamType, format);

                // In mode 2 a stream is kept only if its PID is below the one already stored for
                // the type; 8192 is the default, and no 13-bit PID reaches it, so the first stream
                // of a type always wins.
                if (mode != 2 || elementaryPid < pidToProgramPid.get(trackPid, 8192)) {
                    pidToProgramPid.put(trackPid, elementaryPid);
                    sparseArray2.put(trackPid, payloadReader);
                }
            }
        }

        int trackPidCount = pidToProgramPid.size();
        for (int i = 0; i < trackPidCount; i++) {
            int trackPid = pidToProgramPid.keyAt(i);
            int programPid = pidToProgramPid.valueAt(i);
            // Registers each kept key and PID in the shared sets so later sections skip them.
            streamPids.put(trackPid, true);
            state.trackPids.put(programPid, true);
            TsPayloadReader payloadReader = sparseArray2.valueAt(i);
            if (payloadReader != null) {
                // The shared metadata reader was initialised when it was created, so it is not
                // initialised again.
                if (payloadReader != state.metadataReader) {
                    payloadReader.init(
                            timestampAdjusterHandle,
                            state.output,
                            new TsPayloadReader.TrackIdGenerator(programNumber, trackPid, 8192)
                    );
                }
                // A stream type with no reader from the factory is marked as seen but gets no
                // entry here.
                pidToPayload.put(programPid, payloadReader);
            }
        }

        if (mode != 2) {
            // Removes the reader registered under this section's own PID (flags). Mode 1 ends
            // tracks at once; otherwise tracks end when the remaining program count drops to 0,
            // for example from 2 to 1 to 0 after two sections.
            pidToPayload.remove(this.flags);
            state.remainingPmts = mode == 1 ? 0 : state.remainingPmts - 1;
            if (state.remainingPmts == 0) {
                state.output.endTracks();
                state.tracksEnded = true;
            }
        } else if (!state.tracksEnded) {
            state.output.endTracks();
            state.remainingPmts = 0;
            state.tracksEnded = true;
        }
    }

    /**
     * Compiles one shader of the given type and attaches it. Deleting right after attaching only
     * marks the shader for deletion, and GL frees it when it is detached or the program is
     * deleted.
     */
    public static void compileShader(int program, int shaderType, String source) throws GlUtil.GlException {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] statusArray = new int[]{0};
        // GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, statusArray, 0);
        boolean didCompile = statusArray[0] == 1;
        // The exception message is the info log, a fixed separator and the full source text.
        GlUtil.checkGlException(didCompile, GLES20.glGetShaderInfoLog(shader) + Hed77d8aa._se_v1("").intern() + source);
        GLES20.glAttachShader(program, shader);
        GLES20.glDeleteShader(shader);
        GlUtil.checkGlError();
    }

    /**
     * Looks up the named attribute in the program stored in flags and enables its array; any error
     * from these calls is reported by checkGlError before the location is returned.
     */
    public int bindAttribute(String name) throws GlUtil.GlException {
        int location = GLES20.glGetAttribLocation(flags, name);
        GLES20.glEnableVertexAttribArray(location);
        GlUtil.checkGlError();
        return location;
    }

    /**
     * Applies a style object to the Activity window. Each value is used only when non-null and
     * only on API levels that support it, and the style is kept in state so applySystemUi can
     * apply it again.
     */
    public void applyWindowStyle(z3 style) {
        Activity activity = (Activity) this.context;
        Window window = activity.getWindow();
        window.getDecorView();

        int apiLevel = Build.VERSION.SDK_INT;

        final x5_2 controller;
        // Picks one of four controllers by API level (35, 30, 26 or older); all later brightness
        // changes go through it.
        if (apiLevel >= 35) {
            controller = new ResultSink2(window);
        } else if (apiLevel >= 30) {
            controller = new InsetsController30(window);
        } else if (apiLevel >= 26) {
            controller = new InsetsController26(window);
        } else {
            controller = new LegacyInsetsController(window);
        }

        // Below API 30 the window must draw the bar backgrounds and drop translucency, otherwise
        // the bar colours set below are not applied.
        if (apiLevel < 30) {
            // Draw the system bar backgrounds
            //noinspection deprecation
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Clear the translucent status and navigation flags
            //noinspection deprecation
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        PlatformChannel.Brightness statusBarIconBrightness = (PlatformChannel.Brightness) style.c;
        if (statusBarIconBrightness != null) {
            // Field c is read as a Brightness: DARK passes true and LIGHT passes false to the
            // controller's b method.
            switch (statusBarIconBrightness) {
                case DARK:
                    controller.b(true);
                    break;
                case LIGHT:
                    controller.b(false);
                    break;
            }
        }

        Integer statusBarColor = (Integer) style.b;
        if (statusBarColor != null) {
            //noinspection deprecation
            window.setStatusBarColor(statusBarColor);
        }

        Boolean statusBarContrastEnforced = (Boolean) style.d;
        if (statusBarContrastEnforced != null && apiLevel >= 29) {
            window.setStatusBarContrastEnforced(statusBarContrastEnforced);
        }

        // Navigation bar brightness and colour are only applied from API 26 on; before that they
        // are ignored.
        if (apiLevel >= 26) {
            PlatformChannel.Brightness systemNavigationBarIconBrightness = (PlatformChannel.Brightness) style.x;
            if (systemNavigationBarIconBrightness != null) {
                switch (systemNavigationBarIconBrightness) {
                    case DARK:
                        controller.a(true);
                        break;
                    case LIGHT:
                        controller.a(false);
                        break;
                }
            }

            Integer systemNavigationBarColor = (Integer) style.e_2;
            if (systemNavigationBarColor != null) {
                //noinspection deprecation
                window.setNavigationBarColor(systemNavigationBarColor);
            }
        }

        // The divider colour needs API 28, and both contrast settings need API 29.
        Integer systemNavigationBarDividerColor = (Integer) style.y;
        if (systemNavigationBarDividerColor != null && apiLevel >= 28) {
            window.setNavigationBarDividerColor(systemNavigationBarDividerColor);
        }

        Boolean systemNavigationBarContrastEnforced = (Boolean) style.A;
        if (systemNavigationBarContrastEnforced != null && apiLevel >= 29) {
            window.setNavigationBarContrastEnforced(systemNavigationBarContrastEnforced);
        }

        // Saved last, so a failure above leaves the previous style in place.
        this.state = style;
    }

    /**
     * Restores the stored system UI visibility flags and reapplies the last window style, if any.
     */
    public void applySystemUi() {
        // Needs the Activity constructor; flags is 1280 unless changed since.
        Window window = ((Activity) context).getWindow();
        window.getDecorView().setSystemUiVisibility(flags);

        z3 s = (z3) state;
        if (s != null) {
            applyWindowStyle(s);
        }
    }

    @Override
    public Object get() {
        // Supplies encoder settings built from the stored name, value, Timebase and FormatSpec; it
        // is valid only on an instance made by the five-argument constructor.
        Range<Integer> range = ((SourceHolder) this.builder).range;
        r6_2.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
        FormatSpec source = (FormatSpec) this.source;
        // Passes 156000, the channel count, 2, the sample rate, 48000 and the holder's range to
        // the helper, and stores the result as the bitrate.
        int b = k7_2.scaleAndClampBitrate(156000, source.channelCount, 2, source.sampleRate, 48000, range);

        z3 t3Var = new z3(18, false);
        t3Var.c = -1;

        t3Var.b = (String) this.context;
        t3Var.c = this.flags;
        Timebase extractorsFactory = (Timebase) this.state;
        // A null Timebase throws NullPointerException before anything is built.
        if (extractorsFactory == null) {
            throw new NullPointerException(Hed77d8aa._se_v1("").intern());
        }
        t3Var.d = extractorsFactory;
        t3Var.A = source.channelCount;
        t3Var.x = source.sourceFormat;
        t3Var.y = source.sampleRate;
        t3Var.e_2 = b;

        return t3Var.d();
    }

    /**
     * Converts one NotificationAction into a platform Action and adds it to the builder, so it
     * needs the NotificationParams constructor to have run. Remote inputs, extras and
     * version-gated flags are applied to the action builder before build().
     */
    public void addAction2(NotificationAction notificationAction) {
        IconCompat iconCompat = notificationAction.getIcon();
        boolean allowGeneratedReplies = notificationAction.allowGeneratedReplies;
        Bundle actionExtras = notificationAction.extras;

        // The icon is converted with no Context, and a missing icon gives a null Icon.
        Icon icon = iconCompat != null ? iconCompat.toIcon(null) : null;

        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                icon,
                notificationAction.title,
                notificationAction.actionIntent
        );

        RemoteInputData[] remoteInputDataArray = notificationAction.remoteInputs;
        if (remoteInputDataArray != null) {
            RemoteInput[] remoteInputs = new RemoteInput[remoteInputDataArray.length];

            for (int i = 0; i < remoteInputDataArray.length; i++) {
                RemoteInputData inputData = remoteInputDataArray[i];
                inputData.getClass();

                // Every remote input uses the same fixed result key; label, choices, free-form
                // setting and extras come from the input data.
                RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder(Hed77d8aa._se_v1("").intern())
                        .setLabel(inputData.label)
                        .setChoices(inputData.choices)
                        .setAllowFreeFormInput(inputData.allowFreeFormInput)
                        .addExtras(inputData.extras);

                // Allowed data types are only registered on Oreo and later; older versions drop
                // them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    for (String str : (HashSet<String>) inputData.allowedDataTypes) {
                        NotificationApi26.addSemantic(remoteInputBuilder, str);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NotificationApi29.setAllowFreeForm(remoteInputBuilder);
                }

                remoteInputs[i] = remoteInputBuilder.build();
            }

            for (RemoteInput remoteInput : remoteInputs) {
                actionBuilder.addRemoteInput(remoteInput);
            }
        }

        Bundle extrasCopy;
        // Copies the action's extras so the keys written below do not change the
        // NotificationAction's own Bundle.
        if (actionExtras != null) {
            extrasCopy = new Bundle(actionExtras);
        } else {
            extrasCopy = new Bundle();
        }

        extrasCopy.putBoolean(Hed77d8aa._se_v1("").intern(), allowGeneratedReplies);

        int sdkInt = Build.VERSION.SDK_INT;
        // The generated-replies flag goes both into the extras copy above and onto the action
        // builder.
        actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);

        extrasCopy.putInt(Hed77d8aa._se_v1("").intern(), 0);

        if (sdkInt >= 28) {
            androidx.core.widget.i_2.r(actionBuilder);
        }

        if (sdkInt >= 29) {
            NotificationApi29.setSemanticAction(actionBuilder, notificationAction.contextual);
        }

        // API 31 and later passes the action builder to DeviceApiHelper before the extras are
        // attached.
        if (sdkInt >= 31) {
            DeviceApiHelper.disableAuthenticationRequired(actionBuilder);
        }

        extrasCopy.putBoolean(Hed77d8aa._se_v1("").intern(), notificationAction.showsUserInterface);
        // Extras are added last, after every flag they carry has been written.
        actionBuilder.addExtras(extrasCopy);

        ((Notification.Builder) this.builder).addAction(actionBuilder.build());
    }
}
