/**
* Arranque del programa: abre una ventana con la animacion de tres clases de
* particulas, o con la de 500 particulas si se pasa el argumento pulso.
* Cerrar la ventana termina el programa.
*/
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Principal
{
	public static void main(String[] args)
	{
		JPanel panel = args.length > 0 && args[0].equals("pulso") ? new AnimacionPulso() : new Animacion();
		// el dibujo llega hasta x 580, y 290
		panel.setPreferredSize(new Dimension(600, 320));
		JFrame ventana = new JFrame("Particulas");
		ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ventana.add(panel);
		ventana.pack();
		ventana.setVisible(true);
	}
}
