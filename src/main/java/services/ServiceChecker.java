package services;

// Checks whether a device service (e.g. location) is enabled.
public final class ServiceChecker {
}
