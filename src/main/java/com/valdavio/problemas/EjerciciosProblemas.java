/*
 * Builds a two-part problem: CrearProblema loads a title, a statement and two part texts from
 * resources, sets two numeric answers and, for cases 2 to 4, appends matrices or determinants
 * drawn as monospaced text. ImprimirMatriz and ImprimirDeterminante do the drawing. They take
 * column widths from NumeroMayorDigitos, per-column padding from EspaciosColumna and the name
 * indent from EspaciosIniciales. ImprimirMatriz also takes the inner bracket width from
 * EspaciosTotales. CrearProblema must run before the getters return anything but null or 0.
 */
package com.valdavio.problemas;

import android.content.Context;

import com.valdavio.principal.R;

public class EjerciciosProblemas {
	
	protected	String enunciado;
	protected	String textoprimera;
	protected	String textosegunda;
	protected	String titulo;
	protected	int imagen;
	protected	double respuestaprimera;
	protected	double respuestasegunda;
	
	/**
	 * Values other than 2 to 5 match no case, so every field keeps its previous value. Case 5
	 * appends no drawing.
	 */
	public void CrearProblema(int pregunta,Context context) {	
		switch (pregunta){
		
			 case 2:
				 	titulo = context.getString(R.string.tituloproblema2);
				 	enunciado = context.getString(R.string.preguntaproblema2);
	                // A determinant gets bars only, and "A = " lands on row (4-1)/2 = 1, the
	                // second of the four rows.
	                enunciado += "\n\n" + ImprimirDeterminante (new String[][]{{"0","2","0","-3"},{"5","0","-4","0"},{"0","-7","0","2"},{"4","0","3","0"}},4,4,"A = ");
	                enunciado += "\n" + ImprimirDeterminante (new String[][]{{"1","3","-2","5"},{"5","0","3","1"},{"2","5","6","3"},{"-1","2","3","2"}},4,4,"B = ");
	                textoprimera = context.getString(R.string.textoproblema2a);
	                textosegunda = context.getString(R.string.textoproblema2b);
	                respuestaprimera = -527;
	                respuestasegunda = -295;
	                break;
	           	 
	         case 3:  	
	        	 	titulo = context.getString(R.string.tituloproblema3);
	        	 	enunciado = context.getString(R.string.preguntaproblema3);
	        	 	// The entries are symbolic, and widths count characters, so "x+a" is 3 wide.
	        	 	// An empty name gives no indent at all.
	        	 	enunciado += "\n\n" + ImprimirDeterminante (new String[][]{{"x+a","-a","-a","a"},{"-a","x+a","a","-a"},{"-a","a","x+a","-a"},{"a","-a","-a","x+a"}},4,4,"");
	        	 	enunciado +=   "\n" + context.getString(R.string.preguntaproblema33); 
	        	 	textoprimera = context.getString(R.string.textoproblema3a);
	                textosegunda = context.getString(R.string.textoproblema3b);
	                respuestaprimera = -2;
	                respuestasegunda = 20;
	                break;
	                
	         case 4:
	        	 	titulo = context.getString(R.string.tituloproblema4);
	        	 	enunciado = context.getString(R.string.preguntaproblema4);
	        	 	enunciado += "\n"+ ImprimirMatriz (new String[][]{{"1","0","1","2","3"},{"-2","1","2","1","-2"},{"1","2","0","3","2"},{"2","1","1","4","5"}},4,5,"A = ");
	        	 	enunciado += "\n"+ ImprimirMatriz (new String[][]{{"1","1","-1","0"},{"0","-2","3","1"},{"1","3","-4","-1"},{"0","1","-1","2"}},4,4,"B = ");
	        	 	textoprimera = context.getString(R.string.textoproblema4a);
	        	 	textosegunda = context.getString(R.string.textoproblema4b);
	        	 	respuestaprimera = 3;
	        	 	respuestasegunda = 3;
	        	 	break;
	        	 	
	         case 5:
	        	 	titulo = context.getString(R.string.tituloproblema5);
	        	 	enunciado = context.getString(R.string.preguntaproblema5);
	        	 	textoprimera = context.getString(R.string.textoproblema5a);
	        	 	textosegunda = context.getString(R.string.textoproblema5b);
	        	 	respuestaprimera = 1;
	        	 	respuestasegunda = 32;	        		
	        		break;
		}
	}
	
	public String getTitulo(){
		return this.titulo;
	}
	
		
	public String getEnunciado(){
	   return this.enunciado;   

	}
	public String getTextoPrimera(){
		   return this.textoprimera;   

		}
	public String getTextoSegunda(){
		   return this.textosegunda;   

		}
	public double getRespuestaPrimera(){
		   return this.respuestaprimera;   

		}
	public double getRespuestaSegunda(){
		   return this.respuestasegunda;   

		}
	
	/**
	 * Gives each column the length of its longest entry. For example, the column "2","0","-7","0"
	 * gives 2. An all-zero start works because every length is at least 0. matriz must have at
	 * least filas rows and columnas columns.
	 */
	public	int[] NumeroMayorDigitos(String[][] matriz,int filas,int columnas){
		int i,j;
		int[] mayor = new int[columnas];
		for (i=0;i<columnas;i++)
			mayor[i]=0;
		for (j=0;j<columnas;j++){
			for (i=0;i<filas;i++){
				if (matriz[i][j].length()>mayor[j])
					mayor[j]=matriz[i][j].length();			
			}				
		}	
		return mayor;
	}

