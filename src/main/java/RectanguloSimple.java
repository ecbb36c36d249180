/**
* La clase RectanguloSimple implementa un borde rectangular como
* simple recinto de 4 paredes fijas, sin segmentos moviles
*/

public class RectanguloSimple extends BordeRectangular
{
	/**
	 * Box limits returned by the getters and used by BordeRectangular to place particles and push
	 * them back.
	 */
	float x0;
	float y0;
	float xf;
	float yf;
	/**
	 * Corners shared by the segments: si (x0,y0), sd (xf,y0), id (xf,yf), ii (x0,yf).
	 */
	Vector si;
	Vector sd;
	Vector id;
	Vector ii;

	/** El constructor del borde rectangular */
	public RectanguloSimple(float x0, float y0, float xf, float yf)
	{
		// variables de borde necesarias a efectos internos
		this.x0 = x0;
		this.xf = xf;
		this.y0 = y0;
		this.yf = yf;

		// el nuevo rectangulo tiene cuatro segmentos
		Nfijos = 4;

		// segmentos fijos
		fijo = new SegmentoSimple[4];

		// puntos
		si = new Vector(x0,y0);
		sd = new Vector(xf,y0);
		id = new Vector(xf,yf);
		ii = new Vector(x0,yf);

		// los cuatro segmentos fijos
   		fijo[0] = new SegmentoSimple(si,sd);
		// Each segment starts where the previous one ends, going round the box from si back to si.
		fijo[1] = new SegmentoSimple(sd,id);
		fijo[2] = new SegmentoSimple(id,ii);
		// Nmovil keeps its default 0 and movil stays null, so this border has no moving segments.
		fijo[3] = new SegmentoSimple(ii,si);
	}

	/** Constructor vacio para las clases derivadas, que inicializan el borde por si mismas */
	protected RectanguloSimple()
	{
	}

	/** Metodo que devuelve la abcisa de la esquina (x0,y0) */
 	public float getx0()
 	{
 		return x0;
	}

 	/** Metodo que devuelve la ordenada de la esquina (x0,y0) */
	public float gety0()
	{
		return y0;
	}
	/** Metodo que devuelve la abcisa de la esquina (xf,yf) */
	public float getxf()
	{
		return xf;
	}

	/** Metodo que devuelve la ordenada de la esquina (xf,yf) */
	public float getyf()
	{
		return yf;
	}
}
