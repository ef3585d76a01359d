import geo.PointLibre;
import geo.Pt;
import geo.Repere;
import geo.Segment;
import geo.Vecteur;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class pscalaire extends JFrame {
	
	static final long serialVersionUID = 220922;

    /**
     * Coordinate frame from graph units to pixels: built on the first paint with its origin at the
     * canvas centre, and updated on later resizes.
     */
    static Repere R;
    int mouseX, mouseY;
    int prevMouseX, prevMouseY;

    /**
     * Offscreen buffer: every frame is drawn here and copied to the screen in one drawImage call.
     */
    static Image img;
    static Graphics offscreenGraphics;

    Feuille dessin = new Feuille();

    // dimensions de la fenetre dessin
    int canvasWidth, canvasHeight;

    // des points
    static PointLibre A, B, C, D, I, J;
    // pieds
    static Pt K, L;
    //vecteurs
    static Vecteur AB, CD;
    //segments
    static Segment CK, DL, KL, sAB;

    JLabel resultLabel;
    /**
     * Pixels per graph unit, passed to Repere for both axes.
     */
    int pas = 40;
    /**
     * Four times the dot product. Coordinates are kept on multiples of 0.5, so each coordinate
     * difference is a multiple of 0.5 and each product a multiple of 0.25, which makes four times
     * the sum an integer.
     */
    int dotProduct;

    public pscalaire(String s) {
        super(s);
        setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        panel.setBackground(Color.BLACK);
        add(panel, BorderLayout.NORTH);
        // Placeholder text, replaced on the first paint.
        panel.add(resultLabel = new JLabel("u.v = ----------"));
        Font font = new Font("Arial", Font.PLAIN, 14);
        resultLabel.setFont(font);
        resultLabel.setForeground(Color.WHITE);
        setBackground(Color.WHITE);
        add(dessin, BorderLayout.CENTER);
    }

    /**
     * Reduces num/den with Euclid's algorithm and formats it with a leading " - " when negative.
     * For -10 and 4: i and n go 10,4 then 4,2 then 2,0, giving gcd 2 and " - 5 / 2". For num 0,
     * the loop is skipped, i equals den and the result is "0".
     */
    private String reducfraction(int num, int den) {
        int i, f, n;
        boolean neg = (num * den) < 0;
        num = Math.abs(num);
        den = Math.abs(den);
        i = (num >= den) ? num : den;
        n = (num >= den) ? den : num;
        while (n > 0) {
            f = i;
            i = n;
            n = f % n;
        }
        num = num / i;
        den = den / i;
        return ((neg) ? " - " : "") + Integer.toString(num) + ((den == 1) ? "" : " / " + Integer.toString(den));
    }

    protected class Feuille extends Canvas implements MouseListener,
            MouseMotionListener {
    	static final long serialVersionUID = 220922;

        public Feuille() {
            setBackground(Color.WHITE);
            addMouseMotionListener(this);
            addMouseListener(this);
        }

        /**
         * Calls paint directly without the default background clear, since paint repaints the
         * whole buffer itself.
         */
        public void update(Graphics g) {
            paint(g);
        }

        /*
        * (non-Javadoc)
        * 
        * @see java.awt.Canvas#paint(java.awt.Graphics)
        */
        public void paint(Graphics graphics) {
            // The buffer is rebuilt on the first paint and whenever the canvas size changes.
            if ((img == null) || (canvasWidth != getSize().width) || (canvasHeight != getSize().height)) {
                canvasWidth = getSize().width;
                canvasHeight = getSize().height;
                img = createImage(canvasWidth, canvasHeight);
                offscreenGraphics = img.getGraphics();
                // Points are created only once because R is static; later resizes only rescale R,
                // so the points keep their coordinates.
                if (R == null) {
                    R = new Repere(canvasWidth / 2, canvasHeight / 2, canvasWidth, canvasHeight, pas, pas);
                    // initialisation des points
                    A = new PointLibre(-2.5, -1.0);
                    B = new PointLibre(4.0, -1.0);
                    AB = new Vecteur();
                    C = new PointLibre(-2.0, +1.0);
                    D = new PointLibre(3.0, +3.0);
                    CD = new Vecteur();
                    I = new PointLibre(0.5 * (A.x + B.x), 0.5 * (A.y + B.y));
                    J = new PointLibre(0.5 * (C.x + D.x), 0.5 * (C.y + D.y));
                    K = new Pt();
                    L = new Pt();
                    CK = new Segment();
                    DL = new Segment();
                    KL = new Segment();
                    sAB = new Segment();
                } else
                    R.MAJ(canvasWidth / 2, canvasHeight / 2, canvasWidth, canvasHeight, pas, pas);

            }

            // mise à jour des points en tenant compte des points libres
            // d'origine I et J
            if (I.deplace) {
                A.MAJ(Math.rint(2.0 * I.x - AB.x) / 2.0, Math.rint(2.0 * I.y - AB.y) / 2.0);
                B.MAJ(Math.rint(2.0 * I.x + AB.x) / 2.0, Math.rint(2.0 * I.y + AB.y) / 2.0);
                I.MAJ(0.5 * (A.x + B.x), 0.5 * (A.y + B.y));
            } else if (J.deplace) {
                C.MAJ(Math.rint(2.0 * J.x - CD.x) / 2.0, Math.rint(2.0 * J.y - CD.y) / 2.0);
                D.MAJ(Math.rint(2.0 * J.x + CD.x) / 2.0, Math.rint(2.0 * J.y + CD.y) / 2.0);
                J.MAJ(0.5 * (C.x + D.x), 0.5 * (C.y + D.y));
            } else if (A.deplace || B.deplace) {
                // Snaps both endpoints to the nearest half unit, e.g. 1.3 gives round(2.6) = 3, so
                // 1.5. The midpoint is then recomputed.
                A.MAJ(0.5 * Math.round(2.0 * A.x), 0.5 * Math.round(2.0 * A.y));
                B.MAJ(0.5 * Math.round(2.0 * B.x), 0.5 * Math.round(2.0 * B.y));
                I.MAJ(0.5 * (A.x + B.x), 0.5 * (A.y + B.y));
            } else if (C.deplace || D.deplace) {
                C.MAJ(0.5 * Math.round(2.0 * C.x), 0.5 * Math.round(2.0 * C.y));
                D.MAJ(0.5 * Math.round(2.0 * D.x), 0.5 * Math.round(2.0 * D.y));
                J.MAJ(0.5 * (C.x + D.x), 0.5 * (C.y + D.y));
            }
            
            AB.MAJ(A, B);
            CD.MAJ(C, D);
            // With A(-2.5,-1), B(4,-1), C(-2,1), D(3,3): (6.5*5 + 0*2)*4 = 130, shown as 65 / 2.
            dotProduct = (int)(((B.x-A.x)*(D.x-C.x)+(B.y-A.y)*(D.y-C.y))*4.0);
            // vecteur, droite Cartésienne et projetés sur la droite  CK, DL, KL, sAB
            sAB.MAJ(A, B);
            // These replace the Pt objects created at initialisation.
            K = C.projection(sAB);
            L = D.projection(sAB);
            CK.MAJ(C, K);
            DL.MAJ(D, L);
            KL.MAJ(K, L);
            offscreenGraphics.setFont(new Font("SansSerif", Font.PLAIN, 10));
            offscreenGraphics.setColor(getBackground());
            // Clears the buffer with the background colour before redrawing.
            offscreenGraphics.fillRect(0, 0, R.XMAX, R.YMAX);
            resultLabel.setText("u.v = " + reducfraction(dotProduct, 4));
            // quadrillage
            offscreenGraphics.setColor(Color.YELLOW);
            // Items are drawn in back-to-front order: grid, projections, axes, vectors, then
            // points on top.
            R.trace_grille(0.5, 0.5, offscreenGraphics);
            offscreenGraphics.setColor(Color.BLACK);
            R.cadre(offscreenGraphics);
            // tracé du projeté
            offscreenGraphics.setColor(Color.GREEN);
            K.traceNom("K", R, offscreenGraphics);
            L.traceNom("L", R, offscreenGraphics);
            CK.trace("", R, offscreenGraphics);
            DL.trace("", R, offscreenGraphics);
            KL.trace("", R, offscreenGraphics);
            // tracé du repere gradué
            offscreenGraphics.setColor(Color.RED);
            R.trace(offscreenGraphics);
            R.trace_repere_gradue(1.0, 1.0, offscreenGraphics);
            // tracé des vecteurs
            offscreenGraphics.setColor(Color.BLUE);
            AB.trace(A, "u", R, offscreenGraphics);
            CD.trace(C, "v", R, offscreenGraphics);
            // tracé des points A, B, C, D
            offscreenGraphics.setColor(Color.RED);
            A.trace("A", R, offscreenGraphics);
            B.trace("B", R, offscreenGraphics);
            C.trace("C", R, offscreenGraphics);
            D.trace("D", R, offscreenGraphics);
            // The midpoint handles are drawn with no name.
            I.trace(null, R, offscreenGraphics);
            J.trace(null, R, offscreenGraphics);
            graphics.drawImage(img, 0, 0, this);
        }

        public void mousePressed(MouseEvent event) {
            int x = event.getX();
            int y = event.getY();
            // The assignments run left to right and stop at the first hit. Only the first point
            // under the cursor, in the order A, B, C, D, I, J, gets its flag set; the rest keep
            // false from the last release. The work is done in the condition, so the body is
            // empty.
            if ((A.deplace = A.zone(x, y, R)) || (B.deplace = B.zone(x, y, R)) || (C.deplace = C.zone(x, y, R)) || (D.deplace = D.zone(x, y, R)) || (I.deplace = I.zone(x, y, R)) || (J.deplace = J.zone(x, y, R))) {
            }
        }

        public void mouseDragged(MouseEvent event) {
            int x = event.getX();
            int y = event.getY();
            // The drag position is passed to all six points, the press having flagged at most one.
            A.bouge(x, y, R);
            B.bouge(x, y, R);
            C.bouge(x, y, R);
            D.bouge(x, y, R);
            I.bouge(x, y, R);
            J.bouge(x, y, R);
            /* appel implicite de paint() */
            repaint();
        }

        public void mouseReleased(MouseEvent event) {
            // Clearing every flag ends the drag, so the next press starts with no point selected.
            A.deplace = B.deplace = C.deplace = D.deplace = I.deplace = J.deplace = false;
        }

        public void mouseMoved(MouseEvent event) {
            // si le curseur est au dessus d'un point, le curseur devient une
            // main
            int x = event.getX();
            int y = event.getY();
            // Shows a hand cursor over any of the six draggable points.
            if (A.zone(x, y, R) || B.zone(x, y, R) || C.zone(x, y, R) || D.zone(x, y, R) || I.zone(x, y, R) || J.zone(x, y, R))
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            else
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        public void mouseClicked(MouseEvent event) {
        }

        public void mouseEntered(MouseEvent event) {
        }

        public void mouseExited(MouseEvent event) {
        }
    }

    public static void main(String[] args) {

        pscalaire frame = new pscalaire("pscalaire");
        frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Opens a 600 by 600 window; closing it exits the program.
        frame.setSize(600, 600);
        frame.setVisible(true);
    }

}
