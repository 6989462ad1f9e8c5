// Stand-in for GeckoLib 4 (not the real library): a sequence of named animations to play.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public record Stage(String animationName, boolean loop) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { stages.add(new Stage(animationName, false)); return this; }
    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName, true)); return this; }

    @Override public String toString() { return String.join(">", stages.stream().map(Stage::animationName).toList()); }
}
