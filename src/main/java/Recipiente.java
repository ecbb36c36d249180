import java.util.PriorityQueue;

/**
* Clase Recipiente: simula por eventos las particulas rigidas de una cadena
* dentro de un borde. El tiempo se cuenta como resto de tiempo: en cada run
* todas las Pausables bajan de t a 0 y los eventos ocurren en orden de tr
* decreciente. Los choques son elasticos y sin rozamiento.
*/
public class Recipiente
{
	/** Giro maximo de una particula entre dos pausas, en radianes */
	static final float GIROMAXIMO = 0.1f;

	/** Velocidad maxima de cada componente al colocar las particulas */
	static final float VELOCIDADINICIAL = 0.0015f;

	/** Borde que encierra las particulas */
	Borde borde;

	/** Tolerancia relativa de contacto y de acercamiento */
	float tolerancia;

	/** Primera particula de la cadena enlazada por siguiente */
	Particula particula;

	/** Radio de la esfera mas pequena: distancia entre pausas */
	float radiominimo;

	/** Eventos pendientes, el de mayor tr primero */
	PriorityQueue<Evento> cola = new PriorityQueue<Evento>();

	/** Estados auxiliares de dos esferas: x, y, vx, vy */
	double[] ea = new double[4], eb = new double[4];

	/** Vectores auxiliares */
	Vector brazo = new Vector(), brazob = new Vector(), normal = new Vector(), vel = new Vector(), velb = new Vector();

	/**
	* Un evento en el resto de tiempo tr: la pausa de p, o, si s no es null,
	* el choque de la esfera i de la particula p con el segmento s.
	*/
	class Evento implements Comparable<Evento>
	{
		float tr;
		Pausable p;
		/** Evento terminal de p al predecir este; si ha cambiado, el evento ya no vale */
		Evento terminal;
		Segmento s;
		int i;

		Evento(float tr, Pausable p, Segmento s, int i)
		{
			this.tr = tr;
			this.p = p;
			this.s = s;
			this.i = i;
			terminal = p.terminal;
		}

		/** Indica si las trayectorias con que se predijo siguen vigentes */
		boolean vigente()
		{
			return p.terminal == terminal;
		}

		public int compareTo(Evento e)
		{
			return Float.compare(e.tr, tr);
		}
	}

	/** Choque entre la esfera i de la particula p y la esfera j de la particula q */
	class EventoDoble extends Evento
	{
		Particula q;
		int j;
		Evento terminalq;

		EventoDoble(float tr, Particula p, int i, Particula q, int j)
		{
			super(tr, p, null, i);
			this.q = q;
			this.j = j;
			terminalq = q.terminal;
		}

		boolean vigente()
		{
			return super.vigente() && q.terminal == terminalq;
		}
	}

	/** Crea un recipiente con el borde y la tolerancia dados */
	public Recipiente(Borde borde, float tolerancia)
	{
		this.borde = borde;
		this.tolerancia = tolerancia;
	}

	/** Recibe la cadena de particulas y las coloca */
	public void init(Particula particula)
	{
		this.particula = particula;
		radiominimo = Float.MAX_VALUE;
		for (Particula p = particula; p != null; p = p.siguiente)
			for (int i = 0; i < p.nesferas; i++) radiominimo = Math.min(radiominimo, p.resferas[i]);
		reset();
	}

	/**
	* Coloca de nuevo todas las particulas al azar, sin solaparse, con
	* velocidades (y giros, las que tienen inercia) al azar
	*/
	public void reset()
	{
		borde.posicioninicial(particula);
		for (Particula p = particula; p != null; p = p.siguiente)
		{
			// posicioninicial no evita solapes: se recoloca p, y con ella el resto de la cadena
			while (solapa(p)) borde.posicioninicial(p);
			p.v.set(VELOCIDADINICIAL*(2*(float) Math.random()-1), VELOCIDADINICIAL*(2*(float) Math.random()-1));
			if (p.I > 0) p.omega = VELOCIDADINICIAL*(2*(float) Math.random()-1)/p.radio;
		}
	}

	/** Indica si alguna esfera de p se solapa con las de una particula anterior */
	boolean solapa(Particula p)
	{
		for (Particula q = particula; q != p; q = q.siguiente)
			for (int i = 0; i < p.nesferas; i++)
				for (int j = 0; j < q.nesferas; j++)
				{
					float dx = p.xesfera(i)-q.xesfera(j), dy = p.yesfera(i)-q.yesfera(j), r = p.resferas[i]+q.resferas[j];
					if (dx*dx+dy*dy < r*r) return true;
				}
		return false;
	}

