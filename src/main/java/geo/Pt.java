package geo;

import java.awt.Graphics;

/*
 * Point du plan, coordonnées en unités du repère.
 */
public class Pt {

    public double x, y;

    public Pt() {
    }

    public void MAJ(double x, double y) {
        this.x = x;
        this.y = y;
    }

    // projeté orthogonal du point sur la droite portée par le segment s
    public Pt projection(Segment s) {
        Pt p = new Pt();
        double ux = s.extremite.x - s.origine.x, uy = s.extremite.y - s.origine.y;
        // n2 is the squared length. t is not clamped, so the foot may lie beyond an extremity. For
        // (0, 2) on [(0, 0) (2, 2)], t = 4 / 8 = 0.5, giving (1, 1).
        double n2 = ux * ux + uy * uy;
        // segment réduit à un point : le projeté est ce point
        double t = (n2 == 0) ? 0 : ((x - s.origine.x) * ux + (y - s.origine.y) * uy) / n2;
        p.MAJ(s.origine.x + t * ux, s.origine.y + t * uy);
        return p;
    }

    // tracé du point (une petite croix) et de son nom
    public void traceNom(String nom, Repere R, Graphics g) {
        int px = R.xEcran(x), py = R.yEcran(y);
        g.drawLine(px - 3, py - 3, px + 3, py + 3);
        g.drawLine(px - 3, py + 3, px + 3, py - 3);
        g.drawString(nom, px + 5, py - 5);
    }
}
