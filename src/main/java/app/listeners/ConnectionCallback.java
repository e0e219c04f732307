package app.listeners;

import app.connection.ReferenceCounter;

import com.google.android.gms.common.ConnectionResult;

import futures.TaskRunnable;

/** A client's connection progress: the manager, client and key it reports for, the service and scopes once signed in. */
public final class ConnectionCallback implements ReferenceCounter {
    public Object manager;
    public Object client;
    public Object key;
    public Object service;
    public Object scopes;
    public boolean resolved;

    /** Hands the binding result to the manager's thread. */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((api.manager.ApiConnectionManager) manager).handler.post(new TaskRunnable(result, 14, this));
    }
}
