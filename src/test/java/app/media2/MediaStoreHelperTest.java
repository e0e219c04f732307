package app.media2;

import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {
    @Test
    public void onAndroid15BothExtraColumnsAreListedAndFilesComeFromTheHiddenVolume() {
        assertEquals(15, MediaStoreHelper.storagePaths.size()); // 13, plus the Q and R columns
        assertEquals(15, MediaStoreHelper.storagePathsAlt.size());
        assertEquals(2, MediaStoreHelper.queryColumns.length);
        assertEquals(MediaStore.Files.getContentUri(""), MediaStoreHelper.getFilesContentUri());
    }
}