	/** Avanza la simulacion un tiempo t */
	public void run(float t)
	{
		cola.clear();
		for (Particula p = particula; p != null; p = p.siguiente) p.rt = t;
		for (int k = 0; k < borde.Nmovil; k++)
		{
			Pausable segmento = borde.movil[k].getPausable();
			segmento.rt = t;
			pausar(segmento, segmento.tiempopausa(radiominimo));
		}
		for (Particula p = particula; p != null; p = p.siguiente)
			pausar(p, pausa(p));
		for (Particula p = particula; p != null; p = p.siguiente)
			predecir(p);
		Evento e;
		while ((e = cola.poll()) != null)
		{
			if (!e.vigente()) continue;
			if (e instanceof EventoDoble) chocar((EventoDoble) e);
			else if (e.s != null) rebotar(e);
			else
			{
				e.p.inctoresto(e.tr);
				if (e.p instanceof Particula) renovar((Particula) e.p);
				else
				{
					// el segmento movil predice contactos hasta su pausa: se renuevan tras ella
					pausar(e.p, e.p.tiempopausa(radiominimo));
					for (Particula p = particula; p != null; p = p.siguiente)
						predecirbordes(p, borde.movil, borde.Nmovil);
				}
			}
		}
		for (Particula p = particula; p != null; p = p.siguiente) p.inctoresto(0);
		for (int k = 0; k < borde.Nmovil; k++) borde.movil[k].getPausable().inctoresto(0);
	}

	/** Tiempo de pausa de una particula: recorre radiominimo o gira GIROMAXIMO, o -1 */
	float pausa(Particula p)
	{
		float pausa = p.tiempopausa(radiominimo);
		float giro = GIROMAXIMO/Math.abs(p.omega);
		if (giro < p.rt && (pausa < 0 || giro < pausa)) pausa = giro;
		return pausa;
	}

	/**
	* Pone a p un nuevo evento terminal tras el tiempo de pausa dado; con -1
	* el terminal queda al final del run, fuera de la cola
	*/
	void pausar(Pausable p, float pausa)
	{
		Evento e = new Evento(pausa < 0 ? 0 : p.rt-pausa, p, null, 0);
		e.terminal = e;
		p.setterminal(e);
		if (pausa >= 0) cola.add(e);
	}

	/** Nueva pausa y nuevas predicciones de p tras cambiar su trayectoria */
	void renovar(Particula p)
	{
		pausar(p, pausa(p));
		predecir(p);
	}

	/** Predice los choques de p con las demas particulas y con el borde */
	void predecir(Particula p)
	{
		for (Particula q = particula; q != null; q = q.siguiente)
		{
			if (q == p) continue;
			float fin = Math.max(p.terminal.tr, q.terminal.tr);
			double dt = q.rt-p.rt, dvx = q.v.x-p.v.x, dvy = q.v.y-p.v.y;
			double dx = q.centro.x+q.v.x*dt-p.centro.x, dy = q.centro.y+q.v.y*dt-p.centro.y;
			double alcance = p.radio+q.radio+Math.sqrt(dvx*dvx+dvy*dvy)*(p.rt-fin);
			if (dx*dx+dy*dy > alcance*alcance) continue;
			float primero = -1;
			int ip = 0, iq = 0;
			for (int i = 0; i < p.nesferas; i++)
				for (int j = 0; j < q.nesferas; j++)
				{
					float tr = contacto(p, i, q, j, fin);
					if (tr > primero)
					{
						primero = tr;
						ip = i;
						iq = j;
					}
				}
			if (primero >= 0) cola.add(new EventoDoble(primero, p, ip, q, iq));
		}
		predecirbordes(p, borde.fijo, borde.Nfijos);
		predecirbordes(p, borde.movil, borde.Nmovil);
	}

	/** Predice los choques de las esferas de p con los n segmentos dados */
	void predecirbordes(Particula p, Segmento[] segmentos, int n)
	{
		for (int k = 0; k < n; k++)
			for (int i = 0; i < p.nesferas; i++)
			{
				Vector c = p.centroesfera(i);
				velocidad(p, c, vel);
				float tr = segmentos[k].tcolision(c, vel, p.resferas[i], p.rt);
				// tcolision tambien responde "ahora" a la esfera que ya toca: solo vale si va hacia el
				if (tr >= p.terminal.tr && segmentos[k].rumbocol(vel, tr)) cola.add(new Evento(tr, p, segmentos[k], i));
			}
	}

