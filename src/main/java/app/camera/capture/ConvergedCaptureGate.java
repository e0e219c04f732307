/*
 * Gates camera frames on capture metadata: a frame goes on to the Base submit path only when
 * autofocus is locked or passively focused and both auto-exposure and auto-white-balance have
 * converged. Every other frame is closed here. Frames must enter through process, because the
 * inherited submit entry is overridden to throw.
 */
package app.camera.capture;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;

import app.session.ConfigProvider;

import actions.ActionHolder;

import pipeline.Base;

import imaging.CaptureResult3;
import imaging.ImageFrame;

public final class ConvergedCaptureGate extends Base {
  public ConvergedCaptureGate(int size, ActionHolder holder) {
    super(size, holder);
  }

  // Always fails; frames enter through process(ImageFrame).
  @Override
  public final void submit(Object input) {
    // throw null raises a NullPointerException at this point.
    throw null;
  }

  // Passes the frame on once focus, exposure and white balance have settled; otherwise closes it.
  public final void process(ImageFrame imageFrame) {
    try {
      CaptureResult3 captureResult = imageFrame.getInfo();
      // Metadata stays null unless the frame info is a ConfigProvider, and a null value sends the
      // frame down the closing branch.
      CameraCaptureResult metadata = null;
      if (captureResult instanceof ConfigProvider) {
        metadata = ((ConfigProvider) captureResult).captureResult;
      }
      if (metadata == null
          || (metadata.getAfState() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED
              && metadata.getAfState() != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED)
          || metadata.getAeState() != CameraCaptureMetaData.AeState.CONVERGED
          || metadata.getAwbState() != CameraCaptureMetaData.AwbState.CONVERGED) {
        // Not ready to submit, close the frame.
        ((ActionHolder) holder).getClass();
        // A rejected frame goes no further, so it is closed here.
        imageFrame.close();
      } else {
        // The call must go to super because this class's own submit throws.
        super.submit(imageFrame);
      }
    } catch (Throwable thrown) {
      // Rethrows the original throwable as is, so checked exceptions escape without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The unchecked cast lets a checked throwable pass as T. The method never returns, and its
   * RuntimeException return type only lets call sites write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
