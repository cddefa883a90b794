/*
 * Shows the introduction screen. Its arrow button leaves for the last-viewed section, and its
 * checkbox decides whether this screen appears at the next launch. PantallaInicial opens it only
 * while Ajustes.getinicio() is true. Ticking the box before pressing the arrow stores false under
 * "inicial" and in Ajustes, so later launches go straight to a section. The activity itself
 * handles both clicks.
 */
package com.valdavio.principal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.valdavio.ajustes.Ajustes;
import com.valdavio.autoevaluacion.PantallaAutoevaluacion;
import com.valdavio.problemas.PantallaProblemas;
import com.valdavio.teoria.PantallaTeoria;

public class PantallaIntroduccion extends Activity implements View.OnClickListener {
    
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        try
        {
        	// A failed inflation triggers a garbage collection pass and a single retry; if that
        	// also fails, the exception leaves onCreate.
        	setContentView(R.layout.pantallaintroduccion);
        }
        catch(Exception ex)
        {
        	System.gc();
			System.runFinalization();
			System.gc();
        	setContentView(R.layout.pantallaintroduccion);
        }
       
		
        //BOTONES
        findViewById(R.id.flecha).setOnClickListener(this);
        findViewById(R.id.repetir).setOnClickListener(this);
        
    }

	
	public void onClick(View v)
	{
		CheckBox repetir;
		repetir=(CheckBox)findViewById(R.id.repetir);
		
		switch (v.getId()) {

		
		// The CheckBox has already toggled when onClick runs, so isChecked reports the new state
		// and the drawable is swapped to match it.
		case R.id.repetir:
			if(repetir.isChecked())
			{
				
				repetir.setButtonDrawable(R.drawable.puntook);
			}
			else
			{
				
				repetir.setButtonDrawable(R.drawable.puntos);
			}
			
		break; 
		
		// The next screen is started before finish, so Back from that screen does not return here.
		case R.id.flecha:
			
			// Leaving the box unticked keeps the stored flag as it was, so this screen shows again
			// at the next launch.
			if(repetir.isChecked())
			{
				//---------------PREFERENCIAS
	            //obtener preferencias
	            SharedPreferences p = getSharedPreferences("preferenciasDet", Context.MODE_PRIVATE);
	            //editar
	            SharedPreferences.Editor editor = p.edit();
	            //guardar
	            editor.putBoolean("inicial", false);
			    //aplicar cambios
	            editor.commit();
	            //ajustes
				Ajustes.setinicio(false);
				//mostrar información
				Toast.makeText(getApplicationContext(), getString(R.string.mostrarpantallainicial), Toast.LENGTH_LONG).show();
			}
			
			//seleccionamos la pantalla de cargar
			switch(Ajustes.getpantalla())
			{
				// Uses the same mapping as PantallaInicial: 0, 2 and 3 pick fixed screens, and any
				// other value, such as 1, opens PantallaIntroducirEcuacion.
				case 0:
					Intent actividad = new Intent(getApplicationContext(), PantallaTeoria.class);
					//INICIO DE ACTIVIDAD
					startActivity(actividad);					
				break;
				case 2:
					Intent actividad2 = new Intent(getApplicationContext(), PantallaAutoevaluacion.class);
					//INICIO DE ACTIVIDAD
					startActivity(actividad2);
				break;
				case 3:
					Intent actividad3 = new Intent(getApplicationContext(), PantallaProblemas.class);
					//INICIO DE ACTIVIDAD
					startActivity(actividad3);
				break;
				default:
					Intent actividad4 = new Intent(getApplicationContext(), PantallaIntroducirEcuacion.class);
					//INICIO DE ACTIVIDAD
					startActivity(actividad4);
				break;
			
			}
			
			
			//finalizar activity
			this.finish();
	
			
		break;
		
		}
	}
	
	

	
	

	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	super.onConfigurationChanged(newConfig);
	}

	
	

}
