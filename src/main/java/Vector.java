/**
* Vector de dos componentes en coma flotante, con las operaciones que
* usan los bordes y el recipiente. Las operaciones modifican el propio vector.
*/
public class Vector
{
	/** Componentes del vector */
	float x, y;

	/** Vector nulo */
	public Vector()
	{
	}

	/** Vector de componentes x e y */
	public Vector(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** Copia las componentes de v */
	public void set(Vector v)
	{
		x = v.x;
		y = v.y;
	}

	/** Establece las componentes */
	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** Devuelve el modulo al cuadrado */
	public float modul2()
	{
		return x*x+y*y;
	}

	/** Divide el vector por su modulo */
	public void normalize()
	{
		float modulo = (float) Math.sqrt(modul2());
		x /= modulo;
		y /= modulo;
	}

	/** Devuelve el producto escalar con v */
	public float pescalar(Vector v)
	{
		return x*v.x+y*v.y;
	}

	/** Multiplica el vector por el escalar k */
	public void pescalar(float k)
	{
		x *= k;
		y *= k;
	}

	/** Suma v al vector */
	public void suma(Vector v)
	{
		x += v.x;
		y += v.y;
	}

	/** Resta v al vector */
	public void resta(Vector v)
	{
		x -= v.x;
		y -= v.y;
	}
}
