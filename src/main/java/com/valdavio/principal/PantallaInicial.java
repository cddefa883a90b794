package com.valdavio.principal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.autoevaluacion.PantallaAutoevaluacion;
import com.valdavio.problemas.PantallaProblemas;
import com.valdavio.teoria.PantallaTeoria;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Start screen. It loads stored settings into Ajustes, then after 2 seconds opens either the
 * introduction or the last screen viewed, and finishes.
 */
public class PantallaInicial extends Activity{
    
	//timer para la espera detrás de la pantalla inicial.
	private Timer timer;
	
 	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        try
        {
        	setContentView(R.layout.inicioprograma);
        }
        catch(Exception ex){
        	System.gc();
			System.runFinalization();
			System.gc();
        	setContentView(R.layout.inicioprograma);
        }
        
        //Obtener preferencias
		SharedPreferences preferencias = getSharedPreferences("preferenciasDet",Context.MODE_PRIVATE);
		
		
        //Obtener preferencias guardadas	
		final int punto = preferencias.getInt("puntorepresentacion", 0);
		// Defaults when a key is absent: lengths 0, velocidad 1, inicio true so the introduction
		// shows on first start, problema 1, pantalla 0.
		final int longitud = preferencias.getInt("longitud", 0);
		final int longitud2 = preferencias.getInt("longitud2", 0);
		final int velocidad = preferencias.getInt("pasoapaso", 1);
		final boolean inicio = preferencias.getBoolean("inicial", true);
		final int problema = preferencias.getInt("problema", 1);
		final int pantalla = preferencias.getInt("pantalla", 0);
		//Se vuelcan los ajustes en el objeto de la clase Ajustes.
		new Ajustes(punto,longitud,longitud2,velocidad,inicio,problema,pantalla);		
		
		
		//Tiempo de pantalla de duración si se quiere
		timer = new Timer();
        timer.schedule(new TimerTask()
        { 
            @Override
            public void run()
            {
                AbrirActivity();
            }
        }, 2000); // 2 segundos

        
    }

	public void AbrirActivity() 
	{
	    // The TimerTask runs on the timer's own thread; starting activities and finishing are done
	    // on the UI thread.
	    runOnUiThread(new Runnable()
	    {
	        @Override
	        public void run()
	        {	        	
	        	//Cancelación del evento y de la pantalla
				timer.cancel();
				// One-shot timer; cancelling stops its thread once the task has fired.
				timer.purge();
				
				//Si la casilla está checkeada, vamos a ir a la pantalla de introducción.			
				if(Ajustes.getinicio())
				{
					Intent actividad = new Intent(getApplicationContext(), PantallaIntroduccion.class);
					//INICIO DE ACTIVIDAD
					PantallaInicial.this.startActivity(actividad);
				
				}
				//Si no está checkeada la casilla, seguimos el ciclo habitual, con la última pantalla que se visionó.
				else 
				{
				
					//seleccionamos la pantalla de cargar
					switch(Ajustes.getpantalla())
					{
						// Screen codes: 0 theory, 2 self-evaluation, 3 problems, any other value,
						// including 1, equation entry. PantallaIntroduccion uses the same mapping;
						// keep both in step.
						case 0:
							Intent actividad = new Intent(getApplicationContext(), PantallaTeoria.class);
							//INICIO DE ACTIVIDAD
							PantallaInicial.this.startActivity(actividad);					
						break;
						case 2:
							Intent actividad2 = new Intent(getApplicationContext(), PantallaAutoevaluacion.class);
							//INICIO DE ACTIVIDAD
							PantallaInicial.this.startActivity(actividad2);
						break;
						case 3:
							Intent actividad3 = new Intent(getApplicationContext(), PantallaProblemas.class);
							//INICIO DE ACTIVIDAD
							PantallaInicial.this.startActivity(actividad3);
						break;
						default:
							Intent actividad4 = new Intent(getApplicationContext(), PantallaIntroducirEcuacion.class);
							//INICIO DE ACTIVIDAD
							PantallaInicial.this.startActivity(actividad4);
						break;
					
					}
				
				}				
				
				//finalizar activity
				PantallaInicial.this.finish();
	        }
				      
	        
	    });
	    
	}
		
	//FUNCION PARA DIFERENCIAR EL CAMBIO DE PANTALLA
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	super.onConfigurationChanged(newConfig);
	}
	
	// onPause empties RLmarco, so a return before the 2 seconds pass puts the layout back.
	@Override
	protected void onResume()
	{
	super.onResume();
	setContentView(R.layout.inicioprograma);
	}

	@Override
	protected void onPause()
	{
	super.onPause();
	// R.id.RLmarco must exist in the layout, or unbindDrawables fails on a null view. This runs in
	// both onPause and onDestroy.
	unbindDrawables(findViewById(R.id.RLmarco));
	System.gc();
	};
	 
	 
	@Override
	protected void onDestroy()
	{
	super.onDestroy();
	unbindDrawables(findViewById(R.id.RLmarco));
	System.gc();
	};
	
	//Funcion para desvincular las imagenes y liberar en el activity
	private void unbindDrawables(View view) 
	{
	// Clearing the callback drops the drawable's reference to the view. Children are visited
	// before removeAllViews, since removing first would leave them unvisited.
	if (view.getBackground() != null)
	{
		view.getBackground().setCallback(null);
	}
	if (view instanceof ViewGroup) 
	{
	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
	{
	unbindDrawables(((ViewGroup) view).getChildAt(i));
	}
	((ViewGroup) view).removeAllViews();
	};
	}



	@Override
	public void onBackPressed() {
		
	//Cancelación del evento y de la pantalla
	timer.cancel();
	// Cancelling before the 2 seconds pass stops AbrirActivity from opening a next screen after
	// the user has left.
	timer.purge();

	//Método propio de Back para terminar la aplicación.
	finish();

	}
	
	

}
