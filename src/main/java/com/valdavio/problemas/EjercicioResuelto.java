/*
 * Holds one multiple-choice question. CrearPregunta fills the statement, the four option texts and
 * the id of the correct radio button from string resources, and the getters read them back
 * afterwards. Only n equal to 1 fills anything; any other n leaves every field as it was, which is
 * null or 0 on a new object.
 */
package com.valdavio.problemas;

import android.content.Context;

import com.valdavio.principal.R;

public class EjercicioResuelto {
	
	protected	String enunciado;
	protected	String respuestaa;
	protected	String respuestab;
	protected	String respuestac;
	protected	String respuestad;
	protected int correcta;
	
	public void CrearPregunta(int n,Context context) {	
		
		 switch (n){
		 
		 	 case 1:		 		 
		 		 enunciado = context.getString(R.string.preguntaresuelto1);
		 		 respuestaa = context.getString(R.string.respuestaresuelto1a);
		 		 respuestab = context.getString(R.string.respuestaresuelto1b);
		 		 respuestac = context.getString(R.string.respuestaresuelto1c);
		 		 respuestad = context.getString(R.string.respuestaresuelto1d);
		 		 // The answer is stored as a layout view id, not as an option index from 0 to 3.
		 		 correcta = R.id.radio4;
		 		 break;
		 }
		 
		
	}
	
	public String getEnunciado(){
	   return this.enunciado;   

	}
	
	public String getRespuestaa(){
	   return this.respuestaa;   

	}
	
	public String getRespuestab(){
	   return this.respuestab;   

	}
	
	public String getRespuestac(){
	   return this.respuestac;   

	}
	
	public String getRespuestad(){
	   return this.respuestad;   

	}
	
	public int getCorrecta(){
	   return this.correcta;   

	}

}
