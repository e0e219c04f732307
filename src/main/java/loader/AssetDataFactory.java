package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

/** Builds the fetcher of an asset path. */
public interface AssetDataFactory {
    DataFetcher<?> buildAssetFetcher(AssetManager assets, String assetPath);
}
