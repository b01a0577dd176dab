// Stand-in for Forge 47, not the library.
package net.minecraftforge.fml.loading;

public class FMLLoader {
    public static boolean isProduction() {
        return false;
    }
}
