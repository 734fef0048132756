/*
 * Item, count, damage and enchantments sit in plain fields; the empty stack holds a null item
 * rather than air, so reading its item gives null.
 */
package net.minecraft;

/** Stand-in for Minecraft's ItemStack: item, count, damage and enchantments; not the game. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final class_2499 enchantments = new class_2499();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_2561 method_7964() {
        return new class_2588(item.method_7876());
    }

    public int method_7947() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_7946() {
        return item.field_8013 > 1 && !method_7963();
    }

    public boolean method_7963() {
        return item.field_8012 > 0;
    }

    public int method_7936() {
        return item.field_8012;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }

    public boolean method_19267() {
        return item != null && item.method_19264() != null;
    }

    public class_2499 method_7921() {
        return enchantments;
    }

    public void method_7978(class_1887 enchantment, int level) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_2378.field_11160.method_10221(enchantment)));
        nbt.method_10569("lvl", level);
        enchantments.add(nbt);
    }
}
