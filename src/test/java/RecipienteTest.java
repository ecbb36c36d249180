import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** El motor tal como lo usa quien lo llama: init, run y reset sobre una cadena de particulas */
public class RecipienteTest
{
	static double energia(Particula p)
	{
		double e = 0;
		for (; p != null; p = p.siguiente) e += 0.5*p.m*p.v.modul2()+0.5*p.I*p.omega*p.omega;
		return e;
	}

	/**
	* Comprueba que ninguna esfera sale del borde (o queda tras la pared en x)
	* mas de un 1% de su radio y que ningun par se acerca a menos de 0.95 de la
	* suma de radios
	*/
	static void dentroysinsolapes(Particula cadena, Borde borde, float x)
	{
		for (Particula p = cadena; p != null; p = p.siguiente)
			for (int i = 0; i < p.nesferas; i++)
			{
				float px = p.xesfera(i), py = p.yesfera(i), r = p.resferas[i];
				assertTrue(px-r > x-0.01f*r && px+r < borde.getxf()+0.01f*r);
				assertTrue(py-r > borde.gety0()-0.01f*r && py+r < borde.getyf()+0.01f*r);
				for (Particula q = p.siguiente; q != null; q = q.siguiente)
					for (int j = 0; j < q.nesferas; j++)
					{
						float dx = px-q.xesfera(j), dy = py-q.yesfera(j), d = 0.95f*(r+q.resferas[j]);
						assertTrue(dx*dx+dy*dy > d*d);
					}
			}
	}

	@Test
	public void cajaCerradaConservaLaEnergiaYNadaSaleNiSeSolapa()
	{
		RectanguloSimple borde = new RectanguloSimple(30, 40, 570, 280);
		Recipiente recipiente = new Recipiente(borde, 0.0000002f);
		Particula cadena = new Particula(30, 4f);
		cadena.add(new Particula(30, 6f, 2f));
		Diatomica igual = new Diatomica(20, 4f, 6f, 1f), desigual = new Diatomica(20, 3f, 5f, 7f, 1f, 2f);
		cadena.add(igual);
		cadena.add(desigual);
		recipiente.init(cadena);
		dentroysinsolapes(cadena, borde, 30);
		double e0 = energia(cadena);
		float vx = cadena.v.x, wi = igual.omega, wd = desigual.omega;
		for (int k = 0; k < 300; k++)
		{
			recipiente.run(2000);
			dentroysinsolapes(cadena, borde, 30);
		}
		assertEquals(e0, energia(cadena), 0.01*e0);
		assertNotEquals(vx, cadena.v.x, 0);
		assertNotEquals(wi, igual.omega, 0);
		assertNotEquals(wd, desigual.omega, 0);
	}

	@Test
	public void elPulsoEntraYVuelveEmpujandoAlGas()
	{
		RectanguloPulsos borde = new RectanguloPulsos(30, 40, 570, 280, 0.0002f, new Vector(20, 0));
		Recipiente recipiente = new Recipiente(borde, 0.0000002f);
		Particula cadena = new Particula(500, 4f);
		recipiente.init(cadena);
		recipiente.run(2000);
		double e0 = energia(cadena);
		borde.sp.disparar();
		float maximo = 0;
		// pi/omega = 15708: ocho runs de 2000
		for (int k = 0; k < 8; k++)
		{
			recipiente.run(2000);
			maximo = Math.max(maximo, borde.sp.getpf().x);
			dentroysinsolapes(cadena, borde, borde.sp.getpf().x);
		}
		assertFalse(borde.sp.andando);
		assertEquals(30, borde.sp.getpf().x, 0);
		assertEquals(50, maximo, 1);
		assertTrue(energia(cadena) > 1.1*e0);
	}

	@Test
	public void resetColocaDeNuevoYSigue()
	{
		RectanguloSimple borde = new RectanguloSimple(30, 40, 570, 280);
		Recipiente recipiente = new Recipiente(borde, 0.0000002f);
		Particula cadena = new Particula(200, 4f);
		recipiente.init(cadena);
		recipiente.run(2000);
		float[] antes = new float[600];
		int k = 0;
		for (Particula p = cadena; p != null; p = p.siguiente)
		{
			antes[k++] = p.centro.x;
			antes[k++] = p.centro.y;
			antes[k++] = p.v.x;
		}
		recipiente.reset();
		dentroysinsolapes(cadena, borde, 30);
		k = 0;
		for (Particula p = cadena; p != null; p = p.siguiente)
		{
			assertNotEquals(antes[k++], p.centro.x, 0);
			assertNotEquals(antes[k++], p.centro.y, 0);
			assertNotEquals(antes[k++], p.v.x, 0);
		}
		double e0 = energia(cadena);
		for (k = 0; k < 20; k++) recipiente.run(2000);
		dentroysinsolapes(cadena, borde, 30);
		assertEquals(e0, energia(cadena), 0.01*e0);
	}

