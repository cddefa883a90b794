package com.valdavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.valdavio.principal.PantallaInicial;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Lo que hacen Android y el usuario en las pruebas: arrancar la aplicación, esperar a la pantalla
 * que se abre y abrirla.
 */
public class Pasos {

	public static SharedPreferences Preferencias()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferenciasDet", Context.MODE_PRIVATE);
	}

	/** Arranque sin introducción que lleva a la pantalla principal dada. */
	public static Activity Arrancar(int pantalla) throws Exception
	{
		Preferencias().edit().putBoolean("inicial", false).putInt("pantalla", pantalla).commit();
		return Abrir(Siguiente(Robolectric.buildActivity(PantallaInicial.class).setup().get()));
	}

	/** La pantalla que abre la actividad; el temporizador de PantallaInicial corre en otro hilo. */
	public static Intent Siguiente(Activity actividad) throws InterruptedException
	{
		for (int i=0; i<100; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(actividad).getNextStartedActivity();
			if (intent != null)
			{
				return intent;
			}
			Thread.sleep(50);
		}
		return null;
	}

	public static Activity Abrir(Intent intent) throws ClassNotFoundException
	{
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}
}
