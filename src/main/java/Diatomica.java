/**
* Una particula diatomica. Extension de Particula con dos esferas, una
* orientada hacia el +X, la otra hacia -X, a ambos lados del CM, cada una
* con su masa y su radio. La distancia entre las esferas es d1+d2
*/
public class Diatomica extends Particula
{

	/** Diatomica desigual: radios radio1/2, distancia entre esferas distancia, masas m1/2 */
	public Diatomica(float radio1,float radio2,float distancia, float m1, float m2)
	{
		// las respectivas distancias del CM al centro de cada esfera, d1 y d2
		// se calculan por la condicion de reparto de masas: m1*d1=m2*d2
		nesferas = 2;
		resferas = new float[2];
		desferas = new float[2];
		fiesferas = new float[2];
		resferas[0] = radio1;
		resferas[1] = radio2;
		m = m1+m2;
		// From m1*d1 = m2*d2 and d1 + d2 = distancia: with distancia 6 and both masses 1, m is 2
		// and each sphere sits 3 from the center.
		desferas[0] = (distancia*m2/(m));
		desferas[1] = (distancia*m1/(m));
		fiesferas[0] = 0;
		// Sphere 1 points opposite sphere 0, so the angles stay π apart as both rotate.
		fiesferas[1] = (float) Math.PI;	  // desfasados PI
		centrosf = new Vector[2];
		centrosf[0] = new Vector();
		centrosf[1] = new Vector();
		// The reach radius covers the farthest sphere edge: 3 + 4 = 7 for the diatomics used in
		// Animacion.
		radio = Math.max(desferas[0]+radio1,radio2+desferas[1]);
		I = m1*desferas[0]*desferas[0]+m2*desferas[1]*desferas[1]; // la inercia con respecto al CM
	}

	/** Diatomica igual: mismo radio y misma masa m en cada esfera */
	public Diatomica(float radio, float distancia, float m)
	{
		// Each sphere gets mass m, so the total is 2m.
		this(radio,radio,distancia,m,m);
	}

	/** Crea una lista concatenada de lista Diatomicas desiguales (radios radio1/2, distancia entre esferas distancia, masas m1/2)*/
	public Diatomica(int lista, float radio1,float radio2,float distancia, float m1, float m2)
	{
		this(radio1,radio2,distancia,m1,m2);
		Particula ptr = this;
		// A lista of 1 or less yields only this one particle.
		for (int i = 1; i < lista; i++)
		{
			ptr.siguiente = new Diatomica(radio1,radio2,distancia,m1,m2);
			ptr = ptr.siguiente;
		}
	}

	/** Crea una lista concatenada de lista Diatomicas iguales (radio, distancia entre esferas distancia, masa m por esfera)*/
	public Diatomica(int lista, float radio, float distancia, float m)
	{
		this(radio,distancia,m);
		Particula ptr = this;
		for (int i = 1; i < lista; i++)
		{
			ptr.siguiente = new Diatomica(radio,distancia,m);
			ptr = ptr.siguiente;
		}
	}
}
