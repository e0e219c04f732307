package camerax.control;

/** Value type of ControlConstants.CONFIG_ID. */
public final class OptionValue {
}
