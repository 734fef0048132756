package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry builders: one builder for every kind of entry. */
public class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private final UnaryOperator<T> bounds;
    private Consumer<T> saveConsumer = v -> {
    };
    private Function<T, Optional<class_2561>> errorSupplier = v -> Optional.empty();

    public FieldBuilder(class_2561 name, T value, UnaryOperator<T> bounds) {
        this.name = name;
        this.value = value;
        this.bounds = bounds;
    }

    /** The stand-in screen has no reset button and shows no tooltip, so these two keep nothing. */
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    public FieldBuilder<T> setErrorSupplier(Function<T, Optional<class_2561>> errorSupplier) {
        this.errorSupplier = errorSupplier;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, bounds, saveConsumer, errorSupplier);
    }
}
