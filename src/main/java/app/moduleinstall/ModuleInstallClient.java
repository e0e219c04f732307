package app.moduleinstall;

import moduleinstall.ModuleInstallService;

// Connected module install client: o() is its service.
public final class ModuleInstallClient {
    private final ModuleInstallService service;

    public ModuleInstallClient(ModuleInstallService service) {
        this.service = service;
    }

    public ModuleInstallService o() {
        return service;
    }
}
