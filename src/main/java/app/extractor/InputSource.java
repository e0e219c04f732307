package app.extractor;

/** Input read by an extractor. */
public interface InputSource {
}
