package configs;

// A config that hands out the options it holds.
public interface ConfigProvider {
}
