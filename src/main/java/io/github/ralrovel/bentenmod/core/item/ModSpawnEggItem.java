package io.github.ralrovel.bentenmod.core.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

/**
 * A spawn egg for a mod mob. Items register before entity types, so the egg keeps a supplier
 * and looks the type up when used.
 */
public class ModSpawnEggItem extends SpawnEggItem {
    private static final List<ModSpawnEggItem> MOD_EGGS = new ArrayList<>();

    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ModSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
            int highlightColor, Properties properties) {
        super(null, backgroundColor, highlightColor, properties);
        this.type = type;
        MOD_EGGS.add(this);
    }

    /**
     * Every egg made so far, in creation order, read-only.
     */
    public static List<ModSpawnEggItem> modEggs() {
        return Collections.unmodifiableList(MOD_EGGS);
    }

    @Override
    protected EntityType<?> getDefaultType() {
        return type.get();
    }
}
