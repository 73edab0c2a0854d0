package brivirex.Nijitsuribori;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** MainActivity started as Android starts it, with a surface, and touched as a player does. */
class Game {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final GameActionView view;
    final ShadowGameSurface surface;
    private long downTime;

    private Game(ActivityController<MainActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        view = activity.gav;
        surface = Shadow.extract(view);
    }

    static Game start() {
        Game game = new Game(Robolectric.buildActivity(MainActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        game.surface.create();
        game.awaitFrames(2);
        return game;
    }

    /** Started for a test, with frames of 40 ms instead of the game's 100. */
    static Game play() {
        MainActivity.game_speed = 40;
        return start();
    }

    void end() {
        controller.pause().stop().destroy();
    }

    static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            sleep(5);
        }
    }

    /** Real time passes; Robolectric's SystemClock.sleep only moves its clock on. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void awaitFrames(int count) {
        int target = surface.frames() + count;
        await(count + " frames", () -> surface.frames() >= target);
    }

    void awaitState(int state) {
        await("state " + state + ", at " + view.cur_fishing_state, () -> view.cur_fishing_state == state);
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        dispatch(downTime, now, action, x, y);
    }

    private void dispatch(long down, long time, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A fast upward fling: 200 px in 20 ms. */
    void fling(int x, int y) {
        long down = SystemClock.uptimeMillis();
        dispatch(down, down, MotionEvent.ACTION_DOWN, x, y);
        dispatch(down, down + 10, MotionEvent.ACTION_MOVE, x, y - 100);
        dispatch(down, down + 20, MotionEvent.ACTION_UP, x, y - 200);
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(GameCharacter part) {
        tap(part.x + part.width / 2, part.y + part.height / 2);
    }

    void selectPond(int pond) {
        tap((GameCharacter) field("gc_tool_game_select" + pond));
        awaitState(1);
    }

    /** Taps the water beside the tackle box and waits until the lure is in the water. */
    void cast() {
        tap(view.getWidth() / 10, view.getHeight() / 2);
        awaitState(3);
    }

    /** Taps the tackle box and waits until the lure list is drawn. */
    void openTackleBox() {
        GameCharacter box = field("gc_tool_box1");
        tap(box.x + box.width / 3, box.y + box.height / 3);
        awaitState(97);
        awaitFrames(2);
    }

    /** Starts pond 1 and casts; the rainbow trout, held at the resting lure, bites. */
    static Game bite() {
        Game game = play();
        game.selectPond(1);
        game.cast();
        game.awaitLureOnBottom();
        game.awaitBite(game.field("gc_fish_nijimasu1"));
        return game;
    }

    GameCharacter lure() {
        return field("tmp_game_character_esa");
    }

    GameCharacter reel() {
        return field("gc_tool_reel1");
    }

    void awaitLureOnBottom() {
        GameCharacter lure = lure();
        await("the lure on the bottom", () -> lure.draw_image_index == 3 && lure.y + lure.height >= view.getHeight() / 10 * 8);
    }

    /** Takes every fish but this one (or all, for null) out of the water, so none bites by chance. */
    void leaveOnly(GameCharacter fish) {
        for (GameCharacter other : this.<List<GameCharacter>>field("character_list")) {
            other.isVisible = other == fish;
        }
    }

    /**
     * Leaves only this fish in the water and holds it, mouth at the lure, until it bites; the
     * water's edge pushes a fish up, so it is placed again before each frame.
     */
    void awaitBite(GameCharacter fish) {
        leaveOnly(fish);
        GameCharacter lure = lure();
        fish.move_x = 0;
        fish.move_y = 0;
        await("a bite", () -> {
            if (view.cur_fishing_state == 4) {
                return true;
            }
            fish.sure_count = 0;
            fish.x = lure.x + 20;
            fish.y = lure.y + lure.height - fish.height / 2;
            fish.getMousePos().set(fish.x, lure.y + lure.height);
            return false;
        });
        fish.move_x = fish.init_move_x;
        fish.move_y = fish.init_move_y;
    }

    /** Presses the reel and drags on it, up to this many moves, while the game stays in this state. */
    void reelWhile(int state, int moves) {
        GameCharacter reel = reel();
        touch(MotionEvent.ACTION_DOWN, reel.x + 100, reel.y + 100);
        for (int i = 0; i < moves && view.cur_fishing_state == state; i++) {
            touch(MotionEvent.ACTION_MOVE, reel.x + 100 + i % 2, reel.y + 100);
        }
    }

    /** Holds the reel and places the hooked fish at the left edge, so that one more turn lands it. */
    void land(GameCharacter fish) {
        GameCharacter reel = reel();
        touch(MotionEvent.ACTION_DOWN, reel.x + 100, reel.y + 100);
        await("the fish landed", () -> {
            fish.x = 2 - fish.width;
            touch(MotionEvent.ACTION_MOVE, reel.x + 100, reel.y + 100);
            return view.cur_fishing_state == 8;
        });
    }

    /** Whether the frame shows this colour at (x, y), each channel within the tolerance. */
    boolean shows(int rgb, int x, int y, int tolerance) {
        int pixel = surface.frame().getPixel(x, y);
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > tolerance) {
                return false;
            }
        }
        return true;
    }

    /** One of the view's own fields, read as the test needs it. */
    @SuppressWarnings("unchecked")
    <T> T field(String name) {
        try {
            Field field = GameActionView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
