/**
* Clase Particula: clase base de las particulas rigidas. En su forma
* sencilla tiene una sola esfera del radio indicado.
*/

public class Particula extends Colisionable
{
	/** Posicion del centro de la particula (en coordenadas cartesianas) */
	Vector centro = new Vector(0,0);

	/** Numero de esferas que integran la particula */
	int nesferas = 0;

	/** radios de cada esfera */
	float resferas[] = null;

	/** distancias al centro de las esferas */
	float desferas[] = null;

	/** angulos respecto al centro de las esferas */
	float fiesferas[] = null;

	/** Vectores centros de las respectivas esferas */
	Vector centrosf[] = null;

    /** Radio de alcance de la particula */
	float radio;

	/** Momento de inercia por el CM */
	float I = 0;

	/** Velocidad angular */
	float omega = 0;

	/** Masa de la particula */
	float m = 1;

	/** Velocidad del CM */
	Vector v = new Vector(0,0);

	/** Angulo de la particula */
	float fi = 0;

	/** Indice de la particula */
	int IC = 0;

	/** Siguiente en la lista de particulas del recipiente */
	Particula siguiente = null;

	/** Anterior en la cadena de colisiones. Null, si es la primera */
	Particula canterior = null;

	/** Siguiente en la cadena de colisiones. Null, si es la ultima */
	Particula csiguiente = null;

	/** Constructor para las clases derivadas, que inicializan sus propias esferas */
	protected Particula()
	{
	}

	/** Inicializa una particula sencilla, con un radio y una masa concretos */
	public Particula(float radio, float m)
	{
		super();
		this.radio = radio;
		this.m = m;
		nesferas = 1;
		resferas = new float[1];
		// A single sphere sits on the center at distance 0, so its reach equals its radius.
		resferas[0] = radio;
		desferas = new float[1];
		desferas[0] = 0;
		fiesferas = new float[1];
        centrosf = new Vector[1];
        centrosf[0] = new Vector();
	}

	/** Inicializa la clase Particula con masa unidad */
	public Particula(float radio)
	{
		this(radio, 1);
	}

	/** Getr. Devuelve el radio */
	public float getr()
	{
		return(radio);
	}

	/**  Metodo para anadir una Particula al final de la cadena siguiente */
	public void add(Particula psig)
	{
		Particula ptr;
		// Walks to the last node; a psig that is itself a chain is appended whole.
		for (ptr = this; ptr.siguiente != null; ptr = ptr.siguiente);
		ptr.siguiente = psig;
	}

	/** Constructor para una cadena de nparticulas, con radio y masa dados */
	public Particula(int nparticulas, float radio, float m)
	{
		this(radio, m);
		Particula ptr = this;
		// An nparticulas of 1 or less gives only this one particle.
		for (int i = 1; i < nparticulas; i++)
		{
			ptr.siguiente = new Particula(radio, m);
			ptr = ptr.siguiente;
		}
	}

	/** Constructor para una cadena de nparticulas, con radio dado y masa unidad */
	public Particula(int nparticulas, float radio)
	{
		this(nparticulas, radio,1);
	}

	/** devuelve la coordenada x del centro de la esfera i-esima, o 0 si no existe */
	public float xesfera(int i)
	{
		// Out-of-range indexes give 0 rather than an exception, so callers must keep i below
		// nesferas.
		if ((i < nesferas) && (i >= 0))
			return ((centro.x + desferas[i]*(float) Math.cos(fiesferas[i])));
		else return(0);
	}

	/** devuelve la coordenada y del centro de la esfera i-esima, o 0 si no existe */
	public float yesfera(int i)
	{
		if ((i < nesferas) && (i >= 0))
			return ((centro.y + desferas[i]*(float) Math.sin(fiesferas[i])));
		else return(0);
	}

	/** devuelve el centro de la esfera i-esima, o null si no existe */
	public Vector centroesfera(int i)
	{
		if ((i < nesferas) && (i >= 0))
		{
			// Reuses the sphere's own Vector, so a later call for the same i overwrites the
			// returned object.
			centrosf[i].set(xesfera(i),yesfera(i));
			return (centrosf[i]);
		}
		else return (null);
	}

	/** getterminal. Devuelve el evento terminal de la particula*/
	public Recipiente.Evento getterminal()
	{
		// The same event that setterminal in Pausable stores.
		return terminal;
	}

	/**
	* Avanza la posicion y los angulos de la particula hasta el nuevo
	* resto de tiempo
	*/
	public void inctoresto(float nuevorestotiempo)
	{
		// rt counts down: with rt 1.0 and a new rest of 0.25, the particle moves 0.75 times its
		// velocity.
		float deltat = rt - nuevorestotiempo;
	 	centro.x +=v.x*deltat;
	 	centro.y +=v.y*deltat;
	 	for (int i = 0;i<nesferas;i++)
	 	{
	 		// All spheres turn at the same omega, keeping their relative angles.
	 		fiesferas[i] += omega*deltat;
	 		while (fiesferas[i] < 0) fiesferas[i] += 2*(float) Math.PI;		   // mantiene el angulo en [0, 2 PI]
	 		while (fiesferas[i] > 2*(float) Math.PI) fiesferas[i] -= 2*(float) Math.PI;
	 	}
	 	// Storing the new rest makes the next call measure from here.
	 	rt = nuevorestotiempo;
	}

   /**
   * Metodo para decidir el tiempo de pausa de una particula: el tiempo que
   * tarda en recorrer la distancia error a su velocidad actual, o -1 si no procede
   */
	public float tiempopausa(float error)
	{
	    // No time left means no pause.
	    if (rt <= 0) return(-1);
	 	// Compares squares to avoid a root: a speed times rt below error gives -1; with error 0.1
	 	// and rt 2, that is any speed under 0.05.
	 	if (v.modul2() < (error*error)/(rt*rt)) return(-1);
	 	// Time to cover error: at speed 0.5 and error 0.1, the result is 0.2.
	 	return( error/ (float) Math.sqrt(v.modul2()));
	}
	public void incfi(float incfi)
	{
		// Adds the same angle to every sphere without bringing it back into 0..2π.
		for (int i = 0;i<nesferas;i++)  fiesferas[i] += incfi;
	}
}
