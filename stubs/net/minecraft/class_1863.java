// Stand-in for Minecraft's RecipeManager: the recipes the host adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_1863 {
    /**
     * Only added recipes; the game loads data-pack recipes.
     */
    private final List<class_1860> recipes = new ArrayList<>();

    public void add(class_1860 recipe) { recipes.add(recipe); }

    public Optional<class_1860> method_8132(class_3956 type, class_1263 inventory, class_1937 world) {
        return recipes.stream().filter(recipe -> recipe.getType() == type && recipe.matches(inventory, world)).findFirst();
    }
}
