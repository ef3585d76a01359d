package geo;

import java.awt.Graphics;

/*
 * Segment [origine extremite].
 */
public class Segment {

    Pt origine, extremite;

    public Segment() {
    }

    public void MAJ(Pt a, Pt b) {
        // The points themselves are kept, not copies, so the segment follows them when they move.
        origine = a;
        extremite = b;
    }

    // tracé du segment et de son nom s'il n'est pas vide
    public void trace(String nom, Repere R, Graphics g) {
        int x1 = R.xEcran(origine.x), y1 = R.yEcran(origine.y);
        int x2 = R.xEcran(extremite.x), y2 = R.yEcran(extremite.y);
        g.drawLine(x1, y1, x2, y2);
        // nom must not be null, and an empty name means no label.
        if (!nom.isEmpty())
            g.drawString(nom, (x1 + x2) / 2 + 5, (y1 + y2) / 2 - 5);
    }
}
