// Stand-in for Minecraft 1.21.1 (not the real game): which criteria of an advancement are done.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> remaining;
    public AdvancementProgress(List<String> criteria) { remaining = new LinkedHashSet<>(criteria); }
    public boolean grant(String criterion) { return remaining.remove(criterion); }
    public boolean isDone() { return remaining.isEmpty(); }
    public Iterable<String> getRemainingCriteria() { return new ArrayList<>(remaining); }
}
