package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry: holds the value shown on the screen until it is saved. */
public class AbstractConfigListEntry<T> {
    public final class_2561 name;
    private final UnaryOperator<T> bounds;
    private final Consumer<T> saveConsumer;
    private final Function<T, Optional<class_2561>> errorSupplier;
    private T value;

    public AbstractConfigListEntry(class_2561 name, T value, UnaryOperator<T> bounds, Consumer<T> saveConsumer,
                                   Function<T, Optional<class_2561>> errorSupplier) {
        this.name = name;
        this.value = value;
        this.bounds = bounds;
        this.saveConsumer = saveConsumer;
        this.errorSupplier = errorSupplier;
    }

    public T getValue() {
        return value;
    }

    /** What the player types or slides; a slider keeps it within its bounds. */
    public void setValue(T value) {
        this.value = bounds.apply(value);
    }

    public Optional<class_2561> getError() {
        return errorSupplier.apply(value);
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
