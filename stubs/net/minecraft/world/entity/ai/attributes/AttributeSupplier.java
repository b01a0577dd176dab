// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }
    public static Builder builder() { return new Builder(); }

    /**
     * The game's class has no such method; this one builds fresh instances on each call, in no
     * fixed order, since Map.copyOf keeps none.
     */
    public List<AttributeInstance> instances() {
        return values.entrySet().stream().map(e -> new AttributeInstance(e.getKey(), e.getValue())).toList();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute) { return add(attribute, attribute.getDefaultValue()); }

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
