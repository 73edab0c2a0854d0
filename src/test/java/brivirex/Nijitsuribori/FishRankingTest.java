/*
 * Checks the ranking store's queries against five catches stored before each test. Each test turns
 * a query's cursor into "kind:size:lure" strings with rows() and compares them, in order, with the
 * expected list. The expected lists fix four things: rows come back largest first, tied sizes keep
 * the order they were added, the last argument caps how many rows come back, and a catch with no
 * kind is refused.
 */
package brivirex.Nijitsuribori;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The ranking store in fish.db and its queries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishRankingTest {
    /**
     * A fresh store for each test, opened in open() and closed in close().
     */
    private FishRanking ranking;

    @Before
    public void open() {
        // open() returns the store itself, so it can be built and opened in one chain on
        // Robolectric's application context.
        ranking = new FishRanking(RuntimeEnvironment.getApplication()).open();
        // The two nijimasu rows of size 45 with lures 2 and 3 tie for largest, so the queries'
        // order among equal sizes is checked.
        add("nijimasu", "30", "12/01/2026", "1");
        add("nijimasu", "45", "12/02/2026", "2");
        add("yamame", "20", "12/01/2026", "4");
        add("nijimasu", "45", "12/02/2026", "3");
        add("itou", "9", "12/03/2026", "1");
    }

    @After
    public void close() {
        ranking.close();
    }

    private void add(String name, String size, String date, String esa) {
        ranking.addFishRecord(new FishRankingData(name, size, date, esa));
    }

    /** name:size:lure of each row, in the order the query returns them. */
    private static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // The size is read with getInt, so the expected strings hold it as a number, for
            // example "45".
            rows.add(c.getString(c.getColumnIndex("fish_name")) + ":" + c.getInt(c.getColumnIndex("fish_size"))
                    + ":" + c.getString(c.getColumnIndex("fish_esa")));
        }
        // rows() closes the cursor itself, so a test can pass a query result straight in.
        c.close();
        return rows;
    }

    @Test
    public void storedCatchesComeBackLargestFirst() {
        // Sorted by size from largest to smallest, with the tied 45s in the order they were added.
        // A limit of "10" is more than the five rows, so all come back; "2" cuts the result to
        // two.
        assertEquals(List.of("nijimasu:45:2", "nijimasu:45:3", "nijimasu:30:1", "yamame:20:4", "itou:9:1"),
                rows(ranking.getFishList_AllType("10")));
        assertEquals(2, rows(ranking.getFishList_AllType("2")).size());
    }

    @Test
    public void theLargestOfEachKindKeepsTies() {
        // Only rows equal to their kind's largest size are kept: both nijimasu 45s stay and the 30
        // is dropped. A limit of "3" then cuts off itou.
        assertEquals(List.of("nijimasu:45:2", "nijimasu:45:3", "yamame:20:4", "itou:9:1"),
                rows(ranking.getFishList_GroupMax("20")));
        assertEquals(List.of("nijimasu:45:2", "nijimasu:45:3", "yamame:20:4"), rows(ranking.getFishList_GroupMax("3")));
    }

    @Test
    public void catchesAreFoundByKindLureAndDate() {
        assertEquals(List.of("nijimasu:45:2", "nijimasu:45:3", "nijimasu:30:1"), rows(ranking.getFishList_Type("nijimasu", "10")));
        // Lure "1" matches nijimasu 30 and itou 9.
        assertEquals(List.of("nijimasu:30:1", "itou:9:1"), rows(ranking.getFishList_EsaType("1", "10")));
        assertEquals(List.of("nijimasu:30:1", "yamame:20:4", "itou:9:1"), rows(ranking.getFishList_EsaType2("1", "4", "10")));
        // Lures 1, 2 and 4 match four rows: 45:2, 30:1, 20:4 and 9:1. The 45:3 row is left out
        // because lure 3 is not asked for, and the limit "3" drops 9:1.
        assertEquals(List.of("nijimasu:45:2", "nijimasu:30:1", "yamame:20:4"), rows(ranking.getFishList_EsaType3("1", "2", "4", "3")));
        assertEquals(List.of("nijimasu:45:2", "nijimasu:45:3"), rows(ranking.getFishList_TypeDate("12/02/2026", "10")));
        // With a limit of "1", only that day's largest catch is kept: nijimasu 30 beats yamame 20.
        assertEquals(List.of("nijimasu:30:1"), rows(ranking.getFishList_TypeDate("12/01/2026", "1")));
    }

    /**
     * The store is expected to throw SQLException when the kind is null, so every stored catch has
     * a kind.
     */
    @Test(expected = SQLException.class)
    public void aCatchWithoutAKindIsRefused() {
        add(null, "30", "12/01/2026", "1");
    }
}
