// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        animationList.add(new Stage(animationName));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        // The loop type is dropped, so a looping stage is kept like a play-once one.
        return thenPlay(animationName);
    }

    public List<Stage> getAnimationStages() {
        return animationList;
    }

    public record Stage(String animationName) {
    }
}
