/*
 * Plays the whole game through the Game helper, as a player would. Each test starts MainActivity
 * with 40 ms frames through Game.play() or Game.bite(). It then taps, flings, drags the reel or
 * clicks menu items. After that it checks the view's cur_fishing_state and cur_game_stage, whether
 * the banner is visible, pixels of the last posted frame, and rows in the ranking store. The
 * shared @After tears the activity down only when game is set, so a test that destroys the
 * activity itself clears the field.
 */
package brivirex.Nijitsuribori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** One test for each job the game offers, driven as a player drives it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    private Game game;

    @After
    public void end() {
        // game is null when a test has already destroyed the activity, or when Game.play() failed
        // before the assignment.
        if (game != null) {
            game.end();
        }
    }

    @Test
    public void startShowsTheTitleScreen() {
        game = Game.play();
        assertEquals(0, game.view.cur_fishing_state);
        assertEquals(0, game.view.cur_game_stage);
        GameCharacter pond1 = game.field("gc_tool_game_select1");
        GameCharacter controls = game.field("gc_tool_game_control1");
        // Each pixel is sampled 5 px inside a button's left edge, halfway down, with a tolerance
        // of 0, so the exact colour must be drawn there.
        assertTrue(game.shows(0x3060C0, pond1.x + 5, pond1.y + pond1.height / 2, 0));
        assertTrue(game.shows(0x208070, controls.x + 5, controls.y + controls.height / 2, 0));
        // Integer division gives a point just above the bottom tenth: on a 1000 px tall view, 1000
        // / 10 * 9 - 5 = 895.
        assertTrue(game.shows(0x6B5A3A, 5, game.view.getHeight() / 10 * 9 - 5, 0));
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
        // On the title screen the banner is expected to be showing and an interstitial to be
        // loaded already.
        assertTrue(game.activity.interstitialAd.isLoaded());
    }

    @Test
    public void choosingAPondPutsItsFishInTheWater() {
        game = Game.play();
        game.selectPond(2);
        assertEquals(2, game.view.cur_game_stage);
        // The stage's own list object becomes the active one. The cast to Object makes the call
        // use the Object overload of assertEquals.
        assertEquals((Object) game.field("character_list_2"), game.field("character_list"));
        assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
        // Two more frames make sure the sampled frame was drawn after the stage change.
        game.awaitFrames(2);
        GameCharacter box = game.field("gc_tool_box1");
        GameCharacter reel = game.reel();
        assertTrue(game.shows(0x8B4A20, box.x + 5, box.y + box.height / 2, 0));
        assertTrue(game.shows(0xB0B8C0, reel.x + 40, reel.y + reel.height / 2, 0));
    }

    @Test
    public void choosingALureSetsTheNextCast() {
        game = Game.play();
        game.selectPond(1);
        game.openTackleBox();
        // The banner comes back while the tackle box is open and hides again once a lure is
        // chosen.
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
        GameCharacter spinner = game.field("gc_hari_spinner1");
        assertTrue(game.shows(0xB070F0, spinner.x + spinner.width / 2, spinner.y + spinner.height / 2, 0));
        game.tap(spinner);
        assertEquals(1, game.view.cur_fishing_state);
        assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());

        game.openTackleBox();
        // A tap 400 px from the right edge, level with the spinner, returns to state 1. The
        // following cast still throws the spinner, so this tap left the choice unchanged.
        game.tap(game.view.getWidth() - 400, spinner.y);
        assertEquals(1, game.view.cur_fishing_state);
        // With no fish in the water, nothing can bite during the cast.
        game.leaveOnly(null);
        game.cast();
        assertEquals(spinner, game.lure());
    }

    @Test
    public void castThrowsTheLureWhichSinksToTheBottom() {
        game = Game.play();
        game.selectPond(1);
        game.leaveOnly(null);
        // The test taps by hand instead of calling cast(), so it can see state 2 before state 3.
        game.tap(game.view.getWidth() / 10, game.view.getHeight() / 2);
        game.awaitState(2);
        game.awaitState(3);
        GameCharacter lure = game.lure();
        // The lure's depth is taken once it is in the water; a later, larger y means it is
        // sinking.
        int y = lure.y;
        game.await("the lure sinking", () -> lure.y > y);
        game.awaitLureOnBottom();
    }

    @Test
    public void reelingAndTwitchingBringTheLureBack() {
        game = Game.play();
        game.selectPond(1);
        game.leaveOnly(null);
        game.cast();
        GameCharacter lure = game.lure();
        game.awaitLureOnBottom();
        int x = lure.x;
        // One tap on the reel pulls the lure left at once, with no frame in between.
        game.tap(game.reel());
        assertTrue(lure.x < x);

        int before = lure.x;
        game.fling(300, 600);
        // The fling is 200 px in 20 ms, and it is expected to move the lure at least 80 px left.
        assertTrue(lure.x <= before - 80);

        // Up to 400 drag moves on the reel, stopping as soon as the state leaves 3. Once the lure
        // is reeled all the way in, the state is back at 1.
        game.reelWhile(3, 400);
        assertEquals(1, game.view.cur_fishing_state);
    }

    @Test
    public void aBiteIsHookedByTappingTheFish() {
        game = Game.bite();
        GameCharacter fish = game.field("gc_fish_nijimasu1");
        game.tap(fish);
        assertEquals(6, game.view.cur_fishing_state);
        assertTrue(fish.isHitting);
        // A hooked fish starts with power no lower than its minimum.
        assertTrue(fish.cur_fish_power >= fish.cur_min_power);
    }

    @Test
    public void aLandedFishIsShownAndStored() {
        game = Game.bite();
        GameCharacter fish = game.field("gc_fish_nijimasu1");
        // A tap on the reel also hooks the biting fish, the same as a tap on the fish does.
        game.tap(game.reel());
        assertEquals(6, game.view.cur_fishing_state);
        game.land(fish);
        // The store starts empty, so the landed fish is expected to count as a new record.
        assertTrue(game.<Boolean>field("isUpdateFish"));
        game.awaitFrames(2);
        assertTrue(game.shows(0xF090B8, game.view.getWidth() / 2, game.view.getHeight() / 2, 0));

        FishRanking ranking = new FishRanking(game.activity).open();
        Cursor c = ranking.getFishList_AllType("10");
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        assertEquals("nijimasu", c.getString(c.getColumnIndex("fish_name")));
        assertEquals(fish.fish_size, c.getInt(c.getColumnIndex("fish_size")));
        // Lure "2" is stored: the lure cast when nothing was chosen in the tackle box.
        assertEquals("2", c.getString(c.getColumnIndex("fish_esa")));
        c.close();
        ranking.close();

        // Any tap on the result screen returns to state 1.
        game.tap(100, 100);
        assertEquals(1, game.view.cur_fishing_state);
    }

    @Test
    public void aBrokenLineIsReeledOutToEndTheCast() {
        game = Game.bite();
        GameCharacter fish = game.field("gc_fish_nijimasu1");
        game.tap(fish);
        // The fish is put near the right edge at its maximum power. Reeling then breaks the line
        // and moves to state 7 within 230 drag moves.
        fish.x = game.view.getWidth() - fish.width - 10;
        fish.y = game.view.getHeight() / 2;
        fish.cur_fish_power = fish.cur_max_power;
        game.reelWhile(6, 230);
        assertEquals(7, game.view.cur_fishing_state);
        GameCharacter reel = game.reel();
        // The reel is released before the loop, so each tap in the loop is a fresh press. The loop
        // taps until the lure is reeled out and the state is 1.
        game.touch(MotionEvent.ACTION_UP, reel.x + 100, reel.y + 100);
        game.await("the lure reeled out", () -> {
            game.tap(reel);
            return game.view.cur_fishing_state == 1;
        });
        FishRanking ranking = new FishRanking(game.activity).open();
        Cursor c = ranking.getFishList_AllType("10");
        // A broken line stores nothing.
        assertEquals(0, c.getCount());
        c.close();
        ranking.close();
    }

    @Test
    public void theRecordsScreenShowsTheBestCatches() {
        game = Game.play();
        FishRanking ranking = new FishRanking(game.activity).open();
        ranking.addFishRecord(new FishRankingData("itou", "80", "12/01/2026", "4"));
        ranking.close();
        game.selectPond(3);
        assertTrue(shadowOf(game.activity).clickMenuItem(R.id.action_1));
        assertEquals(99, game.view.cur_fishing_state);
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
        game.awaitFrames(2);
        GameCharacter itou = game.field("gc_fish_itou1");
        // Samples the top-left area of the first itou entry on the records screen. For example, if
        // itou were 400 px wide on a 1920 px wide view, x would be 96 + 100 - 20 = 176. The
        // tolerance of 30 allows for drawing at a scale.
        int x = game.view.getWidth() / 20 + itou.width / 4 - 20;
        int y = game.view.getHeight() / 10 + itou.height / 4;
        assertTrue(game.shows(0xB06050, x, y, 30));
        // Leaving the records screen returns to state 1, the state the pond was in before.
        game.tap(100, 100);
        assertEquals(1, game.view.cur_fishing_state);
        assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
    }

    @Test
    public void theInformationScreenOpensFromTheMenuAndALongPress() {
        game = Game.play();
        assertTrue(shadowOf(game.activity).clickMenuItem(R.id.action_2));
        assertEquals(98, game.view.cur_fishing_state);
        game.awaitFrames(2);
        assertTrue(game.shows(0xF0F0F0, game.view.getWidth() / 2, game.view.getHeight() / 2 - 90, 60));
        game.tap(100, 100);
        // Leaving the information screen returns to where it was opened from, here the title
        // (state 0).
        assertEquals(0, game.view.cur_fishing_state);

        game.selectPond(1);
        game.leaveOnly(null);
        game.cast();
        game.touch(MotionEvent.ACTION_DOWN, 300, 300);
        // The long press is timed on the main looper, so moving that clock on by a second while
        // the finger is down opens the information screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(98, game.view.cur_fishing_state);
        game.touch(MotionEvent.ACTION_UP, 300, 300);
        game.tap(100, 100);
        // Leaving it returns to state 3, where the lure was in the water.
        assertEquals(3, game.view.cur_fishing_state);
    }

    @Test
    public void backToTheTitleShowsAnInterstitialOnlyFromPond3() {
        game = Game.play();
        assertTrue(shadowOf(game.activity).clickMenuItem(R.id.action_3));
        // On the title screen, action_3 leaves the state at 0.
        assertEquals(0, game.view.cur_fishing_state);
        game.selectPond(1);
        assertTrue(shadowOf(game.activity).clickMenuItem(R.id.action_3));
        assertEquals(0, game.view.cur_game_stage);
        assertEquals(0, game.view.cur_fishing_state);
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
        // Going back to the title from pond 1 shows the banner but opens no interstitial.
        assertFalse(opened());

        game.selectPond(3);
        assertTrue(shadowOf(game.activity).clickMenuItem(R.id.action_3));
        assertEquals(0, game.view.cur_game_stage);
        // Going back from pond 3 makes pond 1's list the active one again.
        assertEquals((Object) game.field("character_list_1"), game.field("character_list"));
        assertTrue(opened());
    }

    private static boolean opened() {
        // An interstitial counts as opened once "onAdOpened()" has been logged under the "debug"
        // tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("debug");
        return logs.stream().anyMatch(item -> item.msg.equals("onAdOpened()"));
    }

    @Test
    public void backKeySendsTheAppToTheBackground() {
        game = Game.play();
        assertTrue(game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(game.activity).isTaskMovedToBack());
        // The back key only moves the task to the back; the activity does not finish.
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void pauseSuspendsTheLoopAndDestroyEndsIt() {
        game = Game.play();
        // Taking the surface away makes lockCanvas return null. After create(), the loop must
        // carry on and post new frames.
        game.surface.release();
        Game.sleep(200);
        game.surface.create();
        game.awaitFrames(3);
        game.controller.pause();
        // The 200 ms wait lets a frame already being drawn finish, so the frame count that follows
        // must stay the same.
        Game.sleep(200);
        int frames = game.surface.frames();
        Game.sleep(300);
        assertEquals(frames, game.surface.frames());
        game.controller.resume();
        game.awaitFrames(3);
        game.controller.pause();
        Game.sleep(200);
        game.controller.stop().destroy();
        // Once stopped and destroyed, the view's drawing thread has to end. game is then cleared
        // so @After does not end the activity a second time.
        game.await("the loop ending", () -> !game.<Thread>field("thread").isAlive());
        game = null;
    }

    @Test
    @Config(qualifiers = "ja-w640dp-h360dp-land-xxhdpi")
    public void japaneseLocaleGetsTheJapaneseTexts() {
        game = Game.play();
        assertEquals(MainActivity.app_title, game.activity.getTitle().toString());
        Menu menu = new RoboMenu(game.activity);
        game.activity.onCreateOptionsMenu(menu);
        game.activity.onPrepareOptionsMenu(menu);
        assertEquals("釣りの記録", menu.findItem(R.id.action_1).getTitle().toString());
        assertEquals("メニューへ", menu.findItem(R.id.action_3).getTitle().toString());
        assertEquals("ニジマス", game.<java.util.Map<String, FishInfo>>field("fishinfo_data").get("nijimasu").name);
        // The message characters keep the same names under the Japanese locale.
        assertEquals("tool_message", game.<GameCharacter>field("gc_tool_message1").name);
        assertEquals("tool_message_big", game.<GameCharacter>field("gc_tool_message_big1").name);
        assertEquals(0, game.<GameCharacter>field("gc_tool_game_select1").draw_image_index);
        assertFalse(game.<Boolean>field("isEnglish"));
    }
}
