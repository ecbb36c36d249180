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
   public void posicioninicial(Particula planisferio)
   {
		Particula plani = planisferio;
        // Every particle in the chain is placed; overlaps between particles are not checked here.
        while (plani != null)
        {
         	// Keeps the reach circle inside with a 1% margin: for x0 30, xf 570 and radius 4, x
         	// falls in 34.04..565.96.
         	plani.centro.set(getx0()+plani.radio*1.01f+ (float) Math.random() *
         		(getxf()-getx0()-plani.radio*2.02f), gety0()+plani.radio*1.01f +
         		(float) Math.random()*(getyf()-gety0()-plani.radio*2.02f));
         	// incfi turns every sphere by the same random angle, so a diatomic keeps its spheres
         	// opposite each other.
         	if (plani.nesferas > 1)
         		plani.incfi((float) (2 * Math.random() * Math.PI)); // con angulo aleatorio
           plani = plani.siguiente;
        }
	}

	/**
	* Metodo para acomodar particulas dentro del rectangulo si logran escapar o
	* se posicionan inicialmente fuera.
	*/
	public void testfuera(Particula plani1, Particula plani2)
	{
		// Each of the two particles is checked in turn, and any push it needs is also applied to
		// the other one, which moves first so both get the push measured before either moves.
		testfuerabis(plani1,plani2);
		testfuerabis(plani2,plani1);
	}
	public void testfuerabis(Particula plani,Particula zmovil)
	{
		for (int i = 0;i<plani.nesferas;i++)
		{
			if (plani.xesfera(i)-plani.resferas[i] < getx0())
			{
				// Moves the particle 1.01 times the overlap: a sphere of radius 4 at x 32 with x0
				// 30 overlaps by 2 and moves right by 2.02.
				zmovil.centro.x += (1.01f*(getx0()+plani.resferas[i]- plani.xesfera(i)));
				plani.centro.x += (1.01f*(getx0()+plani.resferas[i]- plani.xesfera(i)));
			}
			if (plani.xesfera(i)+plani.resferas[i] > getxf())
			{
				zmovil.centro.x -= (1.01f*(plani.resferas[i]+ plani.xesfera(i)- getxf()));
				plani.centro.x -= (1.01f*(plani.resferas[i]+ plani.xesfera(i)- getxf()));
			}
			if (plani.yesfera(i)-plani.resferas[i] <  gety0())
			{
				zmovil.centro.y += (1.01f*( gety0()+plani.resferas[i]- plani.yesfera(i)));
				plani.centro.y += (1.01f*( gety0()+plani.resferas[i]- plani.yesfera(i)));
			}
			if (plani.yesfera(i)+plani.resferas[i] > getyf())
			{
				zmovil.centro.y -= (1.01f*(plani.resferas[i]+ plani.yesfera(i) - getyf()));
				plani.centro.y -= (1.01f*(plani.resferas[i]+ plani.yesfera(i) - getyf()));
			}
		}
	}
}
