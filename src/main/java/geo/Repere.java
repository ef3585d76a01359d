package geo;

import java.awt.Graphics;

/*
 * Repère orthogonal de la feuille : origine (x0, y0) en pixels, taille XMAX x YMAX
 * de la fenêtre dessin, pasX et pasY pixels par unité. Les coordonnées du repère
 * sont en unités, l'axe des y vers le haut.
 */
public class Repere {

    int x0, y0;
    public int XMAX, YMAX;
    int pasX, pasY;

    public Repere(int x0, int y0, int XMAX, int YMAX, int pasX, int pasY) {
        MAJ(x0, y0, XMAX, YMAX, pasX, pasY);
    }

    // mise à jour après un changement de taille de la fenêtre
    public void MAJ(int x0, int y0, int XMAX, int YMAX, int pasX, int pasY) {
        this.x0 = x0;
        this.y0 = y0;
        this.XMAX = XMAX;
        this.YMAX = YMAX;
        this.pasX = pasX;
        this.pasY = pasY;
    }

    // conversions unités -> pixels
    public int xEcran(double x) {
        // This rounds to the nearest pixel: with x0 = 300 and pasX = 40, x = 1 gives 340.
        return (int) Math.round(x0 + x * pasX);
    }

    public int yEcran(double y) {
        // Screen rows grow downwards, hence the minus: with y0 = 300 and pasY = 40, y = 1 gives
        // row 260.
        return (int) Math.round(y0 - y * pasY);
    }

    // conversions pixels -> unités
    public double xRepere(int px) {
        // The cast comes before the division, so fractions are kept: pixel 310 gives 0.25, not 0.
        return (double) (px - x0) / pasX;
    }

    public double yRepere(int py) {
        return (double) (y0 - py) / pasY;
    }

    // quadrillage tous les dx, dy sur toute la fenêtre
    public void trace_grille(double dx, double dy, Graphics g) {
        // This starts at the multiple of dx at or left of pixel 0. dx must be positive, or the
        // loop never ends.
        for (int k = (int) Math.floor(xRepere(0) / dx); xEcran(k * dx) <= XMAX; k++)
            g.drawLine(xEcran(k * dx), 0, xEcran(k * dx), YMAX);
        // yRepere(YMAX) is the bottom edge, so the lines are drawn upwards until they leave the
        // top.
        for (int k = (int) Math.floor(yRepere(YMAX) / dy); yEcran(k * dy) >= 0; k++)
            g.drawLine(0, yEcran(k * dy), XMAX, yEcran(k * dy));
    }

    // cadre de la fenêtre
    public void cadre(Graphics g) {
        g.drawRect(0, 0, XMAX - 1, YMAX - 1);
    }

    // les deux axes passant par l'origine
    public void trace(Graphics g) {
        g.drawLine(0, y0, XMAX, y0);
        g.drawLine(x0, 0, x0, YMAX);
    }

    // graduations et leurs valeurs tous les dx sur l'axe des x, dy sur l'axe des y
    public void trace_repere_gradue(double dx, double dy, Graphics g) {
        g.drawString("0", x0 - 10, y0 + 14);
        for (int k = (int) Math.floor(xRepere(0) / dx); xEcran(k * dx) <= XMAX; k++) {
            // The origin is labelled once above, so k = 0 is skipped.
            if (k == 0)
                continue;
            int px = xEcran(k * dx);
            g.drawLine(px, y0 - 3, px, y0 + 3);
            g.drawString(nombre(k * dx), px - 3, y0 + 14);
        }
        for (int k = (int) Math.floor(yRepere(YMAX) / dy); yEcran(k * dy) >= 0; k++) {
            if (k == 0)
                continue;
            int py = yEcran(k * dy);
            g.drawLine(x0 - 3, py, x0 + 3, py);
            g.drawString(nombre(k * dy), x0 + 5, py + 4);
        }
    }

    // écriture d'une graduation, sans ".0" pour un entier
    private String nombre(double v) {
        return (v == Math.rint(v)) ? Long.toString((long) v) : Double.toString(v);
    }
}
