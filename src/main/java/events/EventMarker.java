package events;

/** Tags DispatchTask's entry constructor (kind 16). */
public final class EventMarker {
}
