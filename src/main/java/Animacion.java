/*
 * Animates in a Swing panel a box of 180 particles of three kinds whose left wall is a pulsing
 * segment. The constructor builds the border, the Recipiente and one particle chain linked by
 * siguiente. A 30 ms timer then calls actionPerformed, which advances the simulation and repaints.
 * paintComponent draws everything into an offscreen image and copies it to the screen, and left
 * clicks toggle between running and pausing.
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

public class Animacion extends JPanel implements ActionListener, MouseListener
{
	BufferedImage bi;
	Graphics2D big;
	boolean firstTime = true;
	Ellipse2D.Float bola = new Ellipse2D.Float(0,0,8,8);
	Ellipse2D.Float bola2 = new Ellipse2D.Float(0,0,12,12);
	Recipiente recipiente;
	Particula particula;
	RectanguloPulsos rp;
	SegPulsos sp;
	/**
	 * Ticks since the last reset; at 200 the pulse fires, and mouseClicked also reads it to decide
	 * on a reset.
	 */
	int contador = 0;
	int estado = 0;
	Timer timer = new Timer(30,this);
	boolean empezado = false;

	/** Constructor del panel de animacion */
	public Animacion()
	{
		// crea un borde rectangular entre las coordenadas (30,40) y (570,280)
		// con un segmento pulsante en el lado izquierdo
		rp = new RectanguloPulsos(30.0f,40.0f,570.0f,280.0f, 0.0002f, new Vector(20,0));

		// crea un recipiente con los bordes definidos anteriormente
		// y tolerancia de 0.0000002
		recipiente = new Recipiente(rp ,0.0000002f);

		// asocia el segmento pulsante con sp
		sp = rp.sp;

		// se crean tres cadenas de 60 particulas: de radio 4.0, de radio 6.0 y masa 2.0,
		// y diatomicas de radio 4.0, distancia 6.0 y masa 1.0 por esfera
		particula = new Particula(60,4.0f);
		// add walks to the end of the chain, giving 60 radius-4 spheres, then 60 radius-6 spheres,
		// then 60 diatomics; paintComponent depends on this exact order and count.
		particula.add(new Particula(60,6.0f,2.0f));
		particula.add(new Diatomica(60,4.0f,6.0f,1.0f));

		// inicializa el recipiente con particula, que puede
		// tener varias particulas enlazadas mediante siguiente
		recipiente.init(particula);

		timer.setInitialDelay(0);
		// Coalescing merges queued ticks when painting falls behind.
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
			// The image keeps the panel size seen at this first paint.
			bi = (BufferedImage) createImage(ancho,alto);
			big = bi.createGraphics();
			big.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			firstTime = false;
		}


      big.setPaint(Color.green);			            // dibuja todo verde
      big.fillRect(0,0,ancho,alto);

      // Black frame 10 px wide: outer area 20..580 by 30..290, inner green area 30..570 by
      // 40..280, the same limits given to RectanguloPulsos.
      big.setPaint(Color.black);					// dibuja el borde del rectangulo de simulacion en negro
      big.fillRect(20,30,560,260);
      big.setPaint(Color.green);
      big.fillRect(30,40,540,240);

      big.drawLine(20,40,30,40);	            // dibuja los soportes iniciales del segmento movil
		big.drawLine(20,280,30,280);


      if (sp.andando)					// si el segmento movil esta en marcha, dibuja...
      {
         // Paint is still green, so the left strip is cleared before the gray bar is placed at the
         // x of getpf.
         big.fillRect(20,40,10,240);		// ... el segmento original
         big.setPaint(Color.gray);			// ... y la zona de trabajo en otro color
         big.fillRect((int)sp.getpf().x-10,(int)sp.getpf().y+2,10,236);
      }

	  // dibuja todas las particulas, esferas incluidas
	  big.setPaint(Color.red);
	  Particula pt = particula;
	  // Counts 60 per kind, so pt ends each loop on the first particle of the next kind.
	  for (int i = 0; i < 60; i++)
	  {
		  // Ellipse2D is placed by its bounding-box corner, so the corner is the center minus
		  // radius 4.
		  bola.x = (int)pt.centro.x-4;
		  bola.y = (int)pt.centro.y-4;
		  big.fill(bola);
		  pt = pt.siguiente;
	  }
	  big.setPaint(Color.yellow);
	  for (int i = 0; i < 60; i++)
	  {
		  bola2.x = (int)pt.centro.x-6;
		  bola2.y = (int)pt.centro.y-6;
		  big.fill(bola2);
		  pt = pt.siguiente;
	  }
	  big.setPaint(Color.blue);
	  for (int i = 0; i < 60; i++)
	  {
		  // A diatomic is drawn as two radius-4 disks at its sphere centers.
		  bola.x = (int)pt.xesfera(0)-4;
		  bola.y = (int)pt.yesfera(0)-4;
		  big.fill(bola);
		  bola.x = (int)pt.xesfera(1)-4;
		  bola.y = (int)pt.yesfera(1)-4;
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
				// The timer is not stopped: with repeats off it fires at most once more, then
				// stops.
				timer.setRepeats(false);
				// Resets only after the pulse has fired and the segment is at rest; contador
				// returns to 0 so the next run fires again at tick 200.
				if (contador > 200 && sp.andando == false)
				{
					contador = 0;
					recipiente.reset();
					repaint();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e)  {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
