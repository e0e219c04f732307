package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A fixed set of options with their values and priorities. */
public class OptionsBundle implements q0_2 {
    final Map<g_2, Object> values = new LinkedHashMap<>();
    final Map<g_2, Config.OptionPriority> priorities = new LinkedHashMap<>();

    OptionsBundle() {
    }

    public static OptionsBundle from(q0_2 config) {
        OptionsBundle bundle = new OptionsBundle();
        if (config instanceof OptionsBundle) {
            bundle.values.putAll(((OptionsBundle) config).values);
            bundle.priorities.putAll(((OptionsBundle) config).priorities);
        } else {
            for (Object option : config.e()) {
                bundle.values.put((g_2) option, config.d((g_2) option));
                bundle.priorities.put((g_2) option, Config.OptionPriority.OPTIONAL);
            }
        }
        return bundle;
    }

    @Override
    public Set e() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object d(g_2 option) {
        if (!values.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option);
        return values.get(option);
    }

    @Override
    public Object h(g_2 option, Object valueIfMissing) {
        return values.containsKey(option) ? values.get(option) : valueIfMissing;
    }
}
