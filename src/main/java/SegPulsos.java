/**
 * Makes a segment perform a single pulse once fired: each endpoint is displaced from its rest
 * position by A·sin²(fi), so it reaches the full offset A at fi=π/2 and is back at rest at fi=π.
 * The inner PulsosPausable advances fi by omega times the drop in remaining time each step. The
 * overrides of distance, collision time, approach test and wall velocity fold this motion into the
 * base segment math. Several methods step the shared pi, pf, fi and rt to another time and then
 * restore them, using shared scratch vectors.
 */
public class SegPulsos extends SegMovil
{
 /**
  * fi is the pulse phase, kept in [0, π) while running; Am is the length of A, the peak offset.
  */
 float fi=0, omega, Am;
 /**
  * pi0 and pf0 keep the rest endpoints; Amodul is scratch reused by several methods.
  */
 Vector A, pi0=new Vector(), pf0=new Vector(), Amodul=new Vector();
 /**
  * The segment moves only while andando is true; inctoresto clears it when the phase leaves [0,
  * π).
  */
 boolean andando=false;
 PulsosPausable pp;
 //Necesito un vector auxiliar 
 Vector Vaux1=new Vector();
 /**
  * Scratch vectors: Vaux for collision and velocity work, Vrut for distprov and rumbocol, Vdist
  * for saving pi and pf while the state is stepped.
  */
 Vector Vaux2=new Vector();
 Vector Vrut1=new Vector();
 Vector Vrut2=new Vector();
 Vector Vdist1=new Vector();
 Vector Vdist2=new Vector();
 public SegPulsos(Vector pi, Vector pf, float omega, Vector A)
 {
  super(pi, pf);
  this.omega=omega;
  this.A=A;
  pi0.set(pi);
  pf0.set(pf);
  pp=new PulsosPausable();
  Am=(float)Math.sqrt(A.modul2());
 }
 public void disparar()
 {
  andando=true;
 }
 public class PulsosPausable extends SegPausable
 {
  public SegMovil getSegMovil()
  {
   return este();
  }
  public void inctoresto(float nuevort)
  {
   // Remaining time counts down, so stepping forward gives a positive deltat; e.g. rt 5 to 4.5
   // with omega=2 adds 1 to fi.
   float deltat=rt-nuevort;
   rt=nuevort;
   if(!andando) return;
   fi+=omega*deltat;
   calcularps();
  }
  public float tiempopausa(float radio)
  {
   if(!andando) return -1;
   //Primero calculo cuanto se ha movido
   Amodul.set(pi);
   Amodul.resta(pi0);
   // pi moved only by a multiple of A, so movido equals Am·sin²(fi).
   float movido=(float)Math.sqrt(Amodul.modul2());
   // Ahora distingo casos
   float ret;
   //Primer caso
   if(fi<(float)Math.PI/4)
   {
    // Estoy todavia yendo en el mismo sentido inicial
    if((Am/2)-movido<=radio*0.99f) ret=((float)Math.PI/4-fi)/omega;
    else
    {
     //En este caso el segmento se movera antes que yo
     ret=((float)Math.asin(Math.sqrt((movido+radio)/Am))-fi)/omega;
    }
   }
   else if(fi<(float)Math.PI/2)
   {
    // Estoy volviendo, pero todavia no he llegado al origen
    if((Am-movido)<=radio*0.99f) ret=((float)Math.PI/2-fi)/omega;
    else
    {
     //Todavia, igual que antes
     float arg=(movido+radio)/Am;
     // Clamp so rounding cannot push the asin argument above 1.
     if(arg>1f) arg=1f;
     ret=((float)Math.asin(Math.sqrt(arg))-fi)/omega;
    }
   }
   else
   {
    // He pasado ya el origen. Tengo que distinguir casos otra vez
    if(movido>Am/2)
    {
     // No voy a llegar al otro lado
     if((movido-Am/2)<=radio*0.99f) ret=(3*(float)Math.PI/4-fi)/omega;
     else ret=((float)(Math.PI-Math.asin(Math.sqrt((movido-radio)/Am)))-fi)/omega;
    }
    else
    {
     //El segmento esta fuera de distancia o llegara
     if(movido<radio) return -1;
     else
     {
      // Inverts movido = Am·sin²(phase) on the way back, phase in (π/2, π), giving π − asin(√arg).
      float arg=(movido-radio)/Am;
      if(arg>1) return -1;
      ret=((float)(Math.PI-Math.asin(Math.sqrt(arg)))-fi)/omega;
     }
    }
   }
   // Por ultimo, hay que ajustar con el instante actual
   if(ret>rt) return -1;
   // Only a time within the remaining rt gets here.
   return ret;
  }   
 }
 /**
  * Places pi and pf for the current phase fi.
  */
 public void calcularps()
 {
  // The position is rebuilt from the rest endpoints on every step rather than accumulated, so no
  // error builds up.
  pi.set(pi0);
  pf.set(pf0);
  // The pulse ends at fi=π (sin² is 0, back at rest) or when stepped back before its start; fi
  // resets so a later disparar starts fresh.
  if((fi>=(float)Math.PI)||(fi<0))
  {
   andando=false;
   fi=0;
  }
  else
  {
   float sinus=(float)Math.sin(fi);
   float fact=sinus*sinus;
   Amodul.set(A);
   // The offset grows as sin²: half of A at fi=π/4, all of A at π/2.
   Amodul.pescalar(fact);
   pi.suma(Amodul);
   pf.suma(Amodul);
  }
 }
 public Pausable getPausable()
 {
  return pp;
 }
 public float distancia(Vector p, float t)
 {
  // At the current time the live pi and pf already apply; otherwise the state is stepped to t,
  // measured, then restored.
  if((!andando)||(t==pp.rt)) return super.distancia(p,t);
  else
  {//Hay que guardarse todo
   Vdist1.set(pi);
   Vdist2.set(pf);
   float fi0=fi;
   float rt0=pp.rt;
   pp.inctoresto(t);
   float ret=super.distancia(p,t);
   pp.rt=rt0;
   fi=fi0;
   pf.set(Vdist2);
   pi.set(Vdist1);
   // inctoresto may have ended the pulse and cleared andando, so it is set back.
   andando=true;
   return ret;
  }
 }
 public float tcolision(Vector pos0, Vector vel0, float radio, float t)
 {
  if(!andando) return super.tcolision(pos0,vel0,radio,t);
  //Hay que ver lo que se ha movido en el movimiento inicial
  Vaux1.set(pos0);
  float tt=t;
  float fi0=fi;
  float tr0=0;
  if(pp.terminal!=null) tr0=pp.terminal.tr;
  // A circle whose time is later than the segment's is first carried along vel0 to rt, so both
  // start at the same instant.
  if(t>pp.rt)
  {
   Amodul.set(vel0);
   Amodul.pescalar(t-pp.rt);
   Vaux1.suma(Amodul);
   t=pp.rt;
  }
  else if(pp.rt>t)
  {
   if(t<tr0) return -1;
   fi0+=omega*(pp.rt-t);
   // Had the pulse already ended by t, the wall is at rest, so the static test at the rest
   // position is used.
   if(fi0>(float)Math.PI) return tanterior(pos0,vel0,radio,tt);
  }
  // Within 1% of radius counts as touching now.
  if(distprov(Vaux1,vel0,t,t)<=1.01f*radio) return t;
  float tactual=t;
  float tentrada=tr0;
  float distancia=distprov(Vaux1,vel0,t,tentrada);
  if(distancia>1.01f*radio) return -1;
  // From here on, tactual has no contact and tentrada does; the loop bisects between them and
  // keeps that bracket.
  if(distancia>.99f*radio) return tentrada;
  while(true)
  {
   float tprueba=(tactual+tentrada)/2;
   distancia=distprov(Vaux1,vel0,tactual,tprueba);
   if(distancia>.99*radio)
   {
    if(distancia<=1.01f*radio) return tprueba;
    // En otro caso me quedo con el primer tramo
    // Hay que recalcular la posicion del circulo al final del primer tramo
    // vuelta a empezar
    Amodul.set(vel0);
    Amodul.pescalar(tactual-tprueba);
    Vaux1.suma(Amodul);
    // The phase is tracked with tactual so the rest fallback is taken once the pulse would have
    // ended.
    fi0+=omega*(tactual-tprueba);
    if(fi0>(float)Math.PI) return tanterior(pos0,vel0,radio,tt);
    tactual=tprueba;
   }
   else tentrada=tprueba;
  } 
 }
 private float tanterior(Vector pos0, Vector vel0, float radio, float t)
 {
  // Saves the live endpoints, puts the wall at rest for the base test, then restores them.
  Vaux1.set(pi);
  Vaux2.set(pf);
  pi.set(pi0);
  pf.set(pf0);
  float ret=super.tcolision(pos0,vel0,radio,t);
  pi.set(Vaux1);
  pf.set(Vaux2);
  return ret; 
 }
 private float distprov(Vector pos, Vector vel, float tactual, float tentera)
 {
  // The body's position when carried from tactual to tentera along vel, then its distance to the
  // segment at tentera.
  Vrut1.set(pos);
  Vrut2.set(vel);
  Vrut2.pescalar(tactual-tentera);
  Vrut1.suma(Vrut2);
  return distancia(Vrut1,tentera);
 }
 public boolean rumbocol(Vector p, float t)
 {
  if(!andando) return super.rumbocol(p,t);
  // No approach is reported outside the span from the terminal's tr to rt.
  if((t>pp.rt)||((pp.terminal!=null)&&(t<pp.terminal.tr))) return false;
  float fiprueba=fi+omega*(pp.rt-t);
  if((fiprueba<0)||(fiprueba>=(float)Math.PI)) return super.rumbocol(p,t);
  else
  {
   Vrut1.set(A);
   // The wall's velocity is the derivative of A·sin²(fi), i.e. A·omega·sin(2fi); subtracting it
   // gives the velocity relative to the wall.
   float sinus=(float)Math.sin(2*fiprueba);
   Vrut1.pescalar(omega*sinus);
   Vrut2.set(p);
   Vrut2.resta(Vrut1);
   return super.rumbocol(Vrut2,t);
  }
 }
 public float modificar(float v, float t)
 {
  if(!andando) return v;
  float rt0=0,fi0;
  if(pp.terminal!=null) rt0=pp.terminal.tr;
  // Near the start or end of the pulse the phase at the terminal's tr is used, in the middle the
  // phase at t.
  if((fi<(float)Math.PI/4)||(fi>3*(float)Math.PI/4)) fi0=fi+omega*(pp.rt-rt0);
  else fi0=fi+omega*(pp.rt-t);
  // Past the end of the pulse the wall stands at rest.
  if(fi0>=(float)Math.PI) return v;
  v+=Am*omega*(float)Math.sin(2*fi0);
  return v;
 } 
 public void sumav(Vector V, float t)
 {
  if(!andando) return;
  float fi0=fi+omega*(pp.rt-t);
  // Outside the pulse the wall is still, so V is left unchanged.
  if((fi0<0)||(fi0>=(float)Math.PI)) return;
  Vaux1.set(A);
  float sinus=(float)Math.sin(2*fi0);
  Vaux1.pescalar(omega*sinus);
  V.suma(Vaux1);
 }
 public void restav(Vector V, float t)
 {
  if(!andando) return;
  float fi0=fi+omega*(pp.rt-t);
  if((fi0<0)||(fi0>=(float)Math.PI)) return;
  Vaux1.set(A);
  float sinus=(float)Math.sin(2*fi0);
  Vaux1.pescalar(omega*sinus);
  V.resta(Vaux1);
 }
 public float getrtmin()
 {
  if((!andando)||(pp.terminal==null)) return 0;
  else return pp.terminal.tr;
 }
 public float getnormalvmedia(float tf)
 {
  if(!andando) return 0;
  Vdist1.set(pi);
  Vdist2.set(pf);
  float fi0=fi;
  float rt0=pp.rt;
  float tini=getrtmin();
  // Steps to tf and then to tini, so Vaux1 ends as pi at tf minus pi at tini; its n component over
  // tini − tf is returned. In this order a pulse that ends before tini still has its pi at tf.
  pp.inctoresto(tf);
  Vaux1.set(pi);
  pp.inctoresto(tini);
  Vaux1.resta(pi);
  andando=true;
  pp.rt=rt0;
  fi=fi0;
  pf.set(Vdist2);
  pi.set(Vdist1);
  return Vaux1.pescalar(n)/(tini-tf);
 }
}
