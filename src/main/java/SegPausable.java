/**
* Pausable asociada a un segmento movil del recipiente.
*/
public abstract class SegPausable extends Pausable
{
	/** Devuelve el segmento movil asociado */
	public abstract SegMovil getSegMovil();
}
