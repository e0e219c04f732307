/*
 * Abstract type that is both a ServiceConnection and c_2; it adds no members.
 */
package api.manager;

import android.content.ServiceConnection;

public abstract class GmsConnectionHelper implements com.google.android.gms.common.api.c_2, ServiceConnection {
}
