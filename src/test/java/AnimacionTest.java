import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
* Los dos paneles tal como los une el programa: ticks del timer con
* actionPerformed y clics izquierdos con mouseClicked.
*/
public class AnimacionTest
{
	/** Tras 199 ticks la pared sigue quieta; el 200 la dispara, entra 20 px y vuelve a x 30 */
	static void pulso(ActionListener panel, SegPulsos sp)
	{
		for (int i = 1; i < 200; i++) panel.actionPerformed(null);
		assertFalse(sp.andando);
		panel.actionPerformed(null);
		assertTrue(sp.andando);
		float maximo = 0;
		for (int i = 0; i < 20 && sp.andando; i++)
		{
			panel.actionPerformed(null);
			maximo = Math.max(maximo, sp.getpf().x);
		}
		assertFalse(sp.andando);
		assertEquals(50, maximo, 1);
		assertEquals(30, sp.getpf().x, 0);
	}

	/** Un clic arranca el timer y el siguiente lo para; devuelve si el primero lo puso en marcha */
	static boolean clics(JPanel panel, MouseListener raton, Timer timer) throws Exception
	{
		MouseEvent clic = new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1);
		boolean[] enMarcha = new boolean[1];
		// en el hilo de Swing, para que el timer no intervenga entre los dos clics
		SwingUtilities.invokeAndWait(() -> {
			raton.mouseClicked(clic);
			enMarcha[0] = timer.isRunning();
			raton.mouseClicked(clic);
			timer.stop();
		});
		assertFalse(timer.isRepeats());
		return enMarcha[0];
	}

	@Test
	public void animacionPulsaArrancaParaYReinicia() throws Exception
	{
		Animacion a = new Animacion();
		pulso(a, a.sp);
		float x = a.particula.centro.x;
		assertTrue(clics(a, a, a.timer));
		assertEquals(0, a.contador);
		assertNotEquals(x, a.particula.centro.x, 0);
	}

	@Test
	public void animacionPulsoPulsaArrancaParaYReinicia() throws Exception
	{
		AnimacionPulso a = new AnimacionPulso();
		pulso(a, a.sp);
		float x = a.particula.centro.x;
		assertTrue(clics(a, a, a.timer));
		assertEquals(0, a.contador);
		assertNotEquals(x, a.particula.centro.x, 0);
	}
}
