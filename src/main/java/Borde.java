/**
* Clase abstracta Borde: define un recinto de N segmentos fijos y M segmentos
* moviles, con esquinas limite (x0,y0) y (xf,yf).
* Se encarga de colocar inicialmente las particulas en posiciones apropiadas
* y de devolver al interior a aquellas que se encuentren fuera. Los metodos
* concretos se implementan en las clases derivadas.
*/
public abstract class Borde
{
	/** Numero de segmentos fijos. */
	int Nfijos = 0;

	/** Numero de segmentos moviles. */
	int Nmovil = 0;

	/** Vector de segmentos fijos. */
	Segmento[] fijo = null;

	/** Vector de segmentos moviles. */
	SegMovil[] movil = null;

	/** Metodo para posicionar las particulas dentro del borde */
	public abstract void posicioninicial(Particula particula);

	// metodos que proveen acceso a las coordenadas limite del borde
	public abstract float getx0();
	/**
	 * Limits of the enclosure's bounding box; BordeRectangular scatters particles between
	 * getx0..getxf and gety0..getyf and pushes back any sphere that crosses them. In the shown
	 * panels y0 is 40 and yf is 280.
	 */
	public abstract float gety0();
	public abstract float getxf();
	public abstract float getyf();

	/**
	* Metodo para acomodar particulas dentro del recipiente si logran escapar o
	* se posicionan inicialmente fuera.
	*/
	public abstract void testfuera(Particula particula1, Particula particula2);
}
