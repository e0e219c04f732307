package serialization;

import app.keyset.TemplateProto;

/** Key parameters in their proto form: a key template. */
public final class ParametersSerialization {
    public final TemplateProto template;

    private ParametersSerialization(TemplateProto template) {
        this.template = template;
    }

    public static ParametersSerialization create(TemplateProto template) {
        return new ParametersSerialization(template);
    }
}
