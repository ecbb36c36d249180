/*
 * Animates in a Swing panel a chain of 500 equal radius-4 particles in a box whose left wall is a
 * pulsing segment. A 30 ms timer calls actionPerformed, which fires the pulse at tick 200,
 * advances the Recipiente and repaints. paintComponent draws into an offscreen image that is then
 * copied to the screen. Left clicks alternate between running and pausing, and a stop after the
 * pulse has ended resets the box.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

public class AnimacionPulso extends JPanel implements ActionListener, MouseListener
{
	BufferedImage bi;
	Graphics2D big;
	boolean firstTime = true;
	Ellipse2D.Float bola = new Ellipse2D.Float(0,0,8,8);
	Recipiente recipiente;
	Particula particula;
	RectanguloPulsos rp;
	SegPulsos sp;
	/**
	 * Ticks since the last reset; only the 200th tick fires the pulse.
	 */
	int contador = 0;
	int estado = 0;
	Timer timer = new Timer(30,this);
	/**
	 * False until the first start, after which resuming uses restart.
	 */
	boolean empezado = false;

	/** Constructor del panel de animacion */
	public AnimacionPulso()
	{
		// crea un borde rectangular entre las coordenadas (30,40) y (570,280)
		// con un segmento pulsante en el lado izquierdo
		rp = new RectanguloPulsos(30.0f,40.0f,570.0f,280.0f, 0.0002f, new Vector(20,0));

		// crea un recipiente con los bordes definidos anteriormente
		// y tolerancia de 0.0000002
		recipiente = new Recipiente(rp ,0.0000002f);

		// asocia el segmento pulsante con sp
		sp = rp.sp;

		// se crea una cadena de 500 particulas de radio 4.0
		particula = new Particula(500,4.0f);

		// inicializa el recipiente con particula, que puede tener varias
		// particulas enlazadas mediante siguiente
		recipiente.init(particula);

		// Zero initial delay makes the first tick follow the click at once.
		timer.setInitialDelay(0);
		timer.setCoalesce(true);

		addMouseListener(this);
	}

	// Implements the paintComponent method of JComponent
	public void paintComponent(Graphics g)
	{

		super.paintComponent(g);    // Call JComponent's paintComponent method to paint the background
		Graphics2D g2d = (Graphics2D) g;
		Dimension tamano = getSize();
		int ancho = tamano.width;
		int alto = tamano.height;

		// crea la imagen de trabajo con las dimensiones del panel la primera vez
		if (firstTime)
		{
			// Created once, with the panel size at the first paint.
			bi = (BufferedImage) createImage(ancho,alto);
			big = bi.createGraphics();
			big.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			firstTime = false;
		}


      big.setPaint(Color.green);			            // dibuja todo verde
      big.fillRect(0,0,ancho,alto);

      big.setPaint(Color.black);					// dibuja el borde del rectangulo de simulacion en negro
      // 10 px black frame around the inner area 30..570 by 40..280, matching the rectangle limits.
      big.fillRect(20,30,560,260);
	  big.setPaint(Color.green);
	  big.fillRect(30,40,540,240);

      big.drawLine(20,40,30,40);	            // dibuja los soportes iniciales del segmento movil
		big.drawLine(20,280,30,280);

      if (sp.andando)					// si el segmento movil esta en marcha, dibuja...
      {
         big.fillRect(20,40,10,240);		// ... el segmento original
         big.setPaint(Color.black);			// ... y la zona de trabajo en otro color
         // Bar 10 px wide ending at the x of getpf, drawn black here, over the strip just cleared
         // to green.
         big.fillRect((int)sp.getpf().x-10,(int)sp.getpf().y+2,10,236);
      }

      // dibuja la primera particula en rojo y el resto en azul
      big.setPaint(Color.red);
		bola.x = (int)particula.centro.x-4; // la esquina rectangulo=centro - radio
		bola.y = (int)particula.centro.y-4;
		big.fill(bola);
		Particula pt = particula.siguiente;
		big.setPaint(Color.blue);
		// Runs until null, so any chain length is drawn.
		while (pt != null)
		{
			bola.x = (int)pt.centro.x-4; // la esquina rectangulo=centro - radio
			bola.y = (int)pt.centro.y-4;
		  	big.fill(bola);
		  	pt = pt.siguiente;
		}


	  g2d.drawImage(bi,0,0,this);
	}

	/**
	* Se lanza por el timer: avanza la simulacion del recipiente,
	* actualiza la ventana y sale
	*/
	public void actionPerformed(ActionEvent e)
	{
		// al llegar a 200 pasos, dispara automaticamente el segmento pulsante
		if (++contador == 200) sp.disparar();

		// avanza el tiempo del objeto recipiente
	    recipiente.run(2000);

		// actualiza la ventana llamando a paintComponent, se
		// optimiza para ahorrar cpu mediante coalesce
		repaint();
	}

	/**
	* Se llama al pulsar el raton. Cambia entre el estado de ejecucion o parada
	*/
	public void mouseClicked(MouseEvent e)
	{
		if (e.getButton() == MouseEvent.BUTTON1)
		{
			if (estado == 0)
			{
				estado = 1;
				timer.setRepeats(true);
				if (empezado) timer.restart();
				else
				{
					timer.start();
					empezado = true;
				}
			}
			else
			{
				estado = 0;
				// Repeats off lets the running timer fire at most once more before it stops.
				timer.setRepeats(false);
				// Only after the pulse has fired and the segment has stopped; resetting contador
				// lets the next run fire again at tick 200.
				if (contador > 200 && sp.andando == false)
				{
					contador = 0;
					recipiente.reset();
					repaint();
				}
			}
		}
	}

	/**
	 * MouseListener requires these; they do nothing.
	 */
	public void mouseEntered(MouseEvent e)  {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
