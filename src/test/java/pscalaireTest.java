/*
 * Drives the window built by pscalaire.main with mouse events sent straight to its drawing panel,
 * then checks the static points, the result label, the cursor and pixel colours of the image. Each
 * test starts with R and A cleared, waits until main has set A again, and ends by disposing the
 * frame on the event thread. Any exception left uncaught on any thread is recorded and fails the
 * test at that point.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/*
 * Les travaux de pscalaire, à la souris, dans la fenêtre que construit main.
 */
public class pscalaireTest {

    pscalaire f;
    Robot robot;
    Throwable erreur;

    @Before
    public void ouvre() throws Exception {
        // Exceptions thrown on the event thread do not reach the test thread, so they are kept
        // here for the check in ferme.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> erreur = e);
        // Clearing the statics makes the wait below see this run's window rather than the previous
        // test's.
        pscalaire.R = null;
        pscalaire.A = null;
        pscalaire.main(new String[0]);
        robot = new Robot();
        for (Frame fr : Frame.getFrames())
            if (fr.isVisible() && fr instanceof pscalaire)
                f = (pscalaire) fr;
        // Polls for up to 100 * 50 ms = 5 s.
        for (int i = 0; i < 100 && pscalaire.A == null; i++)
            Thread.sleep(50);
        robot.waitForIdle();
    }

    @After
    public void ferme() throws Exception {
        SwingUtilities.invokeAndWait(f::dispose);
        assertNull(erreur);
    }

    /**
     * Positions are in repère units, converted with the current R; moves carry no button mask,
     * while presses, drags and releases hold button 1.
     */
    void souris(int id, double x, double y) throws Exception {
        int px = pscalaire.R.xEcran(x), py = pscalaire.R.yEcran(y);
        int bouton = (id == MouseEvent.MOUSE_MOVED) ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        SwingUtilities.invokeAndWait(() -> f.dessin.dispatchEvent(new MouseEvent(f.dessin, id,
                System.currentTimeMillis(), bouton, px, py, 1, false, MouseEvent.BUTTON1)));
        robot.waitForIdle();
    }

    /**
     * A drag is one press, one drag event and one release, with no intermediate positions.
     */
    void glisse(double x0, double y0, double x1, double y1) throws Exception {
        souris(MouseEvent.MOUSE_PRESSED, x0, y0);
        souris(MouseEvent.MOUSE_DRAGGED, x1, y1);
        souris(MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    void point(double x, double y, geo.Pt P) {
        assertEquals(x, P.x, 1e-9);
        assertEquals(y, P.y, 1e-9);
    }

    // les six points libres à leur place de départ
    void initiaux() {
        point(-2.5, -1, pscalaire.A);
        point(4, -1, pscalaire.B);
        point(-2, 1, pscalaire.C);
        point(3, 3, pscalaire.D);
        point(0.75, -1, pscalaire.I);
        point(0.5, 2, pscalaire.J);
    }

    Color couleur(double x, double y) {
        // The cast requires img to be a BufferedImage; the pixel read is where the point (x, y) is
        // drawn.
        return new Color(((BufferedImage) pscalaire.img).getRGB(pscalaire.R.xEcran(x), pscalaire.R.yEcran(y)));
    }

    @Test
    public void demarrage() {
        assertEquals("pscalaire", f.getTitle());
        assertEquals(600, f.getWidth());
        assertEquals("u.v = 65 / 2", f.resultLabel.getText());
        initiaux();
        point(-2, -1, pscalaire.K);
        point(3, -1, pscalaire.L);
        assertEquals(Color.YELLOW, couleur(0.5, 6.3));
        assertEquals(Color.RED, couleur(0, 6.3));
        assertEquals(Color.GREEN, couleur(-2, 0.3));
        assertEquals(Color.BLUE, couleur(1.3, -1));
    }

    @Test
    public void glisserUneExtremite() throws Exception {
        glisse(4, -1, 1, 2);
        assertEquals("u.v = 47 / 2", f.resultLabel.getText());
        // u.v = u.KL : les pieds suivent
        assertEquals(23.5, (pscalaire.L.x - pscalaire.K.x) * 3.5 + (pscalaire.L.y - pscalaire.K.y) * 3, 1e-9);
        glisse(-2.5, -1, -2.3, -0.8);
        point(-2.5, -1, pscalaire.A);
    }

    @Test
    public void glisserUnMilieu() throws Exception {
        glisse(0.75, -1, -1.3, 2.2);
        point(-4.5, 2, pscalaire.A);
        point(2, 2, pscalaire.B);
        point(-1.25, 2, pscalaire.I);
        point(-2, 2, pscalaire.K);
        point(3, 2, pscalaire.L);
        assertEquals("u.v = 65 / 2", f.resultLabel.getText());
    }

    @Test
    public void survolEtVide() throws Exception {
        for (geo.Pt P : new geo.Pt[] { pscalaire.A, pscalaire.B, pscalaire.C, pscalaire.D, pscalaire.I, pscalaire.J }) {
            souris(MouseEvent.MOUSE_MOVED, P.x, P.y);
            assertEquals(Cursor.HAND_CURSOR, f.dessin.getCursor().getType());
        }
        // Over an empty spot the cursor goes back to the default, and a drag from there must leave
        // every point at its start.
        souris(MouseEvent.MOUSE_MOVED, 5, 5);
        assertEquals(Cursor.DEFAULT_CURSOR, f.dessin.getCursor().getType());
        glisse(5, 5, 1, 1);
        initiaux();
    }

    @Test
    public void redimensionnement() throws Exception {
        SwingUtilities.invokeAndWait(() -> f.setSize(800, 700));
        // The resize is handled asynchronously, so this waits up to 5 s for R to report the new
        // width.
        for (int i = 0; i < 100 && pscalaire.R.XMAX != 800; i++)
            Thread.sleep(50);
        robot.waitForIdle();
        assertEquals(f.dessin.getWidth() / 2, pscalaire.R.xEcran(0));
        assertEquals(f.dessin.getHeight() / 2, pscalaire.R.yEcran(0));
        point(-2.5, -1, pscalaire.A);
    }

    @Test
    public void pointSurLAutreExtremite() throws Exception {
        // Dropping B on A is expected to give a zero product and a foot K at A.
        glisse(4, -1, -2.5, -1);
        assertEquals("u.v = 0", f.resultLabel.getText());
        point(-2.5, -1, pscalaire.K);
        glisse(3, 3, -2, 1);
        assertEquals("u.v = 0", f.resultLabel.getText());
    }

    @Test
    public void fractionReduiteSignee() throws Exception {
        glisse(3, 3, -4.5, 1);
        // The sign is written as " - " after "=", and the second result is expected with no
        // denominator.
        assertEquals("u.v =  - 65 / 4", f.resultLabel.getText());
        glisse(-4.5, 1, -4, 1);
        assertEquals("u.v =  - 13", f.resultLabel.getText());
    }
}
