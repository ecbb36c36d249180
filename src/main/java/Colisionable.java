/**
* Colisionable es una Pausable que ademas guarda informacion
* sobre los eventos de colision en los que participa.
*/
public abstract class Colisionable extends Pausable
{
	/** Eventos en el caso de colisiones interparticulares */
	Recipiente.EventoDoble eventos;
}
