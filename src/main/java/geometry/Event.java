package geometry;

// A sink that receives a local audio track's data.
public interface Event {
}