	/**
	 * Each element is a run of mayor[j] spaces. ImprimirMatriz and ImprimirDeterminante cut
	 * padding from it with substring, so it must be exactly the column width.
	 */
	public	String[] EspaciosColumna(String[][] matriz,int filas,int columnas,int[] mayor){
		int i,j;
		String[] espacios = new String[columnas];
		
		for (i=0;i<columnas;i++)
			espacios[i]="";
		
		for (j=0;j<columnas;j++){
			for (i=0;i<mayor[j];i++){
				espacios[j]=espacios[j]+" ";
			}				
		}	
		return espacios;
	}

	/**
	 * The inner width between corners is the sum of the widths plus 2 for each column's leading "
	 * " and 2 for the trailing "  ". For B in case 4, the widths are 1, 2, 2 and 2, so 7 + (4+1)*2
	 * = 17, which matches each row's content between the bars.
	 */
	public	String EspaciosTotales(String[][] matriz,int filas,int columnas,int[] mayor){
		int i,j;
		String espacios="";
		
		for (j=0;j<columnas;j++){
			for (i=0;i<mayor[j];i++){
				espacios=espacios+" ";
			}				
		}	

		for (i=0;i<(columnas+1)*2; i++)
			espacios=espacios+" ";
		
		return espacios;
	}
	
	/**
	 * The indent has the length of the name, so rows without the name line up under it.
	 */
	public	String EspaciosIniciales(String s){
		int j;
		String espacios="";
		for (j=0;j<s.length();j++){ espacios=espacios+" ";} 
		return espacios;
	}

	public	String ImprimirMatriz(String[][] matriz,int filas, int columnas,String nombre){
		String cadena,espaciosi,espaciosf;
		String[] espacioscolumna;
		String espaciostotales,espaciosantes;
		int i,j;
		
		int[] mayor=NumeroMayorDigitos(matriz,filas, columnas);
		espacioscolumna=EspaciosColumna(matriz,filas,columnas,mayor);
		espaciostotales=EspaciosTotales(matriz,filas,columnas,mayor);
		espaciosantes=EspaciosIniciales(nombre);
		// Only the matrix form draws the top corners. The line starts with a tab and the indent so
		// it sits above the first bar.
		cadena="\t"+espaciosantes+"\u250c"+espaciostotales+"\u2510\n";
		for (i=0;i<filas;i++){
			// The name goes on the middle row. For an even row count, this is the upper of the two
			// middle rows, for example row 1 when filas is 4.
			if (i==((filas-1)/2))
				cadena=cadena+"\t"+nombre+"\u2502";
			else
				cadena=cadena+"\t"+espaciosantes+"\u2502";
			for (j=0;j<columnas;j++){
				// Centering puts the odd extra space on the left. For an entry "3" in a column 2
				// wide, the left pad is (2-1+1)/2 = 1 space.
				espaciosi=espacioscolumna[j].substring(0,(mayor[j]-matriz[i][j].length()+1)/2);
				// The right pad is what remains: substring from length plus left pad. For "3" in a
				// 2-wide column, that is substring(2), which is empty. Each cell is therefore
				// always exactly mayor[j] wide.
				espaciosf=espacioscolumna[j].substring(matriz[i][j].length()+(mayor[j]-matriz[i][j].length()+1)/2);
				cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
			}
			cadena=cadena+"  \u2502\n";
		}	
		// The bottom corners use the same indent and width as the top, closing the bracket.
		cadena=cadena+"\t"+espaciosantes+"\u2514"+espaciostotales+"\u2518\n";
		return cadena;
	}
	
	/**
	 * Works like ImprimirMatriz but draws no corner lines, leaving plain vertical bars. For that
	 * reason it does not need EspaciosTotales.
	 */
	public	String ImprimirDeterminante(String[][] matriz,int filas, int columnas,String nombre){
		String cadena,espaciosi,espaciosf;
		String[] espacioscolumna;
		String espaciosantes;
		int i,j;
		
		int[] mayor=NumeroMayorDigitos(matriz,filas, columnas);
		espacioscolumna=EspaciosColumna(matriz,filas,columnas,mayor);
		espaciosantes=EspaciosIniciales(nombre);
		cadena="";
		for (i=0;i<filas;i++){
			if (i==((filas-1)/2))
				cadena=cadena+"\t"+nombre+"\u2502";
			else
				cadena=cadena+"\t"+espaciosantes+"\u2502";
			for (j=0;j<columnas;j++){
				espaciosi=espacioscolumna[j].substring(0,(mayor[j]-matriz[i][j].length()+1)/2);
				espaciosf=espacioscolumna[j].substring(matriz[i][j].length()+(mayor[j]-matriz[i][j].length()+1)/2);
				cadena=cadena+"  "+espaciosi+matriz[i][j]+espaciosf;
			}
			cadena=cadena+"  \u2502\n";
		}	
		return cadena;
	}

}
