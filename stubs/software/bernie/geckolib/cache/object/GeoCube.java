// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.cache.object;

public record GeoCube(GeoQuad[] quads) {
}
