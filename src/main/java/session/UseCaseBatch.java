package session;

import androidx.camera.core.UseCase;

import java.util.List;

/** The use cases of one bind call. */
public final class UseCaseBatch {
    public final List<UseCase> useCases;

    public UseCaseBatch(List<UseCase> useCases) {
        this.useCases = useCases;
    }
}
