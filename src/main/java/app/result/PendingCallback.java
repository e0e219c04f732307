/*
 * Launches an activity result request through the a_2 registry under a stored key and contract,
 * and can hand that key back to the registry. Both branches of launch run the same steps. They
 * look up the key's request code in the map registry.b and throw IllegalStateException when it is
 * absent. They then record the key in registry.d and call registry.b with the code, contract and
 * input.
 */
package app.result;

import apkmanager.stringen.v1.StringDecoder;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PendingCallback extends ReferenceCounter {

    /**
     * mode only picks a switch branch; 0 and every other value run identical steps.
     */
    public final int mode;
    public final androidx.activity.result.a_2 registry;
    public final String key;
    public final ActivityResultContract contract;

    public PendingCallback(androidx.activity.result.a_2 registry, String key, ActivityResultContract contract, int mode) {
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        switch (mode) {
            case 0: {
                androidx.activity.result.a_2 registry = this.registry;
                ArrayList pendingKeys = registry.d;
                LinkedHashMap keyToRequestCode = registry.b;
                String key = this.key;
                Object requestCodeObj = keyToRequestCode.get(key);
                ActivityResultContract contract = this.contract;
                // A missing entry stops the launch with an IllegalStateException whose message
                // embeds the contract and the input.
                if (requestCodeObj == null) {
                    String message = new StringBuilder(StringDecoder._se_v1("").intern()).append(contract)
                            .append(StringDecoder._se_v1("").intern()).append(input)
                            .append(StringDecoder._se_v1("").intern()).toString();
                    throw new IllegalStateException(message.toString());
                }
                // The stored value is read through Number, so any numeric box works; a non-Number
                // value throws ClassCastException.
                int requestCode = ((Number) requestCodeObj).intValue();
                // The key is added before the call and removed in the catch. A throwing call
                // therefore leaves registry.d without this entry, removing its first occurrence,
                // and the same exception propagates.
                pendingKeys.add(key);
                try {
                    registry.b(requestCode, contract, input);
                    return;
                } catch (Exception e) {
                    pendingKeys.remove(key);
                    throw e;
                }
            }

            default: {
                androidx.activity.result.a_2 registry2 = this.registry;
                ArrayList pendingKeys2 = registry2.d;
                LinkedHashMap keyToRequestCode2 = registry2.b;
                String key2 = this.key;
                Object requestCodeObj2 = keyToRequestCode2.get(key2);
                ActivityResultContract contract2 = this.contract;
                if (requestCodeObj2 == null) {
                    String message = new StringBuilder(StringDecoder._se_v1("").intern()).append(contract2)
                            .append(StringDecoder._se_v1("").intern()).append(input)
                            .append(StringDecoder._se_v1("").intern()).toString();
                    throw new IllegalStateException(message.toString());
                }
                int requestCode = ((Number) requestCodeObj2).intValue();
                pendingKeys2.add(key2);
                try {
                    registry2.b(requestCode, contract2, input);
                    return;
                } catch (Exception e) {
                    pendingKeys2.remove(key2);
                    throw e;
                }
            }
        }
    }

    /**
     * The same registry.f(key) call is made by ResultLauncherObserver on ON_DESTROY.
     */
    public void unregister() {
        this.registry.f(this.key);
    }
}
