/*
 * Checks the game's rules by calling FishInfo, GameCharacter and GameActionView directly, with no
 * game running. The tests cover which lures each kind takes, touch boxes, finding a lure, biting,
 * sizes and powers, and the random helpers. Chance-driven rules are tried many times, so the
 * outcome expected by each assertion no longer depends on luck.
 */
package brivirex.Nijitsuribori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/** The rules the jobs rest on: lures and fish, touch boxes, finding and biting, size and power, chance. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    /** A left-facing rainbow trout (a 300 x 400 sprite) whose mouth is at (1000, 600). */
    private static GameCharacter trout(int chara_number) {
        // A nijimasu fish character built from fixed position and movement arguments.
        GameCharacter fish = new GameCharacter("nijimasu", chara_number, GameActionView.CHARACTER_TYPE_FISH,
                RuntimeEnvironment.getApplication(), 1001, 400, -1, 0, 100);
        // A single moveCharacter() places the fish, and so its mouth, where the tests expect it.
        fish.moveCharacter();
        return fish;
    }

    @Test
    public void everyTroutTakesEveryLureButNone() {
        for (int chara = 1; chara <= 5; chara++) {
            // A FishInfo whose fourth argument runs from 1 to 5.
            FishInfo fish = new FishInfo("", "", chara, 20, 40, 6, 3, 12);
            assertFalse(fish.match_esa_type(0));
            for (int lure = 1; lure <= 4; lure++) {
                assertTrue(fish.match_esa_type(lure));
            }
        }
        // A default FishInfo takes no lure. Its success rates are 40 for lure 1, 15 for lure 3 and
        // 0 for no lure.
        assertFalse(new FishInfo().match_esa_type(1));
        assertEquals(40, new FishInfo().getSuccessRate(1));
        assertEquals(15, new FishInfo().getSuccessRate(3));
        assertEquals(0, new FishInfo().getSuccessRate(0));
    }

    @Test
    public void touchBoxesHaveStrictEdges() {
        GameCharacter box = new GameCharacter();
        box.x = 100;
        box.y = 100;
        box.width = 200;
        box.height = 100;
        // touchCharacter counts only the inside of the box, 100 to 300 across and 100 to 200 down.
        // Points on the edges miss.
        assertTrue(box.touchCharacter(101, 101));
        assertTrue(box.touchCharacter(299, 199));
        assertFalse(box.touchCharacter(100, 150));
        assertFalse(box.touchCharacter(300, 150));
        assertFalse(box.touchCharacter(150, 200));

        // touchCharacter2 takes x from 51 to 499 on the same box, which reaches 50 px further left
        // and 200 px further right. Above the box, y = 91 still counts, and y = 210 below it does
        // not.
        assertTrue(box.touchCharacter2(51, 150));
        assertFalse(box.touchCharacter2(50, 150));
        assertTrue(box.touchCharacter2(499, 150));
        assertFalse(box.touchCharacter2(500, 150));
        assertTrue(box.touchCharacter2(150, 91));
        assertFalse(box.touchCharacter2(150, 210));

        // touchCharacter3 is narrower: x must stay below 240 and y below 170 for this box.
        assertTrue(box.touchCharacter3(239, 169));
        assertFalse(box.touchCharacter3(240, 150));
        assertFalse(box.touchCharacter3(150, 170));

        // An invisible character is never touched, by any of the three tests.
        box.isVisible = false;
        assertFalse(box.touchCharacter(150, 150));
        assertFalse(box.touchCharacter2(150, 150));
        assertFalse(box.touchCharacter3(150, 150));
    }

    @Test
    public void aFishFindsALureAheadOfItsMouth() {
        GameCharacter fish = trout(1);
        // reach: searchWidth 300 + (width / 2) / rate; height: (400 / 6) / rate
        assertTrue(fish.findEsa2(1000 - 336, 600 + 15, 1));
        assertFalse(fish.findEsa2(1000 - 337, 600, 1));
        assertFalse(fish.findEsa2(1000 - 300, 600 + 16, 1));
        assertTrue(fish.findEsa2(1000 - 300, 600 - 32, 3));
        assertFalse(fish.findEsa2(1000 - 300, 600 - 33, 3));
        // A lure 1 px behind the mouth is not found.
        assertFalse(fish.findEsa2(1001, 600, 1));

        fish.move_x = 1;
        // A positive move_x turns the fish to the right. After one more move, the search runs to
        // the right of 1301.
        fish.moveCharacter();
        assertTrue(fish.findEsa2(1301 + 349, 600, 2));
        assertFalse(fish.findEsa2(1301 + 350, 600, 2));
        // Now x = 1000 lies behind the fish and is not found.
        assertFalse(fish.findEsa2(1000, 600, 2));
        fish.isVisible = false;
        assertFalse(fish.findEsa2(1301 + 10, 600, 2));
    }

    private static boolean bitesOnce(GameCharacter fish, int sx, int sy, boolean twitch) {
        // eatEsa2 bites by chance, so each position gets 200 tries. A miss then means the position
        // is outside the bite box, not just bad luck.
        for (int i = 0; i < 200; i++) {
            if (fish.eatEsa2(sx, sy, 100, 1, twitch)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFishBitesOnlyCloseToItsMouthAndByItsRate() {
        GameCharacter fish = trout(1);
        // eat box: (300 / 7) * 1.2 wide and (400 / 7) * 1.2 / 4 high; a twitch doubles both instead
        assertTrue(bitesOnce(fish, 1000 - 49, 600 + 16, false));
        assertFalse(bitesOnce(fish, 1000 - 50, 600, false));
        assertFalse(bitesOnce(fish, 1000 - 10, 600 + 17, false));
        // A twitch widens the reach: 83 px left of the mouth now bites, and 84 px does not.
        assertTrue(bitesOnce(fish, 1000 - 83, 600 - 27, true));
        assertFalse(bitesOnce(fish, 1000 - 84, 600, true));
        // A fish built with 0 as its second argument never bites, even right at its mouth.
        assertFalse(bitesOnce(trout(0), 1000 - 10, 600, false));
    }

    @Test
    public void aHookedFishGetsASizeAndPowerFromItsKind() {
        FishInfo info = new FishInfo("nijimasu", "", 1, 25, 60, 8, 3, 12);
        GameCharacter fish = new GameCharacter();
        Set<Integer> maxima = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            fish.size_power_Setting(info);
            // Sizes fall strictly between the kind's bounds of 25 and 60.
            assertTrue(fish.fish_size > 25 && fish.fish_size < 60);
            // 42 is the integer midpoint (25 + 60) / 2. Fish below it get 1 less than the kind's
            // maximum power (12) and its minimum power (3).
            boolean small = fish.fish_size < 42;
            assertEquals(small ? 11 : 12, fish.cur_max_power);
            assertEquals(small ? 2 : 3, fish.cur_min_power);
            // Power starts halfway between min and max: for a small fish, (2 + 11) / 2 = 6.
            assertEquals((fish.cur_min_power + fish.cur_max_power) / 2, fish.cur_fish_power);
            maxima.add(fish.cur_max_power);
        }
        // 400 tries are enough to see both the small and the large case.
        assertEquals(Set.of(11, 12), maxima);
        for (int i = 0; i < 20; i++) {
            // Twenty power drops are more than enough to reach the minimum, and power stops there.
            fish.fish_powerDown();
        }
        assertEquals(fish.cur_min_power, fish.cur_fish_power);

        int max_power = fish.cur_max_power;
        // With minimum and maximum power both 2, the minimum comes out as 1. The maximum keeps its
        // earlier value.
        fish.size_power_Setting(new FishInfo("iwana", "", 5, 20, 50, 6, 2, 2));
        assertEquals(1, fish.cur_min_power);
        assertEquals(max_power, fish.cur_max_power);
    }

    @Test
    public void chanceStaysInItsRange() {
        Set<Integer> seen = new HashSet<>();
        Set<Integer> between = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            // 500 draws are enough for every possible value to turn up.
            seen.add(GameActionView.rand(3));
            between.add(GameActionView.rand_range(2, 5));
        }
        assertEquals(Set.of(1, 2, 3), seen);
        // rand(3) gives 1 to 3, while rand_range(2, 5) gives only 3 and 4, leaving out both ends.
        assertEquals(Set.of(3, 4), between);
    }
}
