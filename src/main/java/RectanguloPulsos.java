/**
* Borde rectangular con tres segmentos fijos y un segmento movil
* que actua como pulsante...
*/
public class RectanguloPulsos extends RectanguloSimple
{
	/** el segmento movil pulsante */
	public SegPulsos sp;

	/** El constructor del borde rectangular */
	public RectanguloPulsos(float x0, float y0, float xf, float yf, float lambda, Vector longitud)
	{
		// variables de borde necesarias a efectos internos
		this.x0 = x0;
		// Fields are set here directly because the implicit super() is the empty RectanguloSimple
		// constructor.
		this.xf = xf;
		this.y0 = y0;
		this.yf = yf;

		// el nuevo rectangulo tiene tres segmentos fijos y uno movil
		Nfijos = 3;
		Nmovil = 1;

		// segmentos fijos y moviles
		fijo = new SegmentoSimple[3];
		movil = new SegMovil[1];

		// puntos del rectangulo
		si = new Vector(x0,y0);
		sd = new Vector(xf,y0);
		id = new Vector(xf,yf);
		ii = new Vector(x0,yf);

		// los tres segmentos fijos
   		fijo[0] = new SegmentoSimple(si,sd);
		fijo[1] = new SegmentoSimple(sd,id);
		// Only three walls are fixed; the fourth side, from ii to si at x0, is the pulsing one.
		fijo[2] = new SegmentoSimple(id,ii);

		// crea el segmento movil pulsante entre ii y si
		sp = new SegPulsos(ii,si,lambda,longitud);

		// The same object is held in sp and in movil[0], so the panels read the state of the
		// segment being simulated.
		movil[0] = sp;
	}
}
