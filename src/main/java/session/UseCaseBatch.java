package session;

import androidx.camera.core.e;

import java.util.List;

/** The use cases of one bind call. */
public final class UseCaseBatch {
    public final List<e> useCases;

    public UseCaseBatch(List<e> useCases) {
        this.useCases = useCases;
    }
}
