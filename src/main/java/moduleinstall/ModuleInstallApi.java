package moduleinstall;

// The module install API a request is made through.
public interface ModuleInstallApi {
}
