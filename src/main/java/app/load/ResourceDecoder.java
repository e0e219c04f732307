package app.load;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;

// A Glide resource encoder that writes a resource's data to a file.
public interface ResourceDecoder extends ResourceEncoder<Object> {
    boolean writeBufferToFile(Object resource, File file, Options options);

    @Override
    default boolean encode(Resource<Object> data, File file, Options options) {
        return writeBufferToFile(data, file, options);
    }
}
