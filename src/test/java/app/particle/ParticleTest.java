/*
 * Checks how three particle kinds move over normalized visible time. Each test seeds its Random
 * and calls update at chosen times, mostly from timeAt, then compares alpha, position and size
 * with values derived from the particle's own offsets, dx and dy.
 */
package app.particle;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {

    private static final float DURATION = 1f;
    private final Rect bounds = new Rect(0, 0, 1000, 1000);

    /** Time at which the particle is at normalized time n of its visible life. */
    private static float timeAt(Particle p, float n) {
        // E.g. startOffset 0.1, endOffset 0.2, n 0.5: (0.1 + 0.5·0.7)·1 = 0.45.
        return (p.startOffset + n * (1 - p.startOffset - p.endOffset)) * DURATION;
    }

    @Test
    public void burstMovesInAStraightLineThenFadesAndHides() {
        BurstParticle p = new BurstParticle(new Point(200, 300), 1, 20, bounds, DURATION,
                new Random(7), 1f, 1f);
        // The random start offset may be zero, so the before-start check runs only when there is a
        // delay.
        if (p.startOffset > 0) {
            p.update(p.startOffset * DURATION / 2, DURATION);
            assertEquals(1f, p.alpha, 0f);
            assertEquals(200f, p.x, 0f);
        }
        p.update(timeAt(p, 0.5f), DURATION);
        assertEquals(1f, p.alpha, 1e-4f);
        assertEquals(200 + p.dx * 0.5f, p.x, 1e-2f);
        assertEquals(300 + p.dy * 0.5f, p.y, 1e-2f);
        assertEquals(p.baseSize + p.baseSize / 6 * 0.5f, p.size, 1e-3f);

        p.update(timeAt(p, 0.85f), DURATION);
        assertEquals(0.5f, p.alpha, 1e-3f);

        // Halfway through the end tail, the particle is hidden.
        p.update(DURATION * (1 - p.endOffset / 2), DURATION);
        assertEquals(0f, p.alpha, 0f);
    }

    @Test
    public void arcIsHiddenWhileDelayedAndFollowsAParabola() {
        ArcParticle p = new ArcParticle(2, 20, bounds, DURATION, new Random(3), 1f, 1f);
        // Setting the delay to 0.05 makes time 0.01 fall inside it; an arc, unlike a burst, is
        // hidden then.
        p.startOffset = 0.05f;
        p.update(0.01f, DURATION);
        assertEquals(0f, p.alpha, 0f);

        p.update(timeAt(p, 0.5f), DURATION);
        assertEquals(1f, p.alpha, 1e-4f);
        assertEquals(p.startX + p.dx * 0.5f, p.x, 1e-2f);
        // Both y checks fit an upward offset of dy·n·(1−n).
        assertEquals(p.startY - p.dy * 0.25f, p.y, 1e-2f);
        p.update(timeAt(p, 1f), DURATION);
        assertEquals(p.startY, p.y, 1e-2f);
    }

    @Test
    public void edgeWaitsForItsShareOfTheBoundsBeforeMoving() {
        EdgeParticle p = new EdgeParticle(1, new Point(600, 100), 3, 20, bounds, DURATION,
                new Random(5), 1f, 1f);
        assertEquals(0.6f, p.startRatioX, 1e-6f);
        assertEquals(0.1f, p.startRatioY, 1e-6f);

        p.update(timeAt(p, 0.5f), DURATION);
        assertEquals(600f, p.x, 0f);
        assertEquals(100f, p.y, 0f);

        // Movement starts once n passes startRatioX: 0.8 − 0.6 = 0.2 of dx and dy. Mode 3 below
        // uses startRatioY instead: 0.5 − 0.1 = 0.4.
        p.update(timeAt(p, 0.8f), DURATION);
        assertEquals(600 + p.dx * 0.2f, p.x, 1e-2f);
        assertEquals(100 + p.dy * 0.2f, p.y, 1e-2f);

        p.mode = 3;
        p.update(timeAt(p, 0.5f), DURATION);
        assertEquals(600 + p.dx * 0.4f, p.x, 1e-2f);

        p.mode = 9;
        // Mode 9 is expected to leave x where the previous update put it.
        p.update(timeAt(p, 0.9f), DURATION);
        assertEquals(600 + p.dx * 0.4f, p.x, 1e-2f);
    }
}
