/*
 * Shows the settings screen built from the preferencias XML resource, inside a custom layout with
 * a back button and a web-link button. Each change listener copies the new value to two places.
 * One is the private "preferenciasDet" store, which PantallaInicial reads at launch. The other is
 * the matching static field of Ajustes, so running screens see the change at once. onCreate first
 * sets the "inicial" checkbox from Ajustes so the widget and the shared flag agree, and the last
 * entry opens PantallaAutores.
 */
package com.valdavio.ajustes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ImageButton;

import com.valdavio.principal.R;

public class PantallaPreferencias extends PreferenceActivity  {

	SharedPreferences preferencias;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
        addPreferencesFromResource(R.xml.preferencias);
        
        try
        {
        	// If inflating the layout throws, the catch requests garbage collection and
        	// finalization to free memory and tries once more; a second failure propagates out of
        	// onCreate.
        	setContentView(R.layout.custompreferencias);
        }
        catch(Exception ex){
        	System.gc();
			System.runFinalization();
			System.gc();
        	setContentView(R.layout.custompreferencias);
        }
        
        
        
        //Obtener preferencias
        preferencias = getSharedPreferences("preferenciasDet",Context.MODE_PRIVATE);
		
	

		
		CheckBoxPreference repetir;
		// The key "inicial" maps to Ajustes.inicio, not Ajustes.inicial; the cast requires the XML
		// entry with that key to be a CheckBoxPreference.
		repetir=(CheckBoxPreference)this.getPreferenceManager().findPreference("inicial");
		repetir.setChecked(Ajustes.getinicio());
		
		//boton atras
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View v) {
				PantallaPreferencias.this.onBackPressed();
				}
		});
		
		//Boton para ir a la web
		ImageButton imag = (ImageButton) findViewById(R.id.ImageButton1);
		imag.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View v) {
		
				try
				{
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("http://www.publisher.example"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// startActivity throws when no installed app can handle the link, and that is the
				// case the catch below turns into a dialog.
				startActivity(intent);
				}
				catch(Exception ex)
				{
				// The dialog offers the store page instead; with setCancelable(false), only its
				// two buttons close it.
				AlertDialog.Builder dialogo= new AlertDialog.Builder(PantallaPreferencias.this);
				dialogo.setIcon(R.drawable.logo_superior);
				dialogo.setTitle(getString(R.string.webaplicacion));
				dialogo.setMessage(getString(R.string.appweb));

				dialogo.setCancelable(false);
				dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogo1, int id) {
					
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
				// Without a browser no app opens this link either; the dialog just closes.
				try
				{
				startActivity(browserIntent);
				}
				catch(Exception ex)
				{
				}
				
					}
					 });
							 
				// Declining does nothing beyond closing the dialog.
				dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo, int id) { 		    		  		    		  
							}
					 });
				dialogo.setCancelable(false);
				
				
		    	    
				dialogo.show();
								
			}
				
			}
		});
		//LISTENERS
		
		Preference desarrollo = findPreference("longitud");
		desarrollo.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {  
			   @Override  
			   public boolean onPreferenceChange(Preference preference, Object nuevovalor) 
			   { 
				// The new value arrives as a String, so it is parsed to int before storing, and
				// text that is not a whole number makes parseInt throw NumberFormatException.
				// Example: "3" is saved as int 3 under "longitud" and passed to
				// Ajustes.setlongitud.
				SharedPreferences.Editor editor = preferencias.edit();
				editor.putInt("longitud", Integer.parseInt((String)nuevovalor));
				// commit writes synchronously; its boolean result is ignored, so Ajustes is
				// updated even if the write did not succeed.
				editor.commit();
				
				//ajustes
				Ajustes.setlongitud(Integer.parseInt((String)nuevovalor));
				
			    // Returning true accepts the change, so the framework also updates the widget and
			    // keeps the value in the preference's own store.
			    return true;
			   }

			   });
		Preference desarrollo2 = findPreference("longitud2");
		desarrollo2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {  
			   @Override  
			   public boolean onPreferenceChange(Preference preference, Object nuevovalor) 
			   { 
				SharedPreferences.Editor editor = preferencias.edit();
				editor.putInt("longitud2", Integer.parseInt((String)nuevovalor));
				editor.commit();
				
				//ajustes
				Ajustes.setlongitud2(Integer.parseInt((String)nuevovalor));
				
			    return true;
			   }

			   });		
		Preference pasoapaso = findPreference("pasoapaso");
		pasoapaso.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {  
			   @Override  
			   public boolean onPreferenceChange(Preference preference, Object nuevovalor) 
			   { 
				SharedPreferences.Editor editor = preferencias.edit();
				// Although the key is "pasoapaso", the value feeds Ajustes.velocidad;
				// PantallaInicial reads this key back with a default of 1.
				editor.putInt("pasoapaso", Integer.parseInt((String)nuevovalor));
				editor.commit();
				
				//ajustes
				Ajustes.setvelocidad(Integer.parseInt((String)nuevovalor));
				
			    return true;
			   }

			   });		
		
		
		Preference inicial = findPreference("inicial");
		inicial.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {  
			   @Override  
			   public boolean onPreferenceChange(Preference preference, Object nuevovalor) 
			   { 
				
				
				SharedPreferences.Editor editor = preferencias.edit();
				// Checkbox values arrive as Boolean, so no parsing is needed; this is the same
				// flag PantallaIntroduccion clears.
				editor.putBoolean("inicial", (Boolean)nuevovalor);
				editor.commit();
				
				//ajustes
				Ajustes.setinicio((Boolean)nuevovalor);
				
			    return true;
			   }

			   });	
		
		
		Preference acerca = findPreference("acercaSeCuL");
		acerca.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference)
			{
		
				Intent i = new Intent(getApplicationContext(), PantallaAutores.class);

		        //INICIO DE ACTIVIDAD
				PantallaPreferencias.this.startActivity(i);
		
				// Returning false marks the click as not handled, so the framework's default click
				// handling still runs after PantallaAutores is started.
				return false;
				
			}
		});
		

		 
	}
	

	//FUNCION PARA DIFERENCIAR EL CAMBIO DE PANTALLA
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	super.onConfigurationChanged(newConfig);
	}

	
}
