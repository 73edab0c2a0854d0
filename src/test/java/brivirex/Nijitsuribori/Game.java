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

    void end() {
        controller.pause().stop().destroy();
        Thread.interrupted();
    }

    static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            SystemClock.sleep(5);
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
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(GameCharacter part) {
        tap(part.x + part.width / 2, part.y + part.height / 2);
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
