package com.valdavio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.ajustes.PantallaAutores;
import com.valdavio.principal.R;

/**
 * Clase para la pantalla de resolución de problemas, cada uno tendrá la información correspondiente debido a la clase
 * EjerciciosProblemas.
 * @class PantallaResolverProblemas
 *
 */
public class PantallaResolverProblemas extends Activity implements View.OnClickListener, View.OnFocusChangeListener
{
	/**
	 * Stays 0 when the intent carries no "ejercicio" extra. Both 0 and 1 take the built-in
	 * statement and the default answers below.
	 */
	private	int ejercicio = 0;
	/**
	 * Expected answers for exercises 0 and 1. RegistrarLayout replaces both only when ejercicio is
	 * greater than 1.
	 */
	private double respuestaprimera = 3;
	private double respuestasegunda = 2;

	private String textoRespuestaPrimera;
	private String textoRespuestaSegunda;
	
	private boolean focoa = false;
	private boolean focob = false;
	
	/**
	 * Sobrecargamos el método creado.
	 * @param savedInstanceState Información de la aplicación.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)	
	{
		super.onCreate(savedInstanceState);
		// ejercicio is not read yet at this point, so this first build always uses the defaults.
		// onResume builds the screen again with the real number.
		RegistrarLayout();
	}
	
	/**
	 * Sobrecargamos el método creado.
	 */
	@Override
	public void onResume()	
	{
		super.onResume();
		Bundle informacion = getIntent().getExtras();

		if (informacion != null)
		{
			ejercicio = informacion.getInt("ejercicio");
		}
		// onPause strips the children of RLmarco, so the layout must be inflated again on every
		// resume, not only on creation.
		RegistrarLayout();
	}
	
	/**
	 * Método para establecer el layout apropiado para la aplicación y mostrar la información de la vista.
	 */
	public void RegistrarLayout()
	{
		try 
		{
			setContentView(R.layout.resolverproblemas);
		} 
		catch (Exception e) 
		{
			// One retry after requesting a collection. A second failure propagates to the caller.
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.resolverproblemas);
		}
		
		RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
		// Moving focus onto the frame keeps the answer boxes unfocused, so the first tap on one
		// fires onFocusChange and clears it.
		root.requestFocus();
		
		if (ejercicio>1)
		{
			EjerciciosProblemas e = new EjerciciosProblemas();
			e.CrearProblema(ejercicio, getApplicationContext());
			
	    	TextView titulo = (TextView)findViewById(R.id.barrasuperior);
	    	titulo.setText(e.getTitulo());

	    	TextView enunciado = (TextView)findViewById(R.id.preguntaproblema);
	    	enunciado.setText(e.getEnunciado());

	    	TextView textoprimera = (TextView)findViewById(R.id.textoprimera);
	    	textoprimera.setText(e.getTextoPrimera());

	    	TextView textosegunda = (TextView)findViewById(R.id.textosegunda);
	    	textosegunda.setText(e.getTextoSegunda());

	    	respuestaprimera = e.getRespuestaPrimera();
	    	
            respuestasegunda = e.getRespuestaSegunda();
		}
		else
		{
			TextView enunciado = (TextView)findViewById(R.id.preguntaproblema);
	    	// append only works because setContentView just recreated this view. Without that,
	    	// each resume would add another copy of the matrix.
	    	enunciado.append("\n\n"+ImprimirDeterminanteTotal(new String[][]{{"1","1","1","1"},{"x","-1","3","2"},{"x\u00B2","1","9","4"},{"x\u00B3","-1","27","8"}},4,4,"A = ","0"));
            
            enunciado.append("\n"+getString(R.string.preguntaproblema11));
		}

    	EditText a1 = (EditText)findViewById(R.id.respuestaprimera);
    	a1.setOnClickListener(this);
    	a1.setOnFocusChangeListener(this);
    	a1.setText(textoRespuestaPrimera);
    	
