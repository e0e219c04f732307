package app.result;

import holder.ContractOptions;
import holder.ContractType;

public final class LaunchState {
    public ContractType contract;
    public int requestCode;
    public ContractOptions options;
}
