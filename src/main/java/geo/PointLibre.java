package geo;

import java.awt.Graphics;

/*
 * Point que l'on peut déplacer à la souris.
 */
public class PointLibre extends Pt {

    // vrai pendant que la souris déplace ce point
    public boolean deplace;

    /**
     * A free point starts at (x, y) and does not follow the mouse until deplace is set.
     */
    public PointLibre(double x, double y) {
        MAJ(x, y);
    }

    // le pixel (px, py) est-il sur le point, à quelques pixels près ?
    public boolean zone(int px, int py, Repere R) {
        // The grip is an 11 by 11 pixel square, measured on screen, so its size does not depend on
        // the scale.
        return Math.abs(R.xEcran(x) - px) <= 5 && Math.abs(R.yEcran(y) - py) <= 5;
    }

    // le point suit la souris s'il est en cours de déplacement
    public void bouge(int px, int py, Repere R) {
        if (deplace)
            MAJ(R.xRepere(px), R.yRepere(py));
    }

    // tracé du point (un petit cercle) et de son nom, s'il en a un
    public void trace(String nom, Repere R, Graphics g) {
        int px = R.xEcran(x), py = R.yEcran(y);
        g.drawOval(px - 3, py - 3, 6, 6);
        if (nom != null)
            g.drawString(nom, px + 5, py - 5);
    }
}
