/**
* SegMovil es la clase abstracta base para segmentos moviles de
* un borde. Guarda las columnas y filas que ocupa y el tiempo
* transcurrido de su movimiento.
*/
public abstract class SegMovil extends SegmentoSimple
{
	/** Columnas que ocupa el segmento */
	int colmin;
	/**
	 * Column and row range covered by the segment, filled in only through set.
	 */
	int colmax;

	/** Filas que ocupa el segmento */
	int filmin;
	int filmax;

	/** Tiempo transcurrido del movimiento del segmento */
	float tiempo;

	/** El constructor de la clase */
	public SegMovil(Vector a, Vector b)
	{
		super(a,b);
	}

	/** Establece las columnas y filas que ocupa el segmento */
	public void set(int c0, int cf,int f0,int ff)
	{
		colmin = c0;
		colmax = cf;
		filmin = f0;
		filmax = ff;
	}

	/** Devuelve este segmento, para acceder a el desde la clase interna */
	public SegMovil este()
	{
		// The inner segPausable calls este to reach its outer SegMovil.
		return this;
	}

	/**
	 * Gives the Pausable that stands for this segment.
	 */
	public abstract Pausable getPausable();

	/** Recalcula la posicion del segmento tras avanzar su movimiento */
	public abstract void calcularps();

	/** Pausable asociada al segmento movil */
	public class segPausable extends Pausable
	{
		/** Avanza el tiempo del segmento y recalcula su posicion */
	 	public void inctoresto(float nuevorestotiempo)
	 	{
			// Adds the time elapsed from rt to the new rest, stores the new rest, then calls calcularps.
			tiempo += rt-nuevorestotiempo;
			rt = nuevorestotiempo;
			calcularps();
	 	}

		public float tiempopausa(float radio)
		{
			// Always 0, whatever radius is passed.
			return 0;
		}

		/** Devuelve el segmento movil al que pertenece */
		public SegMovil getSegMovil()
		{
			return este();
		}
	}
}
