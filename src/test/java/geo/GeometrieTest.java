/*
 * Checks the orthogonal projection of a point onto the line carried by a segment, including a
 * point projecting beyond an endpoint and a segment reduced to one point, then the hit test and
 * mouse-following of PointLibre through a Repere.
 */
package geo;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeometrieTest {

    @Test
    public void projection() {
        Segment s = new Segment();
        s.MAJ(new PointLibre(0, 0), new PointLibre(2, 2));
        // With u = (2, 2) and n2 = 8, t = (0*2 + 2*2) / 8 = 0.5, which gives (1, 1).
        Pt K = new PointLibre(0, 2).projection(s);
        assertEquals(1, K.x, 1e-9);
        assertEquals(1, K.y, 1e-9);
        // hors du segment : sur la droite, pas sur une extrémité
        K = new PointLibre(5, 1).projection(s);
        assertEquals(3, K.x, 1e-9);
        assertEquals(3, K.y, 1e-9);
        // segment réduit à un point
        s.MAJ(new PointLibre(1, -1), new PointLibre(1, -1));
        // With n2 = 0, t is forced to 0 and the foot is the origin (1, -1).
        K = new PointLibre(5, 1).projection(s);
        assertEquals(1, K.x, 1e-9);
        assertEquals(-1, K.y, 1e-9);
    }

    @Test
    public void zoneEtBougeSeulementEnDeplacement() {
        Repere R = new Repere(300, 300, 600, 600, 40, 40);
        PointLibre P = new PointLibre(1, 1);
        // The point (1, 1) is drawn at pixel (340, 260), so offsets of 3 and 2 are inside the
        // 5-pixel tolerance and an offset of 9 is not.
        assertTrue(P.zone(343, 262, R));
        assertFalse(P.zone(349, 260, R));
        assertFalse(P.zone(260, 340, R));
        // With deplace still false, bouge leaves the point alone; once set, pixel (380, 220) maps
        // to (80/40, 80/40) = (2, 2).
        P.bouge(380, 220, R);
        assertEquals(1, P.x, 1e-9);
        P.deplace = true;
        P.bouge(380, 220, R);
        assertEquals(2, P.x, 1e-9);
        assertEquals(2, P.y, 1e-9);
    }
}
