// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * The slim flag is ignored.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }
}
