// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Minecraft also has CONSUME_PARTIAL, which consumesAction counts too.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
