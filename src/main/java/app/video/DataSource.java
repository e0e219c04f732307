package app.video;

// A media source that can be set on both a MediaExtractor and a MediaMetadataRetriever.
public interface DataSource extends source.DataSource, app.meta.MetaProvider {
}
