/**
* Clase abstracta BordeRectangular, implementa metodos comunes para bordes
* cuya geometria es rectangular. No proporciona segmentos por si misma;
* ello se deja a las clases derivadas.
*/
public abstract class BordeRectangular extends Borde
{
   /**
   * Metodo para posicionar las particulas en el recipiente. Coloca
   * los valores de posicion de forma aleatoria entre los limites
   * del recinto
   */
   public void posicioninicial(Particula particula)
   {
		Particula ptr = particula;
        // Every particle in the chain is placed; overlaps between particles are not checked here.
        while (ptr != null)
        {
         	// Keeps the reach circle inside with a 1% margin: for x0 30, xf 570 and radius 4, x
         	// falls in 34.04..565.96.
         	ptr.centro.set(getx0()+ptr.radio*1.01f+ (float) Math.random() *
         		(getxf()-getx0()-ptr.radio*2.02f), gety0()+ptr.radio*1.01f +
         		(float) Math.random()*(getyf()-gety0()-ptr.radio*2.02f));
         	// incfi turns every sphere by the same random angle, so a diatomic keeps its spheres
         	// opposite each other.
         	if (ptr.nesferas > 1)
         		ptr.incfi((float) (2 * Math.random() * Math.PI)); // con angulo aleatorio
           ptr = ptr.siguiente;
        }
	}

	/**
	* Metodo para acomodar particulas dentro del rectangulo si logran escapar o
	* se posicionan inicialmente fuera.
	*/
	public void testfuera(Particula particula1, Particula particula2)
	{
		// Each of the two particles is checked in turn, and any push it needs is also applied to
		// the other one, which moves first so both get the push measured before either moves.
		testfuerabis(particula1,particula2);
		testfuerabis(particula2,particula1);
	}
	public void testfuerabis(Particula particula,Particula otra)
	{
		for (int i = 0;i<particula.nesferas;i++)
		{
			if (particula.xesfera(i)-particula.resferas[i] < getx0())
			{
				// Moves the particle 1.01 times the overlap: a sphere of radius 4 at x 32 with x0
				// 30 overlaps by 2 and moves right by 2.02.
				otra.centro.x += (1.01f*(getx0()+particula.resferas[i]- particula.xesfera(i)));
				particula.centro.x += (1.01f*(getx0()+particula.resferas[i]- particula.xesfera(i)));
			}
			if (particula.xesfera(i)+particula.resferas[i] > getxf())
			{
				otra.centro.x -= (1.01f*(particula.resferas[i]+ particula.xesfera(i)- getxf()));
				particula.centro.x -= (1.01f*(particula.resferas[i]+ particula.xesfera(i)- getxf()));
			}
			if (particula.yesfera(i)-particula.resferas[i] <  gety0())
			{
				otra.centro.y += (1.01f*( gety0()+particula.resferas[i]- particula.yesfera(i)));
				particula.centro.y += (1.01f*( gety0()+particula.resferas[i]- particula.yesfera(i)));
			}
			if (particula.yesfera(i)+particula.resferas[i] > getyf())
			{
				otra.centro.y -= (1.01f*(particula.resferas[i]+ particula.yesfera(i) - getyf()));
				particula.centro.y -= (1.01f*(particula.resferas[i]+ particula.yesfera(i) - getyf()));
			}
		}
	}
}
