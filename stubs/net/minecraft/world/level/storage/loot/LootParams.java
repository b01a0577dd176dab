// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }

    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) { this.level = level; }

        /**
         * The parameter is dropped here, and create checks nothing, while Minecraft stores
         * parameters and rejects a set that lacks required ones.
         */
        public <T> Builder withParameter(LootContextParam<T> param, T value) { return this; }

        public LootParams create(LootContextParamSet paramSet) { return new LootParams(level); }
    }
}
