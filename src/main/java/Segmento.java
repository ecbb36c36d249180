/**
 * Operations a wall segment offers to moving bodies: endpoints, distance and collision time,
 * approach test, tangent and normal split of velocities, and hooks for moving segments.
 */
public interface Segmento
{
 public Vector getpi();
 public Vector getpf();
 public float distancia(Vector pos, float t);
 public float tcolision(Vector pos0, Vector vel0, float radio, float t);
 public boolean rumbocol(Vector pos, float t);
 public float getnormal(Vector vel);
 public float gettangente(Vector vel);
 public void setvector(Vector dest, float t, float n);
 public float modificar(float v, float t);
 public void sumav(Vector V, float t);
 public void restav(Vector V, float t);
 public float getrtmin();
 public float getnormalvmedia(float tf);
}