	/**
	* Una diatomica que golpea en el extremo a otra quieta la hace girar; se
	* conservan momento lineal, momento angular y energia
	*/
	@Test
	public void choqueDeDiatomicasHaceGirarYConserva()
	{
		Recipiente recipiente = new Recipiente(new RectanguloSimple(30, 40, 570, 280), 0.0000002f);
		Diatomica a = new Diatomica(2, 4f, 6f, 1f);
		Diatomica b = (Diatomica) a.siguiente;
		recipiente.init(a);
		// a quieta con sus esferas en (103,100) y (97,100); b sube con las suyas en (103,118) y (103,112)
		a.centro.set(100, 100);
		a.fiesferas[0] = 0;
		a.fiesferas[1] = (float) Math.PI;
		a.v.set(0, 0);
		a.omega = 0;
		b.centro.set(103, 115);
		b.fiesferas[0] = (float) Math.PI/2;
		b.fiesferas[1] = 3*(float) Math.PI/2;
		b.v.set(0, -0.003f);
		b.omega = 0;
		double e0 = energia(a), py0 = a.m*a.v.y+b.m*b.v.y, l0 = momentoangular(a)+momentoangular(b);
		recipiente.run(2000);
		assertTrue(b.v.y > -0.003f && a.v.y < 0);
		assertNotEquals(0, a.omega, 0);
		assertEquals(e0, energia(a), 1e-4*e0);
		assertEquals(py0, a.m*a.v.y+b.m*b.v.y, 1e-6);
		assertEquals(l0, momentoangular(a)+momentoangular(b), 1e-4*Math.abs(l0));
	}

	/**
	* Una diatomica que deriva hacia la pared mientras gira no la toca en este
	* run: su esfera izquierda empieza a 1 px y, al girar, nunca baja de 0.3 px.
	* Sigue igual, sin rebotar en el aire por prever el choque en linea recta
	*/
	@Test
	public void diatomicaQueGiraJuntoALaParedNoRebotaSinTocarla()
	{
		Recipiente recipiente = new Recipiente(new RectanguloSimple(30, 40, 570, 280), 0.0000002f);
		Diatomica d = new Diatomica(4f, 6f, 1f);
		recipiente.init(d);
		d.centro.set(38, 160);
		d.fiesferas[0] = 0;
		d.fiesferas[1] = (float) Math.PI;
		d.v.set(-0.001f, 0);
		d.omega = 0.0005f;
		recipiente.run(2000);
		assertEquals(-0.001f, d.v.x, 0);
		assertEquals(0.0005f, d.omega, 0);
	}

	/** Momento angular de p respecto del origen */
	static double momentoangular(Particula p)
	{
		return p.m*(p.centro.x*p.v.y-p.centro.y*p.v.x)+p.I*p.omega;
	}

	/**
	* La pared en marcha golpea a un disco quieto en x 50 cuando su cara llega a
	* x 46 (sin^2 fi = 16/20) y lo despide al doble de su velocidad alli,
	* 2 |A| omega sin 2fi, sin dejarlo nunca atras
	*/
	@Test
	public void laParedEnMarchaDespideAUnDiscoQuieto()
	{
		RectanguloPulsos borde = new RectanguloPulsos(30, 40, 570, 280, 0.0002f, new Vector(20, 0));
		Recipiente recipiente = new Recipiente(borde, 0.0000002f);
		Particula p = new Particula(4f);
		recipiente.init(p);
		p.centro.set(50, 160);
		p.v.set(0, 0);
		borde.sp.disparar();
		for (int k = 0; k < 8; k++)
		{
			recipiente.run(2000);
			assertTrue(p.centro.x-p.radio > borde.sp.getpf().x-0.01f*p.radio);
		}
		double fi = Math.asin(Math.sqrt(16.0/20));
		assertEquals(2*20*0.0002*Math.sin(2*fi), p.v.x, 0.0001);
		assertEquals(0, p.v.y, 0);
	}

	/**
	* Un disco que gira sigue sobre su centro; testfuera saca de la pared a un
	* disco que la pisa en 2 y mueve lo mismo al otro de la pareja
	*/
	@Test
	public void discoQueGiraYDiscoQuePisaLaPared()
	{
		Particula p = new Particula(2, 4f), q = p.siguiente;
		p.centro.set(32, 100);
		p.omega = 1;
		p.rt = 2;
		p.inctoresto(0);
		assertEquals(32, p.xesfera(0), 0);
		q.centro.set(40, 100);
		new RectanguloSimple(30, 40, 570, 280).testfuera(p, q);
		assertEquals(34.02f, p.centro.x, 1e-4);
		assertEquals(42.02f, q.centro.x, 1e-4);
	}

	/**
	* La pared que vuelve en fi 3 y acaba el pulso antes del fin del run da su
	* velocidad media, -20 sin^2(3) / 2000; su segPausable cuenta cada tramo una vez
	*/
	@Test
	public void laParedCuentaSuTiempoYSuVelocidadMedia()
	{
		SegPulsos s = new SegPulsos(new Vector(30, 280), new Vector(30, 40), 0.0002f, new Vector(20, 0));
		s.disparar();
		s.fi = 3;
		s.pp.rt = 2000;
		s.calcularps();
		assertEquals(-20*Math.pow(Math.sin(3), 2)/2000, s.getnormalvmedia(2000), 1e-8);
		SegMovil.segPausable sp = s.new segPausable();
		sp.rt = 2000;
		sp.inctoresto(1000);
		sp.inctoresto(0);
		assertEquals(2000, s.tiempo, 0);
	}
}
