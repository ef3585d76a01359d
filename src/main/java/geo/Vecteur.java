package geo;

import java.awt.Graphics;

/*
 * Vecteur du plan, coordonnées en unités du repère.
 */
public class Vecteur {

    public double x, y;

    public Vecteur() {
    }

    // vecteur ab
    public void MAJ(Pt a, Pt b) {
        // The coordinates are copied, so the vector does not follow a and b. Call MAJ again after
        // they move.
        x = b.x - a.x;
        y = b.y - a.y;
    }

    // tracé de la flèche d'origine donnée et du nom près de son milieu
    public void trace(Pt origine, String nom, Repere R, Graphics g) {
        int x1 = R.xEcran(origine.x), y1 = R.yEcran(origine.y);
        int x2 = R.xEcran(origine.x + x), y2 = R.yEcran(origine.y + y);
        g.drawLine(x1, y1, x2, y2);
        double l = Math.hypot(x2 - x1, y2 - y1);
        // l is zero when both ends round to the same pixel. The head is then skipped, which avoids
        // dividing by zero.
        if (l > 0) {
            // pointe de la flèche, 10 pixels de long
            double ux = (x2 - x1) / l, uy = (y2 - y1) / l;
            // The head's base is 10 pixels back and 4 pixels either side.
            int[] px = { x2, (int) Math.round(x2 - 10 * ux + 4 * uy), (int) Math.round(x2 - 10 * ux - 4 * uy) };
            int[] py = { y2, (int) Math.round(y2 - 10 * uy - 4 * ux), (int) Math.round(y2 - 10 * uy + 4 * ux) };
            g.fillPolygon(px, py, 3);
        }
        g.drawString(nom, (x1 + x2) / 2 + 5, (y1 + y2) / 2 - 5);
    }
}
