package config;

// What a DelegateLoader hands its work to.
public interface LoaderDelegate {
}
