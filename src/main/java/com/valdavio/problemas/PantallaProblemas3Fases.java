/*
 * Walks the user through a solved problem one phase at a time, phases 2 to 4, with the current
 * phase held in the fase field. onCreate only sets the phase. Each onResume inflates the layout
 * again, wires the buttons, and redraws the current phase if it is past 2, because the freshly
 * inflated layout shows phase 2. The main button and the back actions move fase up or down and
 * call EstablecerFase, which fills the text views. Phase 3 includes matrices and determinants
 * drawn as box-character text by the Imprimir helpers, which size each column from its widest
 * entry.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdavio.ajustes.PantallaAutores;
import com.valdavio.principal.R;

// En esta pantalla se muestra un problema resuelto por fases (de la 2 a la 4)

public class PantallaProblemas3Fases extends Activity implements OnClickListener {
	
	

	/**
	 * Current phase, kept between 2 and 4 by onClick and onBackPressed; onCreate resets it to 2
	 * and nothing reads it back from savedInstanceState.
	 */
	private int fase;			// Indica el numero de fase en que se encuentra el ejemplo
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fase = 2;	// Se inicia el problema en la fase 2
		
	}
	
	/**
	 * Runs on every onResume, so the layout is inflated and every listener is set again after each
	 * pause, which matters because onPause removes the views under RLmarco; a phase past 2 is then
	 * redrawn without scrolling.
	 */
	public void RegistrarLayout() {
		
		// If inflation throws, garbage collection and finalization are run and inflation is tried
		// once more; a second failure is not caught here.
		try{
	        setContentView(R.layout.ejemploproblemas3fases);
	   		}
	   		catch(Exception e){
	   			System.gc();
	   			Runtime.getRuntime().runFinalization();
	   			System.gc();
	   			setContentView(R.layout.ejemploproblemas3fases);
	   		}
		
		
		Button salir = (Button) findViewById(R.id.button1);
		salir.setOnClickListener(this);
		
		
		// Configuramos el boton de 'atras'
		
	    ImageButton back = (ImageButton) findViewById(R.id.back);
	    // The on-screen back arrow shares onBackPressed, so it steps back one phase rather than
	    // always leaving the screen.
	    back.setOnClickListener(new OnClickListener(){
	           			
	           public void onClick(View v){

	            	onBackPressed();
	            	
	           }
	    
	     });
	     
	    
	     
	    // Configuramos el boton de 'autores'
	    
	    ImageButton preferencias = (ImageButton) findViewById(R.id.preferences);
	    preferencias.setOnClickListener(new OnClickListener(){
           			
	           public void onClick(View v){
	            	
	        		// The authors screen opens on top of this one; when the user comes back,
	        		// onResume rebuilds the layout and redraws the current phase.
	        		Intent i = new Intent(getApplicationContext(), PantallaAutores.class); 
	            	startActivity(i);
	                
	           }
	    
	     });
	    
	    
	    
	    // Añadimos listener al logo

	     ImageButton imag = (ImageButton) findViewById(R.id.ImageButton1);
	     imag.setOnClickListener(new OnClickListener(){
	 		

		           public void onClick(View v){
		                // startActivity throws when no installed app can handle the view intent,
		                // and that case falls through to the dialog below.
		                try {
		                   Intent intent = new Intent(Intent.ACTION_VIEW);
		                   intent.setData(Uri.parse("http://www.editorial.example"));
		                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                   startActivity(intent);
		                } 
		                catch(Exception e) {
		                	// The dialog offers a store link instead; the negative button has no
		                	// action of its own beyond the dialog closing.
		                	AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaProblemas3Fases.this);
		                    dialogo.setIcon(R.drawable.logo_superior);
		                    dialogo.setTitle(getString(R.string.webaplicacion));
		                    dialogo.setMessage(getString(R.string.appweb));
		                    dialogo.setCancelable(false);
		                    dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
		                       public void onClick(DialogInterface dialogo, int id) {
		                          Intent browserIntent = new Intent(Intent.ACTION_VIEW,
		                    			  		Uri.parse("https://play.google.com/store/apps/"));
		                		  // Without a browser no app opens this link either; the dialog just closes.
		                		  try {
		                			  startActivity(browserIntent);
		                		  }
		                		  catch(Exception e) {
		                		  }
		                       }
		                    });
		                    dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
		                       public void onClick(DialogInterface dialogo, int id) {
		                       }
		                    });
		                    dialogo.setCancelable(false);
		                    dialogo.show();
		                }

		           }

		    });
	     
		// Si la fase es distinta de 2 (que es la que aparece por defecto) se establece la fase
	    if(fase != 2) EstablecerFase(false);
	}


	
	/**
	 * The layout is built here rather than in onCreate so that it is restored after onPause has
	 * torn the views down.
	 */
	public void onResume(){
		super.onResume();
		
		RegistrarLayout();
		
		
	}
	
	/**
	 * Fills the screen for the current fase; arriba is true when the phase has just changed and
	 * the view should return to the top, and false when only redrawing after onResume. A fase
	 * outside 2 to 4 leaves the views unchanged.
	 */
	public void EstablecerFase(boolean arriba) {
		
		TextView comprension = (TextView) findViewById(R.id.comprension);
		TextView parte1 = (TextView) findViewById(R.id.barrasuperior);
		TextView parte2 = (TextView) findViewById(R.id.textView2);
		TextView parte3 = (TextView) findViewById(R.id.textView1);

		Button salir;
		if(arriba) {
			final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
			// The scroll is posted so it runs on a later pass of the UI thread, after the text set
			// below has replaced the old content.
			scrollView.post(new Runnable() {
			    @Override
			    public void run() {
			        scrollView.fullScroll(ScrollView.FOCUS_UP);
			    }
			});
		}
		
		switch(fase){
			case 2:
				// Cabecera
				comprension.setText(getString(R.string.titulofase2));
				
				// Texto
				
				parte1.setText(getString(R.string.textofase2));
				
				// Ocultamos las partes 2 y 3
				
				parte2.setVisibility(View.GONE);
				// Hidden again here because phase 4 may have made them visible.
				parte3.setVisibility(View.GONE);
				
				break;
			case 3:
				// Cabecera
				comprension.setText(getString(R.string.titulofase3));
				
				// Texto
				
				parte1.setText(getString(R.string.textofase31));
				// Each Imprimir call returns a block of lines that each begin with a tab; the
				// leading newline starts the block below the previous text. The entries are
				// literal strings, so nothing is computed here.
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"3", "1"}, {"-8", "-3"}}, 2, 2, "A = "));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"1", "0"}, {"0", "1"}}, 2, 2, "A² = A·A = "));
				// ImprimirDeterminanteTotal prints the given result text, such as "-9+8 = -1",
				// after the closing bar exactly as passed.
				parte1.append("\n" + ImprimirDeterminanteTotal(new String[][]{{"1", "0"}, {"0", "1"}}, 2, 2, "│A²│ = ", "1"));
				parte1.append("\n" + getString(R.string.textofase32));
				parte1.append("\n" + ImprimirDeterminanteTotal(new String[][]{{"3", "1"}, {"-8", "-3"}}, 2, 2, "│A│ = ", "-9+8 = -1"));
				parte1.append("\n" + getString(R.string.textofase33));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"a", "b"}, {"c", "d"}}, 2, 2, "M = "));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"a²+bc", "ab+bd"}, {"ac+dc", "bc+d²"}}, 2, 2, "M² = M·M = "));
				// ImprimirDeterminante draws only the vertical bars, with no result after them.
				parte1.append("\n" + ImprimirDeterminante(new String[][]{{"a²+bc", "ab+bd"}, {"ac+dc", "bc+d²"}}, 2, 2, "│M²│ = "));
				parte1.append("\n" + getString(R.string.textofase34));
				parte1.append("\n" + ImprimirDeterminanteTotal(new String[][]{{"a", "b"}, {"c", "d"}}, 2, 2, "│M│ = ", "ad-bc"));
				parte1.append("\n" + getString(R.string.textofase35));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"a", "b"}, {"c", "d"}}, 2, 2, "M = "));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"1", "0"}, {"0", "1"}}, 2, 2, "I = "));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"a+1", "b"}, {"c", "d+1"}}, 2, 2, "M+I = "));
				parte1.append("\n" + ImprimirDeterminante(new String[][]{{"a+1", "b"}, {"c", "d+1"}}, 2, 2, "│M+I│ = "));
				parte1.append("\n" + getString(R.string.textofase36));
				parte1.append("\n" + ImprimirMatriz(new String[][]{{"a", "b"}, {"c", "-a"}}, 2, 2, "M = "));
				
				// Ocultamos las partes 2 y 3
				
				parte2.setVisibility(View.GONE);
				parte3.setVisibility(View.GONE);
				
				break;
			case 4:
				// Cabecera
				comprension.setText(getString(R.string.titulofase4));
				
				// Texto
				
				parte1.setText(getString(R.string.textofase41));
				
				// Mostramos las partes 2 y 3
				
				parte2.setVisibility(View.VISIBLE);
				// The other phases hide these two parts, so they must be made visible before their
				// text is set.
				parte3.setVisibility(View.VISIBLE);
				
				parte2.setText(getString(R.string.textofase42));
				parte3.setText(getString(R.string.textofase43));
				
				// Finalizar
				
				salir = (Button) findViewById(R.id.button1);
				// Only phase 4 relabels the main button, so onBackPressed restores the label when
				// leaving phase 4, since the phase 3 case does not.
				salir.setText(getString(R.string.finalizar));
				
				break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			
			// Mientras no se llegue a la ultima fase se avanza a la siguiente
				
			if(fase != 4) {
				// Advance, then redraw scrolled to the top; fase never passes 4 because this
				// branch is skipped at 4.
				fase++;
				EstablecerFase(true);
				}
			else {
				
				// Una vez se han realizado todas las fases, el botón ya solo sirve para volver
				
				Intent intent = new Intent(getApplicationContext(), PantallaProblemas.class);
				// At phase 4 the button goes to PantallaProblemas, closing any activities above it
				// if it is already in the task, and this screen finishes.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
				finish();
				}
			
				
			break;
		
		}
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Clears drawable callbacks and removes the child views under RLmarco so they can be
		// collected; onResume inflates the layout again.
		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}
	
	protected void onDestroy(){
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}
	
	/**
	 * Recurses depth first: clears the background callback of each view, handles a group's
	 * children, then removes all of them from that group, so views leave the tree only through
	 * their parent.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
		view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
		((ViewGroup) view).removeAllViews();
		}
		}
	
	// Evento al pulsar la tecla física de 'atras'
	
	  public void onBackPressed(){
		  		  
			// Si se ha sobrepasado la primera fase se vuelve a la anterior
		  
			if(fase != 2) {
				// Step back one phase; leaving phase 4 needs the button label reset because
				// EstablecerFase changes the label only in phase 4.
				fase --;
				
				if(fase == 3) {
					
					Button salir;
					
					salir = (Button) findViewById(R.id.button1);
					salir.setText(getString(R.string.fasesiguiente));
				}

				EstablecerFase(true);
				}
			else {
				
				// En la primera fase se cierra la pantalla
				
		  			  
				  finish();
			 }
		 }

	/**
	 * Returns, for each column, the length of its widest entry written as text, counting a minus
	 * sign, so a column holding 3 and -8 gives 2. Entries are indexed [row][column], and a column
	 * with no rows stays at 0.
	 */
	public int[] NumeroMayorDigitos(int matriz[][], int filas, int columnas) {
		int mayor[] = new int[columnas];
		
		int i;
		for(i=0; i<columnas; i++) {
			mayor[i] = 0;
		}
		
		for(i=0; i<columnas; i++) {
			for(int j=0; j<filas; j++) {
				if(Integer.toString(matriz[j][i]).length() > mayor[i]) {
					mayor[i] = Integer.toString(matriz[j][i]).length();
				}
			}
		}
		return mayor;
	}
	
	/**
	 * Same as the int version but on string entries, where length counts chars, so "a²+bc" gives
	 * 5.
	 */
	public int[] NumeroMayorDigitos(String matriz[][], int filas, int columnas) {
		int mayor[] = new int[columnas];
		
		int i;
		for(i=0; i<columnas; i++) {
			mayor[i] = 0;
		}
				
		for(i=0; i<columnas; i++) {
			for(int j=0; j<filas; j++) {
				if(matriz[j][i].length() > mayor[i]) {
					mayor[i] = matriz[j][i].length();
				}
			}
		}
		return mayor;
	}
	
	/**
	 * Builds, for each column, a run of spaces as long as mayor[i]; the Imprimir methods cut the
	 * left and right padding out of these runs.
	 */
	public String[] EspaciosColumna(int matriz[][], int filas, int columnas, int mayor[]) {
		String espacioscolumna[] = new String[columnas];
		
		int i;
		for(i=0; i<columnas; i++) {
			espacioscolumna[i] = "";
		}
		
		for(i=0; i<columnas; i++) {
			for(int j=0; j<mayor[i]; j++) {
				espacioscolumna[i] = espacioscolumna[i] + " ";
			}
		}
		return espacioscolumna;
	}
	
	/**
	 * String-matrix counterpart that gives the same result for the same mayor.
	 */
	public String[] EspaciosColumna(String matriz[][], int filas, int columnas, int mayor[]) {
		String espacioscolumna[] = new String[columnas];
		
		int i;
		for(i=0; i<columnas; i++) {
			espacioscolumna[i] = "";
		}
		
		for(i=0; i<columnas; i++) {
			for(int j=0; j<mayor[i]; j++) {
				espacioscolumna[i] = espacioscolumna[i] + " ";
			}
		}
		return espacioscolumna;
	}
	
	/**
	 * Width between the corner marks of a bracket: the column widths plus two spaces before each
	 * column and two before the closing bar, that is sum(mayor) + (columnas+1)*2. For widths 2 and
	 * 2 that is 4 + 6 = 10, matching the width of a row between its bars.
	 */
	public String EspaciosTotales(int matriz[][], int filas, int columnas, int mayor[]) {
		String espaciostotales = "";
		
			for(int i=0; i<columnas; i++) {
				for(int j=0; j<mayor[i]; j++) {
					espaciostotales = espaciostotales + " ";
				}
		}
		
		int i;
		for(i=0; i<(columnas+1)*2; i++) {
			espaciostotales = espaciostotales + " ";
		}
		return espaciostotales;
	}
		
	/**
	 * String-matrix counterpart of the width above.
	 */
	public String EspaciosTotales(String matriz[][], int filas, int columnas, int mayor[]) {
		String espaciostotales = "";
		
			for(int i=0; i<columnas; i++) {
				for(int j=0; j<mayor[i]; j++) {
					espaciostotales = espaciostotales + " ";
				}
		}
		
		
		int i;
		for(i=0; i<(columnas+1)*2; i++) {
			espaciostotales = espaciostotales + " ";
		}
		return espaciostotales;
	}	
		
	/**
	 * Spaces as long as the label, so the rows and the corner lines without the label line up
	 * under the label row.
	 */
	public String EspaciosIniciales(String nombre) {
		String espaciosantes = "";
		for(int j=0; j<nombre.length(); j++) {
			espaciosantes = espaciosantes + " ";
		}
		return espaciosantes;
	}
	
	/**
	 * Draws a matrix as text: a top line with ┌ and ┐, one line per row between │ bars, and a
	 * bottom line with └ and ┘. The label goes on row (filas-1)/2, which is the first row when
	 * there are 2 rows, and the other lines are indented by its length.
	 */
	public String ImprimirMatriz(int matriz[][], int filas, int columnas, String nombre) {

		int[] mayor = NumeroMayorDigitos(matriz, filas, columnas);
		String[] espacioscolumna = EspaciosColumna(matriz, filas, columnas, mayor);
		String espaciostotales = EspaciosTotales(matriz, filas, columnas, mayor);
		String espaciosantes = EspaciosIniciales(nombre);
		String cadena="";
		cadena = cadena + "\t" + espaciosantes + "┌" + espaciostotales + "┐" + "\n";
		for(int i=0; i<filas;i++) {
			if(i == ((filas-1)/2)) {
				cadena = cadena + "\t" + nombre + "│";
				}
			else {
				cadena = cadena + "\t" + espaciosantes + "│";
				}
			for(int j=0; j<columnas;j++) {
				// Centres each entry in its column width, with left padding (mayor-len+1)/2 and
				// the rest on the right. For width 2 and "3" that is 1 and 0, giving " 3"; for
				// width 3 and "c" it is 1 and 1, giving " c ". An odd gap puts the extra space on
				// the left.
				String espaciosi = espacioscolumna[j].substring(0, (mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
				String espaciosf = espacioscolumna[j].substring(Integer.toString(matriz[i][j]).length()+(mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
				cadena = cadena + "  " + espaciosi + matriz[i][j] + espaciosf;
				}
			cadena = cadena + "  " + "│" + "\n";
			}
		cadena = cadena + "\t" + espaciosantes + "└" + espaciostotales + "┘\n";
		return cadena;
	}
	
	/**
	 * String version of the matrix drawing, which phase 3 uses because its entries include letters
	 * and expressions.
	 */
	public String ImprimirMatriz(String matriz[][], int filas, int columnas, String nombre) {

		int[] mayor = NumeroMayorDigitos(matriz, filas, columnas);
		String[] espacioscolumna = EspaciosColumna(matriz, filas, columnas, mayor);
		String espaciostotales = EspaciosTotales(matriz, filas, columnas, mayor);
		String espaciosantes = EspaciosIniciales(nombre);
		String cadena="";
		cadena = cadena + "\t" + espaciosantes + "┌" + espaciostotales + "┐" + "\n";
		for(int i=0; i<filas;i++) {
			if(i == ((filas-1)/2)) {
				cadena = cadena + "\t" + nombre + "│";
				}
			else {
				cadena = cadena + "\t" + espaciosantes + "│";
				}
			for(int j=0; j<columnas;j++) {
				String espaciosi = espacioscolumna[j].substring(0, (mayor[j]-matriz[i][j].length()+1)/2);
				String espaciosf = espacioscolumna[j].substring(matriz[i][j].length()+(mayor[j]-matriz[i][j].length()+1)/2);
				cadena = cadena + "  " + espaciosi + matriz[i][j] + espaciosf;
				}
			cadena = cadena + "  " + "│" + "\n";
			}
		cadena = cadena + "\t" + espaciosantes + "└" + espaciostotales + "┘\n";
		return cadena;
	}
	
	/**
	 * Like ImprimirMatriz but without the corner lines, so only the straight bars of a determinant
	 * appear; it returns exactly filas lines.
	 */
	public String ImprimirDeterminante(int matriz[][], int filas, int columnas, String nombre) {

		int[] mayor = NumeroMayorDigitos(matriz, filas, columnas);
		String[] espacioscolumna = EspaciosColumna(matriz, filas, columnas, mayor);
		String espaciosantes = EspaciosIniciales(nombre);
		String cadena="";
		for(int i=0; i<filas;i++) {
			if(i == ((filas-1)/2)) {
				cadena = cadena + "\t" + nombre + "│";
				}
			else {
				cadena = cadena + "\t" + espaciosantes + "│";
				}
			for(int j=0; j<columnas;j++) {
				String espaciosi = espacioscolumna[j].substring(0, (mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
				String espaciosf = espacioscolumna[j].substring(Integer.toString(matriz[i][j]).length()+(mayor[j]-Integer.toString(matriz[i][j]).length()+1)/2);
				cadena = cadena + "  " + espaciosi + matriz[i][j] + espaciosf;
				}
			cadena = cadena + "  " + "│\n";
			}
		return cadena;
	}
	
	/**
	 * String-matrix counterpart of the determinant drawing, used by phase 3 for entries such as
	 * "a+1".
	 */
	public String ImprimirDeterminante(String matriz[][], int filas, int columnas, String nombre) {

		int[] mayor = NumeroMayorDigitos(matriz, filas, columnas);
		String[] espacioscolumna = EspaciosColumna(matriz, filas, columnas, mayor);
		String espaciosantes = EspaciosIniciales(nombre);
		String cadena="";
		for(int i=0; i<filas;i++) {
			if(i == ((filas-1)/2)) {
				cadena = cadena + "\t" + nombre + "│";
				}
			else {
				cadena = cadena + "\t" + espaciosantes + "│";
				}
			for(int j=0; j<columnas;j++) {
				String espaciosi = espacioscolumna[j].substring(0, (mayor[j]-matriz[i][j].length()+1)/2);
				String espaciosf = espacioscolumna[j].substring(matriz[i][j].length()+(mayor[j]-matriz[i][j].length()+1)/2);
				cadena = cadena + "  " + espaciosi + matriz[i][j] + espaciosf;
				}
			cadena = cadena + "  " + "│\n";
			}
		return cadena;
	}
	
	/**
	 * Determinant drawing that also writes " = " and the given result text after the closing bar,
	 * only on the label row. The result is printed as passed, and nothing is computed from the
	 * entries.
	 */
	public String ImprimirDeterminanteTotal(String matriz[][], int filas, int columnas, String nombre, String resultado) {

		int[] mayor = NumeroMayorDigitos(matriz, filas, columnas);
		String[] espacioscolumna = EspaciosColumna(matriz, filas, columnas, mayor);
		String espaciosantes = EspaciosIniciales(nombre);
		String cadena="";
		for(int i=0; i<filas;i++) {
			if(i == ((filas-1)/2)) {
				cadena = cadena + "\t" + nombre + "│";
				}
			else {
				cadena = cadena + "\t" + espaciosantes + "│";
				}
			for(int j=0; j<columnas;j++) {
				String espaciosi = espacioscolumna[j].substring(0, (mayor[j]-matriz[i][j].length()+1)/2);
				String espaciosf = espacioscolumna[j].substring(matriz[i][j].length()+(mayor[j]-matriz[i][j].length()+1)/2);
				cadena = cadena + "  " + espaciosi + matriz[i][j] + espaciosf;
				}
			cadena = cadena + "  " + "│";
			if(i == ((filas-1)/2)) {
				cadena = cadena + " = " + resultado;
				}
			cadena = cadena + "\n";
			}
		return cadena;
	}
	
}
