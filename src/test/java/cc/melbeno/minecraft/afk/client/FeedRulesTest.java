/*
 * Checks when and what Feed eats, using hungry players built in a fresh host: the food threshold,
 * food choice, a meal ended by dropping the food, offhand food, and a meal stopped before it
 * starts.
 */
package cc.melbeno.minecraft.afk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4174;

import org.junit.jupiter.api.Test;

class FeedRulesTest {
    /**
     * Fills slots from 0 in order; the food level is sent as a packet that only arrives on the
     * next tick, so two ticks give Feed time to react.
     */
    private static Game hungry(int food, class_1799... hotbar) throws Exception {
        Game game = Fresh.start();
        AfkClient.getFeed().getConfig().setEnabled(true);
        for (int slot = 0; slot < hotbar.length; ++slot) {
            game.player.method_31548().method_5447(slot, hotbar[slot]);
        }
        game.setFoodLevel(food);
        game.ticks(2);
        return game;
    }

    /**
     * Four of an item whose class_4174 carries the given effect list; only whether that list is
     * empty matters here.
     */
    private static class_1799 food(List<?> effects) {
        return new class_1799(new class_1792("item.minecraft.cookie", 64, 0, new class_4174(2, effects)), 4);
    }

    @Test
    void eatsOnlyBelowTheThreshold() throws Exception {
        // Level 18 is left alone and 17 starts a meal, so Feed eats only below 18.
        assertFalse(Fresh.afk(hungry(18, food(List.of()))).isPlayerBusy());
        Game hungry = hungry(17, food(List.of()));
        assertTrue(Fresh.afk(hungry).isPlayerBusy());
        assertTrue(hungry.player.method_6115());
    }

    @Test
    void skipsFoodWithEffectsAndNeedsSomeFood() throws Exception {
        Game game = hungry(5);
        assertFalse(Fresh.afk(game).isPlayerBusy());
        // The food in slot 0 has an effect, so slot 1 is selected and eaten.
        game = hungry(5, food(List.of("poison")), food(List.of()));
        assertEquals(1, game.player.method_31548().field_7545);
        assertTrue(game.player.method_6115());
    }

    @Test
    void aDropThatEmptiesTheSelectedSlotEndsTheMeal() throws Exception {
        Game game = Fresh.start();
        class_1661 inventory = game.player.method_31548();
        inventory.method_5447(30, food(List.of()));
        inventory.field_7545 = 4;
        AfkClient.getFeed().getConfig().setEnabled(true);
        game.setFoodLevel(3);
        game.ticks(2);
        // Dropping one of the four leaves food in the slot and the meal going; dropping the stack
        // empties it and ends the meal.
        game.player.method_7290(false);
        assertTrue(Fresh.afk(game).isPlayerBusy());
        game.player.method_7290(true);
        assertFalse(Fresh.afk(game).isPlayerBusy());
        // The selection stays at 4 and slot 30 stays empty: nothing is moved back.
        assertEquals(4, inventory.field_7545);
        assertTrue(inventory.method_5438(4).method_7960() && inventory.method_5438(30).method_7960());
    }

    @Test
    void takesFoodFromTheOffhand() throws Exception {
        Game game = Fresh.start();
        game.player.method_31548().method_5447(40, food(List.of()));
        AfkClient.getFeed().getConfig().setEnabled(true);
        game.setFoodLevel(3);
        game.ticks(2);
        assertTrue(game.player.method_6115());
    }

    @Test
    void aMealStoppedBeforeItsUseReleasesBusy() throws Exception {
        for (boolean disable : new boolean[]{true, false}) {
            Game game = Fresh.start();
            class_1661 inventory = game.player.method_31548();
            inventory.method_5447(30, food(List.of()));
            game.setFoodLevel(3);
            game.tick();
            // The level packet arrived while Feed was off; it is then either turned off again or
            // slot 0 is emptied, both before a tick lets the meal begin.
            AfkClient.getFeed().getConfig().setEnabled(true);
            if (disable) {
                AfkClient.getFeed().getConfig().setEnabled(false);
            } else {
                inventory.method_5447(0, class_1799.field_8037);
            }
            game.ticks(2);
            assertFalse(Fresh.afk(game).isPlayerBusy(), "disabled: " + disable);
            assertFalse(game.player.method_6115());
        }
    }
}
