package dev.steenbakker.mobile_scanner;

// Posted task: hands its value to its owner (a Runnable, or a Consumer of the value).
public class j_2 implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object value;

    public j_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (owner instanceof java.util.function.Consumer) ((java.util.function.Consumer<Object>) owner).accept(value);
    }
}
