package app.features;

import app.image.ImageInput;

import com.google.mlkit.common.MlKitException;

import java.util.List;

// A detector run on scanner images.
public abstract class ImageDetector extends resources.ResourceOwner {
    public abstract List detect(ImageInput image) throws MlKitException;
}
