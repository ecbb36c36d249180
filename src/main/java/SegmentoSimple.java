/**
 * A fixed straight segment from pi to pf with unit tangent t, unit normal n and length l.
 */
public class SegmentoSimple implements Segmento
{
 Vector n,t;
 float l;
 Vector aux=new Vector();
 Vector pi, pf;
 SegmentoSimple(Vector pi, Vector pf)
 {
  this.pi=pi;
  this.pf=pf;
  // pi and pf are kept by reference; SegPulsos shifts both by the same vector, so t, n and l stay
  // valid.
  t=new Vector(pf.x-pi.x,pf.y-pi.y);
  l=(float)Math.sqrt(t.modul2());
  t.normalize();
  n=new Vector(-t.y, t.x);
 }
 public Vector getpi()
 {
  return pi;
 }
 public Vector getpf()
 {
  return pf;
 }
 public float distancia(Vector p, float t)
 {
  aux.set(p.x,p.y);
  aux.resta(pi);
  float long1=aux.pescalar(this.t);
  if(long1>l)
  {
   aux.set(p.x,p.y);
   aux.resta(pf);
   return (float)Math.sqrt(aux.modul2());
  }
  else if(long1<0)
  {
   return (float)Math.sqrt(aux.modul2());
  }
  else
  {
   // Within the span the distance is signed, negative on the side opposite n.
   return n.pescalar(aux);
  }
 }
 public float tcolision(Vector pos0, Vector vel0, float radio, float t)
 {
  float d=distancia(pos0, t);
  if(d<1.01*radio) return t;
  float aux=vel0.pescalar(n);
  if(aux>=0) return -1;
  // aux<0
  float mintcol=(d-radio)/(-aux);
  // E.g. d=5, radius=1, vel0·n=−2, t=3: contact comes after 2, returned as remaining time 1.
  if((d-radio)>-aux*t) return -1;
  return t-mintcol;
 }
 public boolean rumbocol(Vector p, float t)
 {
  return n.pescalar(p)<0;
 }
 public float modificar(float v, float t)
 {
  return v;
 }
 public float getnormal(Vector v)
 {
  return -(n.pescalar(v));
 }
 public float gettangente(Vector v)
 {
  return t.pescalar(v);
 }
 public void setvector(Vector dest, float tang, float norm)
 {
  // Inverse of gettangente and getnormal, whose normal part has its sign flipped.
  dest.set(tang*t.x-norm*n.x,tang*t.y-norm*n.y);
 }
 public void sumav(Vector V, float t){}
 public void restav(Vector V, float t){}
 public float getrtmin()
 {
  return 0;
 }
 public float getnormalvmedia(float tf)
 {return 0;}
}
