package com.valdavio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Arranque de la aplicación, con Robolectric en el papel de Android: abre la actividad lanzadora
 * del manifiesto, deja correr su temporizador, sigue la pantalla que abre, escribe el nombre de
 * cada pantalla y guarda su captura en target/. No forma parte de las pruebas normales.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void Arrancar() throws Exception
	{
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lanzador, 0).get(0);
		lanzador.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		Activity actividad = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), lanzador).setup().get();
		int n = 1;
		while (actividad != null)
		{
			System.out.println("Pantalla " + n + ": " + actividad.getClass().getName());
			View vista = actividad.getWindow().getDecorView();
			Bitmap captura = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
			vista.draw(new Canvas(captura));
			String fichero = "target/pantalla" + n + "-" + actividad.getClass().getSimpleName() + ".png";
			try (FileOutputStream salida = new FileOutputStream(fichero))
			{
				captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
			}
			System.out.println("  captura: " + fichero);
			Intent siguiente = Pasos.Siguiente(actividad);
			actividad = siguiente == null ? null : Pasos.Abrir(siguiente);
			n++;
		}
	}
}
