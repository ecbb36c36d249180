/**
* Una Pausable es un elemento de la simulacion con un evento terminal
* y un resto de tiempo. Las clases derivadas deciden su tiempo de pausa
* y como avanzan hasta un nuevo resto de tiempo.
*/
public abstract class Pausable
{
	/** Evento terminal de la Pausable */
	Recipiente.Evento terminal = null;

	/** Resto de tiempo de la Pausable */
	float rt = 0;

	/** Metodo abstracto que calcula el tiempo de pausa */
	abstract public float tiempopausa(float radio);

	/** Metodo abstracto que avanza la Pausable hasta el nuevo resto de tiempo */
	abstract public void inctoresto(float nuevorestotiempo);

	/** Borra el evento terminal de la Pausable */
	public void borrarterminal()
	{
		// Clearing only drops this reference; the event itself is not changed.
		terminal = null;
	}

	/** Devuelve el resto de tiempo */
	public float getrt()
	{
		// Particula.inctoresto counts this down toward each new rest, and tiempopausa reads it.
		return rt;
	}

	/** Set terminal. Establece el evento terminal con el parametro pasado*/
	public void setterminal(Recipiente.Evento evento)
	{
		// Replaces any earlier event without touching it.
		terminal = evento;
	}
}
