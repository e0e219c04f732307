package loader;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

/** Builds the fetcher of a content URI. */
public interface UriDataFactory {
    DataFetcher<?> buildUriFetcher(Uri uri);
}
