/*
 * Checks ModuleLoader's version queries and the choices loadModule makes, run under Robolectric
 * where no Play services package is present. choosing builds a DynamicLoaderFactory that ignores
 * its arguments and returns a LoadedModule with a fixed state and fixed versions. Each test thus
 * dictates the local and remote versions that loadModule sees, then asserts whether it loads or
 * throws DynamiteModule$LoadingException.
 */
package app.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;

import app.availability.CodecCompat;
import app.connection.Preconditions;
import app.module.LoadedModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModuleLoaderTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private static DynamicLoaderFactory choosing(int state, int local, int remote) {
        return (ctx, id, versions) -> {
            LoadedModule module = new LoadedModule();
            module.loadedState = state;
            module.localVersion = local;
            module.remoteVersion = remote;
            return module;
        };
    }

    @Test
    public void withoutPlayServicesNoModuleVersionIsFound() {
        // Both the query and the class-based read report 0 when nothing is found, and loading with
        // a CodecCompat then throws instead of returning a module.
        assertEquals(0, ModuleLoader.queryModuleVersion(context, "barcode", false));
        assertEquals(0, ModuleLoader.readVersionFromClass(context, "barcode"));
        assertThrows(DynamiteModule$LoadingException.class, () -> ModuleLoader.loadModule(context, new CodecCompat(0), "barcode"));
    }

    @Test
    public void localModuleIsTheAppItself() throws Exception {
        // State -1 with local version 3 loads the local module, whose appContext is the very same
        // application context.
        assertSame(context, ModuleLoader.loadModule(context, choosing(-1, 3, 0), "barcode").appContext);
        // States 0 and 7, with the same versions, are refused.
        assertThrows(DynamiteModule$LoadingException.class, () -> ModuleLoader.loadModule(context, choosing(0, 3, 0), "barcode"));
        assertThrows(DynamiteModule$LoadingException.class, () -> ModuleLoader.loadModule(context, choosing(7, 3, 0), "barcode"));
    }

    @Test
    public void remoteModuleFallsBackToLocalOnlyWhenOneExists() {
        Bundle metaData = new Bundle();
        metaData.putInt("", app.availability.AvailabilityBase.clientVersion);
        // The app's metadata is replaced with a bundle holding AvailabilityBase.clientVersion
        // before the remote path is tried.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        Preconditions.initialized = false;
        // Static state is reset so that Preconditions and the package check run again here instead
        // of reusing results from an earlier test.
        ModuleLoader.gmsPackageVerified = null;
        // The Play services package cannot be trusted here, so the remote module is never loaded.
        assertThrows(DynamiteModule$LoadingException.class, () -> ModuleLoader.loadModule(context, choosing(1, 0, 5), "barcode"));
        // After the attempt, the verification result is stored as FALSE rather than left null.
        assertEquals(Boolean.FALSE, ModuleLoader.gmsPackageVerified);
    }
}
