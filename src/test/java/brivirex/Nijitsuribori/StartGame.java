package brivirex.Nijitsuribori;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: MainActivity on a landscape phone; the title screen it draws is saved as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        Game game = Game.start();
        game.awaitFrames(20);
        game.surface.savePng("target/start.png");
        System.out.println("The title screen is in target/start.png");
        game.end();
    }
}
