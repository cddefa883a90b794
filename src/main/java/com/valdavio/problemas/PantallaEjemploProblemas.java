/*
 * Shows a worked-example problem screen. The layout is built in onResume rather than in onCreate,
 * because onPause and onDestroy strip every child view out of RLmarco. RegistrarLayout wires the
 * back, preferences, web-link and "siguiente" buttons and appends the statement, drawn with this
 * class's own copies of the matrix text helpers. The full statement text is kept in enunciado and
 * sent to PantallaProblemasComprension when "siguiente" is pressed.
 */
package com.valdavio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdavio.ajustes.PantallaAutores;
import com.valdavio.principal.R;

//Pantalla ejemplo de resolucion de problemas resueltos
public class PantallaEjemploProblemas extends Activity implements View.OnClickListener{
	
	/**
	 * Filled at the end of RegistrarLayout and read in onClick, so it holds the text from the
	 * latest resume.
	 */
	String enunciado;	
	
	/**
	 * No content view is set here; onResume does it, so that it runs again after onPause has torn
	 * the views down.
	 */
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
				
	}// End onCreate
	
	
		/**
		 * setContentView inflates a new view tree on each call. The appended statement and the
		 * listeners therefore start from the layout's defaults on every resume instead of piling
		 * up.
		 */
		private void RegistrarLayout(){
			
		// Obtain handles to UI objects
		
			try{
				// If inflating throws, garbage collection and finalization run and inflation is
				// tried once more. A second failure propagates out of onResume.
				setContentView(R.layout.ejemploproblemas); 
			}catch(Exception e){
				//Limpieza
				System.gc();
				System.runFinalization();
				System.gc();
				setContentView(R.layout.ejemploproblemas); 
			}	
				
			
			ImageButton back = (ImageButton)findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					PantallaEjemploProblemas.this.onBackPressed();   
				}
			});
			
			ImageButton preferencias = (ImageButton)findViewById(R.id.preferences);
			preferencias.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					
					Intent i = new Intent(getApplicationContext(),PantallaAutores.class);
					startActivity(i);		
				}
			});	
												
			ImageButton imag = (ImageButton)findViewById(R.id.ImageButton1);		
			imag.setOnClickListener (new View.OnClickListener() {
				public void onClick(View v) {
					try {
			        // Opens the link in whatever app handles ACTION_VIEW. If none does,
			        // startActivity throws and the catch shows the dialog instead.
			        Intent intent = new Intent(Intent.ACTION_VIEW);									
				    intent.setData(Uri.parse("http://www.editorial.example"));
									
			        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(intent);
					}
					catch (Exception e1) {	
										
						AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaEjemploProblemas.this);
	        		    dialogo.setIcon(R.drawable.logo_superior);
	        		    dialogo.setTitle(getString(R.string.webaplicacion));
	        		    dialogo.setMessage(getString(R.string.appweb));
	        				    		    
	        		    // A non-cancelable dialog can be closed only by its two buttons.
	        		    dialogo.setCancelable(false);
	        		    dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
	        		       public void onClick(DialogInterface dialogo, int id) {										
	        			    	Intent browserIntent = new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
	                            // Without a browser no app opens this link either; the dialog just closes.
	                            try {
	                            startActivity(browserIntent);
	                            }
	                            catch (Exception e2) {
	                            }
	        			}
	        	    });
	        	    // The negative button only closes the dialog.
	        	    dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
	        			public void onClick(DialogInterface dialogo, int id) {
	        			    
	        			}
	        		});
	        		    dialogo.setCancelable(false);
	        		    dialogo.show();	    	 
					} 
		
					
				}
			});	
			
			View siguiente = findViewById(R.id.siguiente);
			// The activity itself receives this click in onClick.
			siguiente.setOnClickListener(this);
			
			TextView pregunta = (TextView)findViewById(R.id.barrasuperior);
			 // Appends to the text the layout already holds. ImprimirMatriz output ends in a
			 // newline, so each later append starts on a new line. With 2 rows, the name goes on
			 // row (2-1)/2 = 0.
			 pregunta.append("\n"+ImprimirMatriz (new String[][]{{"3","1"},{"-8","-3"}},2,2,"A = ")); 
			 pregunta.append(ImprimirMatriz (new String[][]{{"1","0"},{"0","1"}},2,2,"I = "));
			 pregunta.append("\n"+getString(R.string.preguntaproblemaresuelto2));
			 pregunta.append("\n"+ImprimirMatriz (new String[][]{{"a","b"},{"c","d"}},2,2,"M = "));
			 pregunta.append("\n"+getString(R.string.preguntaproblemaresuelto3));
			 // Captures the whole view text, including the layout's own text, not only the
			 // appended parts.
			 enunciado=pregunta.getText().toString();
								
			TextView t1 = (TextView)findViewById(R.id.textView1);
			// Both extra text views are hidden on every resume, because the fresh inflate restores
			// them to the layout's state.
			t1.setVisibility(View.GONE);
			TextView t2 = (TextView)findViewById(R.id.textView2);
			t2.setVisibility(View.GONE);	
		
		}	
		
		public void onResume(){
			
			super.onResume();		
				
			RegistrarLayout();
			
		}

	    /**
	     * Only "siguiente" is handled; clicks from any other view id do nothing.
	     */
	    public void onClick(View v) {
	    	
	    	switch(v.getId()){	    				    								    				    	   	
	    	
	    	  case R.id.siguiente:
	    		  
	    		  	Intent actividad = new Intent(this, PantallaProblemasComprension.class);
	    		  	// The next screen receives the full statement under the key "enunciado".
	    		  	actividad.putExtra("enunciado", enunciado);	    		 
	    			startActivity(actividad);	    		  			
	    			
	    			break;
	    	}

	    }	    	
		
		public void onConfigurationChanged(Configuration newConfig) {
			
			super.onConfigurationChanged(newConfig);
			
		}
		
		/**
		 * Clears background callbacks and removes all children under RLmarco. This leaves it empty
		 * until the next onResume inflates the layout again.
		 */
		protected void onPause() {
			
			super.onPause();
			unbindDrawables(findViewById(R.id.RLmarco));
			System.gc();
		}
		
		protected void onDestroy() {
			
			super.onDestroy();
			unbindDrawables(findViewById(R.id.RLmarco));
			System.gc();
		}
		
		/**
		 * Walks the tree depth first, so each child is cleared before its parent's removeAllViews
		 * detaches it. It expects a non-null view.
		 */
		private void unbindDrawables(View view) {
			if (view.getBackground() != null)
				view.getBackground().setCallback(null);
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
					unbindDrawables(((ViewGroup)view).getChildAt(i));
				((ViewGroup)view).removeAllViews();
				
			}
		}
		
		
		
	/**
	 * The int version measures the decimal text of each value, counting the minus sign, so -8 is 2
	 * wide.
	 */
	public	int[] NumeroMayorDigitos(int[][] matriz,int filas,int columnas){
			int i,j;
			int[] mayor = new int[columnas];
			for (i=0;i<columnas;i++)
				mayor[i]=0;
			for (j=0;j<columnas;j++){
				for (i=0;i<filas;i++){
					if (Integer.toString(matriz[i][j]).length()>mayor[j])
						mayor[j]=Integer.toString(matriz[i][j]).length();			
				}				
			}	
			return mayor;
	}
	
	/**
	 * This String version is the one ImprimirMatriz calls, because its matrix is String[][].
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
 * Each element is mayor[j] spaces and serves as the source that padding is cut from.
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
 * The inner bracket width is the column widths plus (columnas+1)*2 for separators. For A =
 * {{3,1},{-8,-3}}, the widths are 2 and 2, so 4 + 6 = 10.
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
 * The indent has the name's length, so rows without the name align with it.
 */
public	String EspaciosIniciales(String s){
		int j;
		String espacios="";
		for (j=0;j<s.length();j++){ espacios=espacios+" ";} 
		return espacios;
	}
	
/**
 * Draws a bracketed matrix with the name on the middle row and each cell centered with the extra
 * space on the left. For example, "3" in a 2-wide column becomes " 3". Each row is a tab, the name
 * or indent, a bar, then "  " plus a cell per column, and a closing "  " and bar.
 */
public	String ImprimirMatriz(String[][] matriz,int filas, int columnas,String nombre){
		String cadena,espaciosi,espaciosf;
		String[] espacioscolumna;
		String espaciostotales,espaciosantes;
		int i,j;
		
		int[] mayor=NumeroMayorDigitos(matriz,filas, columnas);
		espacioscolumna=EspaciosColumna(matriz,filas,columnas,mayor);
		espaciostotales=EspaciosTotales(matriz,filas,columnas,mayor);
		espaciosantes=EspaciosIniciales(nombre);
		cadena="\t"+espaciosantes+"\u250c"+espaciostotales+"\u2510\n";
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
		cadena=cadena+"\t"+espaciosantes+"\u2514"+espaciostotales+"\u2518\n";
		return cadena;
	}
	
	
}
