/*
 * Checks rules of play by playing them. Most tests start from Game.bite(), where the rainbow trout
 * in pond 1 is biting the lure cast without a choice. The shared end() ends the game
 * unconditionally, so every test must set game before anything can fail.
 */
package brivirex.Nijitsuribori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rules of play that the jobs rest on, reached by playing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRulesTest {
    private Game game;

    @After
    public void end() {
        game.end();
    }

    /**
     * Sets game to a biting game and returns the rainbow trout that is biting.
     */
    private GameCharacter bite() {
        game = Game.bite();
        return game.field("gc_fish_nijimasu1");
    }

    @Test
    public void theCrankbaitRisesInsteadOfSinking() {
        game = Game.play();
        game.selectPond(1);
        game.openTackleBox();
        // Choosing the crankbait from the tackle box sets the next lure cast.
        game.tap(game.<GameCharacter>field("gc_hari_crank1"));
        game.leaveOnly(null);
        game.cast();
        GameCharacter lure = game.lure();
        int y = lure.y;
        // The crankbait must rise more than 50 px above where it was first seen after the cast,
        // where other lures sink.
        game.await("the crankbait rising", () -> lure.y < y - 50);
    }

    @Test
    public void aBiteLeftTooLongLosesTheBait() {
        GameCharacter fish = bite();
        // If the bite is left alone, the state goes back to 3. The bait counts as lost, and the
        // fish stops eating with sure_count at 10.
        game.awaitState(3);
        assertTrue(game.<Boolean>field("isHitMiss"));
        assertFalse(fish.isEating);
        assertEquals(10, fish.sure_count);
        game.awaitFrames(2);
        GameCharacter message = game.field("gc_tool_message1");
        assertEquals(0, message.draw_image_index);
        assertTrue(game.shows(0xFFE070, message.x + 5, message.y + message.height / 2, 0));
    }

    @Test
    public void aFastUpwardFlingSetsTheHook() {
        GameCharacter fish = bite();
        // The upward fling hooks the fish the same way a tap on it does.
        game.fling(300, 600);
        assertEquals(6, game.view.cur_fishing_state);
        assertTrue(fish.isHitting);
    }

    @Test
    public void aSmallerCatchIsNoNewRecord() {
        GameCharacter fish = bite();
        FishRanking ranking = new FishRanking(game.activity).open();
        // A stored nijimasu of size 60, which the landed trout is expected not to beat.
        ranking.addFishRecord(new FishRankingData("nijimasu", "60", "12/01/2026", "1"));
        ranking.close();
        game.tap(fish);
        game.land(fish);
        assertFalse(game.<Boolean>field("isUpdateFish"));
    }
}
