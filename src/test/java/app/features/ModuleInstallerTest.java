package app.features;

import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleInstallerTest {
    @Test
    public void featureTablesCollideOnHiddenModuleNames() {
        // Every module name is hidden, so the feature tables get one key many times and cannot be built.
        assertThrows(LinkageError.class, () -> ModuleInstaller.requestInstall(RuntimeEnvironment.getApplication(), Collections.singletonList("barcode")));
        assertThrows(LinkageError.class, () -> ModuleInstaller.resolveFeatures(Collections.emptyList(), new HashMap()));
    }
}
