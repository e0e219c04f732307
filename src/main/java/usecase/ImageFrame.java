package usecase;

/** One camera frame handed to an analyzer. */
public class ImageFrame {
}
