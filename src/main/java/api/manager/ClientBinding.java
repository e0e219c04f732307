/*
 * Bundles a PendingCall with its integer apiId and an apiClient into one value whose three public
 * fields are final.
 */
package api.manager;

public final class ClientBinding {
    public final PendingCall client;
    public final int apiId;
    public final com.google.android.gms.common.api.e apiClient;

    public ClientBinding(PendingCall client, int apiId, com.google.android.gms.common.api.e apiClient) {
        this.client = client;
        this.apiId = apiId;
        this.apiClient = apiClient;
    }
}
