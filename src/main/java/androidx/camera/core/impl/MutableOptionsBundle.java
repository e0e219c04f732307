package androidx.camera.core.impl;

/** Options that can be added; a value set with a stricter priority is kept against a looser one. */
public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void removeOption(g_2 option) {
        values.remove(option);
        priorities.remove(option);
    }

    public void insertOption(g_2 option, Object value) {
        insertOption(option, Config.OptionPriority.OPTIONAL, value);
    }

    public void insertOption(g_2 option, Config.OptionPriority priority, Object value) {
        Config.OptionPriority existing = priorities.get(option);
        if (existing != null && priority != Config.OptionPriority.ALWAYS_OVERRIDE && existing.ordinal() < priority.ordinal()) {
            return;
        }
        values.put(option, value);
        priorities.put(option, priority);
    }
}
