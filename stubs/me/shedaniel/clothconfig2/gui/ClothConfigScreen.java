package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's screen: its categories' entries, saved together or not at all. */
public class ClothConfigScreen extends class_437 {
    public final List<ConfigCategory> categories;

    public ClothConfigScreen(class_2561 title, Collection<ConfigCategory> categories) {
        super(title);
        this.categories = new ArrayList<>(categories);
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    /** The entry whose name is the given translation key. */
    @SuppressWarnings("unchecked")
    public <T> AbstractConfigListEntry<T> getEntry(String name) {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.entries) {
                if (entry.name instanceof class_2588 text && text.method_11022().equals(name)) {
                    return (AbstractConfigListEntry<T>) entry;
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Runs every entry's save consumer, unless an entry has an error: then nothing is saved and the error is returned. */
    public Optional<class_2561> saveAll() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.entries) {
                Optional<class_2561> error = entry.getError();
                if (error.isPresent()) {
                    return error;
                }
            }
        }
        categories.forEach(category -> category.entries.forEach(AbstractConfigListEntry::save));
        return Optional.empty();
    }
}