    	EditText b1 = (EditText)findViewById(R.id.respuestasegunda);
    	b1.setText(textoRespuestaSegunda);
    	b1.setOnClickListener(this);
    	b1.setOnFocusChangeListener(this);
    	
    	if (focoa)
    	{
    		a1.requestFocus();
    		focoa = false;
    	}
    	if (focob)
    	{
    		b1.requestFocus();
    		focob = false;
    	}
    	
        findViewById(R.id.comprobacion).setOnClickListener(this);
		
		ImageButton back = (ImageButton)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() 
        {
	        public void onClick(View arg0) 
        	{
        		onBackPressed();
            }
        });

		ImageButton preferencias = (ImageButton)findViewById(R.id.preferences);
		preferencias.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
				root.requestFocus();
				Intent i = new Intent(getApplicationContext(), PantallaAutores.class);
				startActivity(i);
				AlmacenarValores();
			}
		});
		
		ImageButton imag = (ImageButton)findViewById(R.id.ImageButton1);
		imag.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
				root.requestFocus();
				// When no app can open the link, startActivity throws and the dialog is shown
				// instead. The values are saved in either case.
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.publisher.example"));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent); 
				}
				catch (Exception e)
				{
					// Creamos un AlertDialog
					AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaResolverProblemas.this); 
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(getString(R.string.webaplicacion));
					dialogo.setMessage(getString(R.string.appweb));
					dialogo.setCancelable(false);
					dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() 
					{	
						public void onClick(DialogInterface dialogo, int id)
		                {	
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
							// Without a browser no app opens this link either; the dialog just closes.
							try
							{
								startActivity(browserIntent);
							}
							catch (Exception e)
							{
							}
		                }	
				    });
			        dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() 
			        {	
			        	public void onClick(DialogInterface dialogo, int id)
			        	{	
			            }	
			        });
			        dialogo.setCancelable(false);
				    dialogo.show();
				}
				AlmacenarValores();
			}
		});
	}
	
	/**
	 * Guarda el texto de los cuadros de respuesta y cuál tenía el foco, para restaurarlos al volver a la pantalla.
	 */
	public void AlmacenarValores()
	{
		EditText a = (EditText)findViewById(R.id.respuestaprimera);
		textoRespuestaPrimera = a.getText().toString();
		EditText b = (EditText)findViewById(R.id.respuestasegunda);
		textoRespuestaSegunda = b.getText().toString();
		
		if (a.isFocused())
		{
			focoa = true;
		}
		else if (b.isFocused())
		{
			focob = true;
		}
	}
	
	/**
	 * Método para borrar el contenido del EditText.
	 * @param v Vista seleccionada que debe borrarse.
	 * @param hasFocus Verdadero o falso indicando si tiene el foco o no.
	 */
	public void onFocusChange(View v, boolean hasFocus)
	{
		//Comprobamos si tiene el foco, es decir, hemos hecho click.
		if (hasFocus)
		{
			//Creamos el objeto para almacenar la información sobre el texto de la vista indicada y lo borramos.
			EditText edit = (EditText) findViewById(v.getId());
			// Any gain of focus empties the box, including focus requested by code.
			edit.setText("");
		}
	}


	/**
	 * Método para reconocer la pulsación del botón o la vista para realizar la siguiente acción.
	 * @param v Vista pulsada.
	 */
	public void onClick(View v) 
	{
		// Both answer boxes and the check button send their clicks here; a click on a box only
		// edits it, and the check runs from the button.
		if (v.getId() != R.id.comprobacion)
		{
			return;
		}
		RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
		root.requestFocus();
		
		try 
		{
			//Creamos el objeto para guardar la información introducida en el cuadro 1.
			EditText r1 = (EditText)findViewById(R.id.respuestaprimera);
			//Pasamos a double el texto del cuadro.
			double respuestaprimeravalor = Double.parseDouble(r1.getText().toString());
			
			//Creamos el objeto para guardar la información introducida en el cuadro 2.
			EditText r2 = (EditText)findViewById(R.id.respuestasegunda);
			//Pasamos a double el texto del cuadro.
			double respuestasegundavalor = Double.parseDouble(r2.getText().toString());

			//Comprobamos que las respuestas son correctas, eso dependiendo del ejercicio.
            if (respuestaprimeravalor==respuestaprimera && respuestasegundavalor==respuestasegunda || (ejercicio==1 && respuestasegundavalor==respuestaprimera && respuestaprimeravalor==respuestasegunda))
			{
				//Comprobamos el ejercicio ya está superado.
            	if (Ajustes.getproblema()>ejercicio)
            	{
            		//Mensaje informando que el ejercicio ya esta superado.
            		Toast.makeText(getApplicationContext(), getString(R.string.aciertorepetido),Toast.LENGTH_LONG).show();
            	}
            	else
            	{
            		//Mensaje informando que ha desbloqueado un nuevo recurso (ejercicio, examen, ayuda, simulador, ...).
            		if (Ajustes.getproblema()==5)
            		{
    					Toast.makeText(getApplicationContext(), getString(R.string.aciertotodos),Toast.LENGTH_LONG).show();
            		}
            		else
            		{
    					Toast.makeText(getApplicationContext(), getString(R.string.aciertodesbloqueo),Toast.LENGTH_LONG).show();
            		}
					
					// The counter only moves when it is not already past this exercise, so
					// repeating a solved exercise never advances it.
					Ajustes.setproblema(Ajustes.getproblema()+1);
					
	    			SharedPreferences preferencias = getSharedPreferences("preferenciasDet", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferencias.edit();
					editor.putInt("problema",Ajustes.getproblema());
					// commit writes synchronously, so the new value is stored before finish closes
					// the screen.
					editor.commit();
            	}
				
				finish();
			}
			else
			{
				//Mensaje informando de la falla en el ejercicio.
				Toast.makeText(getApplicationContext(), getString(R.string.fallo),Toast.LENGTH_LONG).show();
			}
		} 
		catch (Exception e) 
		{
			//Mensaje informando que debe rellenar los cuadros para comprobar el ejercicio.
			Toast.makeText(getApplicationContext(), getString(R.string.errorintroducirsolucion),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Método para que se realice la siguiente acción cuando se pause la aplicación.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// The answers typed are kept, as the top-bar buttons do, before the views go.
		RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
		root.requestFocus();
		AlmacenarValores();
		// This removes every child of RLmarco, which is why onResume rebuilds the layout.
		unbindDrawables(findViewById(R.id.RLmarco));
        System.gc();
	}
	
	/**
	 * Método para que se realice la siguiente acción cuando se destruya la aplicación. Dejará todas las variables fuera
	 * de memoria.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		unbindDrawables(findViewById(R.id.RLmarco));
        System.gc();
	}
	
	/**
	 * Método para liberar el espacio antes de cerrar la aplicación.
	 * @param view Vista de la aplicación.
	 */
	private void unbindDrawables(View view) 
	{
		if (view.getBackground() != null) 
		{
			// Clearing the callback leaves the drawable without a reference back to its view.
			view.getBackground().setCallback(null);
        }
		if (view instanceof ViewGroup) 
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Returns the length of the longest entry in each column. The matrix needs at least filas rows
	 * and columnas entries per row. For the matrix built above the result is {2,2,2,1}.
	 */
	public int[] NumeroMayorDigitos(String[][] matriz,int filas, int columnas)
	{
		int[] mayor = new int [columnas];
		for (int i=0; i<columnas; i++)
		{
			mayor[i] = 0;
		}
		for (int j=0; j<columnas; j++)
		{
			for (int i=0; i<filas; i++)
			{
				if (matriz[i][j].length()>mayor[j])
				{
					mayor[j] = matriz[i][j].length();
				}
			}
		}
		return mayor;
	}

	/**
	 * Gives each column a string of mayor[j] spaces, which ImprimirDeterminanteTotal cuts its
	 * padding from. matriz and filas are not read.
	 */
	public String[] EspaciosColumna(int[][] matriz,int filas, int columnas, int[] mayor)
	{
		String[] espacios = new String [columnas];
		for (int i=0; i<columnas;i++)
        {
        	espacios[i] = "";
        }
        for (int j=0; j<columnas; j++)
        {
        	for (int i=0; i<mayor[j]; i++)
        	{
        		espacios[j]+=" "; 
        	}
        }
		return espacios;
	}
	
	public String[] EspaciosColumna(String[][] matriz, int filas, int columnas, int[] mayor)
	{
		String[] espacios = new String [columnas];
		for (int i=0; i<columnas;i++)
        {
        	espacios[i] = "";
        }
        for (int j=0; j<columnas; j++)
        {
        	for (int i=0; i<mayor[j]; i++)
        	{
        		espacios[j]+=" "; 
        	}
        }
		return espacios;
	}

	/**
	 * Adds the column widths to two spaces for each of the columnas+1 gaps. Widths {2,2,2,1} give
	 * 7+10 = 17.
	 */
	public String EspaciosTotales(int[][] matriz, int filas, int columnas, int[] mayor)
	{
		String espacios = "";
		for (int j=0; j<columnas; j++)
        {
        	for (int i=0; i<mayor[j]; i++)
        	{
        		espacios+=" "; 
        	}
        }
        for (int i=0; i<(columnas+1)*2; i++)
        {
        	espacios+=" "; 
        }
		return espacios;
	}
	
	public String EspaciosTotales(String[][] matriz, int filas, int columnas, int[] mayor)
	{
		String espacios = "";
		for (int j=0; j<columnas; j++)
        {
        	for (int i=0; i<mayor[j]; i++)
        	{
        		espacios+=" "; 
        	}
        }
        for (int i=0; i<(columnas+1)*2; i++)
        {
        	espacios+=" "; 
        }
		return espacios;
	}
	
	/**
	 * Returns a blank the length of the name, so rows without the name keep the bar aligned. "A =
	 * " gives four spaces.
	 */
	public String EspaciosIniciales(String cadena)
	{
		String espacios = "";
        for (int i=0; i<cadena.length(); i++)
        {
        	espacios+=" "; 
        }
		return espacios;
	}

	/**
	 * Construye el texto de un determinante con sus columnas centradas, el nombre en la fila central y el resultado
	 * a la derecha de esa fila.
	 */
	public String ImprimirDeterminanteTotal(String [][] matriz, int filas, int columnas, String nombre, String resultado)
	{
		int[] mayor = NumeroMayorDigitos(matriz,filas,columnas);
        String[] espacioscolumna = EspaciosColumna(matriz,filas,columnas,mayor);
        
        String cadena = "";
        String espaciosantes = EspaciosIniciales(nombre);
        
        for (int i=0; i<filas; i++)
        {
        	// The name goes on row (filas-1)/2, which is row 1 for both 3 and 4 rows. With an even
        	// count it sits on the upper of the two middle rows.
        	if (i==(filas-1)/2)
            {
                cadena+="\t"+nombre+"\u2502";
            }
            else
            {
        		cadena+="\t"+espaciosantes+"\u2502";
        	}
        	for (int j=0; j<columnas; j++)
    		{
				// Centres the entry in a field mayor[j] wide, with any odd spare space on the
				// left. Width 2 and "x" give one space before and none after. Width 3 and "x" give
				// one on each side.
				String espaciosi = espacioscolumna[j].substring(0,((mayor[j]-matriz[i][j].length()+1)/2));
				String espaciosf = espacioscolumna[j].substring(matriz[i][j].length()+((mayor[j]-matriz[i][j].length()+1)/2));
    			// Each cell is two spaces plus the padded entry, so every row has the same length
    			// before the closing bar.
    			cadena+="  "+espaciosi+matriz[i][j]+espaciosf;
    		}
        	cadena+="  \u2502";
        	if (i==(filas-1)/2) 
        	{
        		cadena+=" = "+resultado;
            }
        	cadena+="\n";
    	}
		
		return cadena;
	}
}