	/**
	* Resto de tiempo del primer contacto, acercandose, de la esfera i de p con
	* la j de q desde el resto de tiempo de p hasta fin, o -1. Avanza sin saltar
	* el contacto: con pasos de Newton si ninguna gira (la distancia es convexa),
	* y si no con pasos distancia / velocidad maxima de acercamiento.
	*/
	float contacto(Particula p, int i, Particula q, int j, float fin)
	{
		boolean gira = p.omega != 0 || q.omega != 0;
		double radios = p.resferas[i]+q.resferas[j];
		double dvx = p.v.x-q.v.x, dvy = p.v.y-q.v.y;
		double vmax = Math.sqrt(dvx*dvx+dvy*dvy)+Math.abs(p.omega*p.desferas[i])+Math.abs(q.omega*q.desferas[j]);
		for (double s = p.rt; s >= fin; )
		{
			estado(p, i, s, ea);
			estado(q, j, s, eb);
			double dx = ea[0]-eb[0], dy = ea[1]-eb[1], d = Math.sqrt(dx*dx+dy*dy);
			double hueco = d-radios, acercamiento = (dx*(ea[2]-eb[2])+dy*(ea[3]-eb[3]))/d;
			boolean acerca = acercamiento < -tolerancia*vmax;
			if (acerca && hueco <= tolerancia*radios) return (float) s;
			if (!gira && !acerca) return -1;
			s -= gira ? Math.max(hueco, tolerancia*radios)/vmax : hueco/-acercamiento;
		}
		return -1;
	}

	/** Posicion y velocidad de la esfera i de p en el resto de tiempo s */
	void estado(Particula p, int i, double s, double[] e)
	{
		double dt = p.rt-s, fi = p.fiesferas[i]+p.omega*dt, d = p.desferas[i];
		e[0] = p.centro.x+p.v.x*dt+d*Math.cos(fi);
		e[1] = p.centro.y+p.v.y*dt+d*Math.sin(fi);
		e[2] = p.v.x-p.omega*d*Math.sin(fi);
		e[3] = p.v.y+p.omega*d*Math.cos(fi);
	}

	/** Deja en v la velocidad del punto c de p, y en brazo c menos el centro de p */
	void velocidad(Particula p, Vector c, Vector v)
	{
		brazo.set(c);
		brazo.resta(p.centro);
		v.set(p.v.x-p.omega*brazo.y, p.v.y+p.omega*brazo.x);
	}

	/** Choque elastico de dos esferas: impulso en la linea de sus centros */
	void chocar(EventoDoble e)
	{
		Particula p = (Particula) e.p, q = e.q;
		p.inctoresto(e.tr);
		q.inctoresto(e.tr);
		velocidad(q, q.centroesfera(e.j), velb);
		brazob.set(brazo);
		velocidad(p, p.centroesfera(e.i), vel);
		normal.set(p.centrosf[e.i]);
		normal.resta(q.centrosf[e.j]);
		normal.normalize();
		vel.resta(velb);
		float acercamiento = vel.pescalar(normal);
		if (acercamiento < 0)
		{
			float impulso = -2*acercamiento/(inversa(p, brazo, normal)+inversa(q, brazob, normal));
			impulsar(p, brazo, normal, impulso);
			impulsar(q, brazob, normal, -impulso);
			borde.testfuera(p, q);
		}
		renovar(p);
		renovar(q);
	}

	/**
	* Rebote de la esfera i de p contra el segmento s: la velocidad de la esfera
	* respecto del segmento invierte su componente normal, a la que modificar
	* suma la del segmento
	*/
	void rebotar(Evento e)
	{
		Particula p = (Particula) e.p;
		p.inctoresto(e.tr);
		velocidad(p, p.centroesfera(e.i), vel);
		if (!e.s.rumbocol(vel, e.tr)) return;
		normal.set(vel);
		e.s.restav(normal, e.tr);
		e.s.setvector(normal, e.s.gettangente(normal), -e.s.modificar(e.s.getnormal(normal), e.tr));
		normal.resta(vel);
		float cambio = (float) Math.sqrt(normal.modul2());
		normal.normalize();
		impulsar(p, brazo, normal, cambio/inversa(p, brazo, normal));
		renovar(p);
	}

	/** Inversa de la masa efectiva de p ante un impulso en la direccion n aplicado en brazo */
	float inversa(Particula p, Vector brazo, Vector n)
	{
		float momento = brazo.x*n.y-brazo.y*n.x;
		return 1/p.m+(p.I > 0 ? momento*momento/p.I : 0);
	}

	/** Aplica a p el impulso j en la direccion n en el punto brazo */
	void impulsar(Particula p, Vector brazo, Vector n, float j)
	{
		p.v.set(p.v.x+j*n.x/p.m, p.v.y+j*n.y/p.m);
		if (p.I > 0) p.omega += (brazo.x*n.y-brazo.y*n.x)*j/p.I;
	}
}
